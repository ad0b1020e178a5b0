/*
 * Groups a holiday's id, name and parsed Date with a mutable list of its time shifts.
 */
package it.lornero.prontoeasy.data.model.holidays

import java.util.Date

data class Holiday (
    val holidayId: Int,
    val name: String,
    val date: Date,
    val holidayTimeShifts: MutableList<HolidayTimeShift>
)
