/*
 * Moshi-parsed reply: the JSON key open_text fills openMessage, and open holds nested string
 * lists.
 */
package it.lornero.prontoeasy.data.model.dashboard_times

import com.squareup.moshi.Json

data class DashboardTimesModelResponse(
    val status: String?,
    @Json(name = "open_text") val openMessage: String?,
    val open: List<List<String>>?
)
