/*
 * Links an activity id to a holiday id, with optional start and end time strings read from
 * snake_case JSON keys.
 */
package it.lornero.prontoeasy.data.model.holidays

import com.squareup.moshi.Json

data class ActivityHoliday (
    val id: Int,
    @Json(name ="activity_id")
    val activityId: Int,
    @Json(name ="holiday_id")
    val holidayId: Int,
    @Json(name ="start_time")
    val startTime: String?,
    @Json(name ="end_time")
    val endTime: String?
)
