/*
 * One calendar cell; appointments may be null and selected is mutable in place.
 */
package it.lornero.prontoeasy.data.model.reservation

data class ReservationCalendarDay(
    val day: String,
    val appointments: Int?,
    var selected: Boolean
)
