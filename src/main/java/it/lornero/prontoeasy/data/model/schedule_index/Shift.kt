/*
 * Pairs a weekday name with its time intervals; timeShifts can be reassigned.
 */
package it.lornero.prontoeasy.data.model.schedule_index

data class Shift(
    val weekDay: String,
    var timeShifts: List<ScheduleTimeInterval>
)
