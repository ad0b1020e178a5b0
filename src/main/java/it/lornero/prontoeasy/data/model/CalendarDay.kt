/*
 * Day number with four flags, all var so they change in place.
 */
package it.lornero.prontoeasy.data.model

data class CalendarDay(
    var day: Int,
    var selected: Boolean,
    var isToday: Boolean,
    var isActive: Boolean,
    var isVisible: Boolean,
)
