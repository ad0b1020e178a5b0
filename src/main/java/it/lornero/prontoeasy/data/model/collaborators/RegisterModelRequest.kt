/*
 * Moshi request body for registering a collaborator, sending invitation token, Google identifiers,
 * name, email and Firebase token under snake_case keys; only scope must be non-null.
 */
package it.lornero.prontoeasy.data.model.collaborators

import com.squareup.moshi.Json

data class RegisterModelRequest(
    @Json(name = "invitation_token") val invitationToken: String?,
    @Json(name = "google_id") val googleId: String?,
    @Json(name = "google_code") val googleCode: String?,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "firebase_token") val firebaseToken: String?,
    @Json(name = "scope") val scope: String
)
