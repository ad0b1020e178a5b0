package it.lornero.prontoeasy.data.model.instagram_business_connection

import com.squareup.moshi.Json

/**
 * The access token from the Facebook login, sent as "instagram_token".
 */
data class InstagramBusinessConnectionModelRequest(
    @Json(name = "instagram_token")
    val instagramToken: String
)
