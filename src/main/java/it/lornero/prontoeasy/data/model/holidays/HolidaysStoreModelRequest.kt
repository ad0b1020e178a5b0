/*
 * Moshi request body that sends a holiday id and its shift list under the "times" key.
 */
package it.lornero.prontoeasy.data.model.holidays

import com.squareup.moshi.Json

data class HolidaysStoreModelRequest(
    @Json(name = "holiday_id") val holidayId: Int,
    @Json(name = "times")
    val holidays: List<HolidayTimeShift>
)
