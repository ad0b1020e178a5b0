/*
 * Immutable triple of a month index, a day index and a day number.
 */
package it.lornero.prontoeasy.data.model

data class DayPosition(
    val monthIndex: Int,
    val dayIndex: Int,
    val day: Int
)
