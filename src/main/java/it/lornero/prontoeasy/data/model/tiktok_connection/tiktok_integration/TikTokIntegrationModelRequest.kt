/*
 * Carries a TikTok account's id, name, access token and refresh token, sent under tiktok_-prefixed
 * JSON keys.
 */
package it.lornero.prontoeasy.data.model.tiktok_connection.tiktok_integration

import com.squareup.moshi.Json

data class TikTokIntegrationModelRequest(
    @Json(name = "tiktok_id") val openId: String,
    @Json(name = "tiktok_name") val username: String,
    @Json(name = "tiktok_access_token") val accessToken: String,
    @Json(name = "tiktok_refresh_token") val refreshToken: String
)
