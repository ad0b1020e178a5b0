/*
 * Describes one available span, with start, end and type all kept as strings.
 */
package it.lornero.prontoeasy.data.model.reservations_team

data class AvailableInterval(
    val start: String,
    val end: String,
    val type: String
)
