package it.lornero.prontoeasy.data.model.reservations_team

/**
 * Start and end are "HH:mm" strings.
 */
data class MarkedInterval(
    val start: String,
    val end: String
)
