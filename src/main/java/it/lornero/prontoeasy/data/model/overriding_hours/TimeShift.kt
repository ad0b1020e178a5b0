/*
 * One shift as a start and end hour pair, both strings, under the start_hour and end_hour keys.
 */
package it.lornero.prontoeasy.data.model.overriding_hours

import com.squareup.moshi.Json

data class TimeShift(
    @Json(name = "start_hour")
    val startHour: String,
    @Json(name = "end_hour")
    val endHour: String
)
