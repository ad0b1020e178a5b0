/*
 * Wraps a single month number as a plain integer value.
 */
package it.lornero.prontoeasy.data.model.special_shift_index

data class CalendarMonth(
    val month: Int
)
