/*
 * Carries the Google sign-in data for login; Moshi maps three properties to snake_case JSON keys.
 */
package it.lornero.prontoeasy.data.model.authentication.google_manager

import com.squareup.moshi.Json

data class LoginGoogleManagerModelRequest(
    @Json(name="google_id") val googleId: String,
    @Json(name="google_code") val googleAuthCode: String,
    val email: String,
    @Json(name="firebase_token") val firebaseToken: String,
    val scope: String
)
