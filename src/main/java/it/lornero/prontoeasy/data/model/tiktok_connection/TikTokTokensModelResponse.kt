/*
 * Holds a decoded reply that nests an ID and its access and refresh tokens under one tokens
 * object.
 */
package it.lornero.prontoeasy.data.model.tiktok_connection

import com.squareup.moshi.Json

data class TikTokTokensModelResponse (
    val tokens : Tokens
){
    /**
     * These keys carry a tiktok_ prefix, unlike the unprefixed keys that AuthorizeModelResponse
     * reads.
     */
    data class Tokens(
        @Json(name = "tiktok_id")
        val tiktokId: String,
        @Json(name = "tiktok_access_token")
        val tiktokAccessToken: String,
        @Json(name = "tiktok_refresh_token")
        val tiktokRefreshToken: String
    )
}
