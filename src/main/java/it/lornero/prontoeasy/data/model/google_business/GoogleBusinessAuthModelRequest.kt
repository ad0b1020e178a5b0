package it.lornero.prontoeasy.data.model.google_business

import com.squareup.moshi.Json

/** GOOGLE BUSINESS MODELS**/

data class GoogleBusinessAuthModelRequest(
    @Json(name = "uuid") val activityUUID: String?,
    @Json(name = "code") val serverAuthCode: String,
)
