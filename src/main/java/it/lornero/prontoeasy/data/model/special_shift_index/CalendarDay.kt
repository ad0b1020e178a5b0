/*
 * Pairs a nullable day number with a mutable enabled flag, false by default.
 */
package it.lornero.prontoeasy.data.model.special_shift_index

data class CalendarDay(
    val day: Int?,
    var enabled: Boolean = false
)
