/*
 * Describes one pending span with a name and two separate integer status fields.
 */
package it.lornero.prontoeasy.data.model.reservations_team

data class PendingInterval(
    val start: String,
    val end: String,
    val type: String,
    val name: String,
    val status: Int,
    val timeStatus: Int
)
