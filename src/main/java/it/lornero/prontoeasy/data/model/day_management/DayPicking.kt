/*
 * Pairs a day label with mutable selected and interactive flags.
 */
package it.lornero.prontoeasy.data.model.day_management

data class DayPicking(
    val day: String,
    var selected: Boolean,
    var interactive: Boolean
)
