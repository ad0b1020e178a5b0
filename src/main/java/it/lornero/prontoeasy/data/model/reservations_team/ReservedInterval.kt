/*
 * Describes one reserved span: start, end and type as strings, plus a name and an integer status.
 */
package it.lornero.prontoeasy.data.model.reservations_team

data class ReservedInterval(
    val start: String,
    val end: String,
    val type: String,
    val name: String,
    val status: Int
)
