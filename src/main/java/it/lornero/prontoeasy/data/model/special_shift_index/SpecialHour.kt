/*
 * Maps one special hour record from JSON, with Moshi Json annotations binding snake_case keys such
 * as start_date to camelCase properties.
 */
package it.lornero.prontoeasy.data.model.special_shift_index

import com.squareup.moshi.Json

/**
 * Dates and hours are mutable strings, the four picker flags default to false, deleteEnabled
 * defaults to true, and is_fast arrives as an Int.
 */
data class SpecialHour(
    val id: Int,

    @Json(name = "activity_id")
    val activityId: Int?,

    @Json(name = "start_date")
    var startDate: String,

    @Json(name = "start_hour")
    var startHour: String,

    @Json(name = "end_date")
    var endDate: String,

    @Json(name = "end_hour")
    var endHour: String,

    val type: String,

    var viewDatePickerStart: Boolean = false,
    var viewTimePickerStart: Boolean = false,
    var viewDatePickerEnd: Boolean = false,
    var viewTimePickerEnd: Boolean = false,

    var deleteEnabled: Boolean = true,

    @Json(name = "is_fast")
    val easySpecialHour: Int
)
