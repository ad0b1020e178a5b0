/*
 * One decoded overriding-hours entry, keyed by id; its all-day closure flag arrives as an Int.
 */
package it.lornero.prontoeasy.data.model.overriding_hours

import com.squareup.moshi.Json

data class OverridingHour(
    val id: Int,
    @Json(name = "start_date")
    val startDate: String,
    @Json(name = "is_close_all_day")
    val isCloseAllDay: Int,
    val shifts: List<TimeShift>
)
