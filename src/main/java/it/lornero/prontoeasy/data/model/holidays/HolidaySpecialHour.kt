/*
 * Pairs one time shift with two mutable flags, viewPickerStart and viewPickerEnd.
 */
package it.lornero.prontoeasy.data.model.holidays

data class HolidaySpecialHour (
    val holidayTimeShift: HolidayTimeShift,
    var viewPickerStart: Boolean,
    var viewPickerEnd: Boolean
    )
