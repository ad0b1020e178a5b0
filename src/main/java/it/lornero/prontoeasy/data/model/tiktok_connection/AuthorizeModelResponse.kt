package it.lornero.prontoeasy.data.model.tiktok_connection

import com.squareup.moshi.Json

// This is model that represents the response from TikTok after the authorization
data class AuthorizeModelResponse(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "open_id")
    val openId: String,
)
