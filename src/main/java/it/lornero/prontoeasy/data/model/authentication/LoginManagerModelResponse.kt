package it.lornero.prontoeasy.data.model.authentication

import com.squareup.moshi.Json

/**
 * Every field is nullable; a missing access token marks a failed manager login.
 */
data class LoginManagerModelResponse(
    @Json(name = "access_token") val accessToken: String?,
    @Json(name = "user_id") val userId: String?,
    @Json(name = "first_name") val fName: String?,
    @Json(name = "last_name") val lName: String?
)
