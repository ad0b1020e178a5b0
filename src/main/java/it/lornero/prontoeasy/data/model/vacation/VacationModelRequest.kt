/*
 * Request body for creating or sending a vacation, serialized by Moshi under snake_case JSON keys.
 */
package it.lornero.prontoeasy.data.model.vacation

import com.squareup.moshi.Json

/**
 * When closeAllDay is not passed, it defaults to false.
 */
data class VacationModelRequest(
    @Json(name = "start_date") val startDate: String,
    @Json(name = "start_time") val startTime: String,
    @Json(name = "end_date") val endDate:String,
    @Json(name = "end_time") val endTime: String,
    @Json(name = "is_close_all_day") val closeAllDay: Boolean = false,
)
