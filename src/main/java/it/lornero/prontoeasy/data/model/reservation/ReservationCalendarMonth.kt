/*
 * Groups a list of calendar days under a plain string type.
 */
package it.lornero.prontoeasy.data.model.reservation

data class ReservationCalendarMonth(
    val type: String,
    val calendarDays: List<ReservationCalendarDay>
)
