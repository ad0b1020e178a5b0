/*
 * Wraps the list of time shifts that Moshi writes under the JSON key times.
 */
package it.lornero.prontoeasy.data.model.holidays

import com.squareup.moshi.Json

data class HolidayUpdateModelRequest(
    @Json(name = "times")
    val holidayShifts: List<HolidayTimeShift>
)
