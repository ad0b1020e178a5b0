/*
 * Carries start and end dates, a Boolean all-day closure flag and a nullable shift list, under
 * Moshi's snake_case key names.
 */
package it.lornero.prontoeasy.data.model.overriding_hours

import com.squareup.moshi.Json

data class OverridingHoursModelRequest(
    @Json(name = "start_date")
    val startDate: String,
    @Json(name = "end_date")
    val endDate: String,
    @Json(name = "is_close_all_day")
    val isCloseAllDay: Boolean,
    val shifts: List<TimeShift>?
)
