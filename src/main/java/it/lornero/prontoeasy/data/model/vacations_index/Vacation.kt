/*
 * One vacation entry within the vacations index response, read by Moshi from snake_case JSON keys.
 */
package it.lornero.prontoeasy.data.model.vacations_index

import com.squareup.moshi.Json

/**
 * Only openDate may be null; activityId is an Int here, but a String in VacationEntity.
 */
data class Vacation ( val id: Int,
                   @Json(name = "activity_id") val activityId: Int,
                   @Json(name = "start_date") val startDate: String,
                   @Json(name = "start_time") val startTime: String,
                   @Json(name = "end_date") val endDate:String,
                   @Json(name = "end_time") val endTime: String,
                   @Json(name = "open_date") val openDate: String?,
                   @Json(name = "open_time") val openTime: String)
