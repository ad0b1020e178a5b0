package it.lornero.prontoeasy.data.model.google_business

import com.squareup.moshi.Json

/** GOOGLE BUSINESS MODELS**/

data class GoogleBusinessAuthModelRequest(
    @field:Json(name = "uuid") val activityUUID: String?,
    @field:Json(name = "code") val serverAuthCode: String,
)
