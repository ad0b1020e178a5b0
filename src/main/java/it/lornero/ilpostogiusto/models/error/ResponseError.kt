/*
 * Holds per-field validation messages from an error response body, parsed with Moshi; each field
 * is a nullable list of messages, and @Json maps snake_case keys.
 */
package it.lornero.ilpostogiusto.models.error

import com.squareup.moshi.Json

data class ResponseError(
   val username: List<String>?  ,
   val email: List<String>? ,
   val password: List<String>? ,
   @Json(name = "phone_number") val phoneNumber: List<String>? ,
   val terms: List<String>? ,
   @Json(name = "google_id") val googleId: List<String>? ,
   @Json(name = "facebook_id") val facebookId: List<String>? ,
   val error: List<String>? ,
   val phones: List<String>? ,
)
