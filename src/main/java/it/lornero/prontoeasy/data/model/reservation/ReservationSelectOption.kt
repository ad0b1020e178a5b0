/*
 * Selectable option with optional info; selected is nullable, defaulting to false.
 */
package it.lornero.prontoeasy.data.model.reservation

data class ReservationSelectOption(
    val title: String,
    val info: String?,
    var selected: Boolean? = false
)
