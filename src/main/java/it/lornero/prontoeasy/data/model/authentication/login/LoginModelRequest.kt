/*
 * Email-and-password login body; unlike the Google request, its firebase token may be null.
 */
package it.lornero.prontoeasy.data.model.authentication.login

import com.squareup.moshi.Json

data class LoginModelRequest (
    val email: String,
    val password: String,
    @Json(name = "firebase_token") val firebaseToken: String?,
    val scope: String
)
