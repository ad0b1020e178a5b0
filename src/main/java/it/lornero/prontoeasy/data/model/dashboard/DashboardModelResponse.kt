/*
 * Top-level dashboard payload that joins the activity, its connections and the active phone
 * number.
 */
package it.lornero.prontoeasy.data.model.dashboard

import com.squareup.moshi.Json

data class DashboardModelResponse (
    val activity: DashboardActivity?,
    val connections: Connections?,
    @Json(name = "active_phone_number")
    val activePhoneNumber: String?
)
