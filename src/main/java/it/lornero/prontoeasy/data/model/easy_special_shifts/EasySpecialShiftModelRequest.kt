/*
 * Start and end are separate date and hour strings, which Moshi writes under snake_case keys such
 * as start_date.
 */
package it.lornero.prontoeasy.data.model.easy_special_shifts

import com.squareup.moshi.Json

data class EasySpecialShiftModelRequest(
    @Json(name = "start_date") val startDate: String,
    @Json(name = "start_hour") val startHour: String,
    @Json(name = "end_date") val endDate: String,
    @Json(name = "end_hour") val endHour: String
)
