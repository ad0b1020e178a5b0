package it.lornero.prontoeasy.data.model.collaborators

import com.squareup.moshi.Json

/**
 * Moshi body for registration; only scope is required, every other field may be null and is
 * serialized per the adapter's null handling.
 */
data class RegisterModelRequest(
    @field:Json(name = "invitation_token") val invitationToken: String?,
    @field:Json(name = "google_id") val googleId: String?,
    @field:Json(name = "google_code") val googleCode: String?,
    @field:Json(name = "first_name") val firstName: String?,
    @field:Json(name = "last_name") val lastName: String?,
    @field:Json(name = "email") val email: String?,
    @field:Json(name = "firebase_token") val firebaseToken: String?,
    @field:Json(name = "scope") val scope: String
)
