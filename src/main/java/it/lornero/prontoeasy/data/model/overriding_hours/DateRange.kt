/*
 * Moshi maps the JSON keys start_date and end_date onto this range's two string fields.
 */
package it.lornero.prontoeasy.data.model.overriding_hours

import com.squareup.moshi.Json

data class DateRange(
    @Json(name = "start_date")
    val StartDate: String,
    @Json(name = "end_date")
    val endDate: String
)
