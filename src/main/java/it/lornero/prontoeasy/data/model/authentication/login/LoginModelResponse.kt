/*
 * Parses the login reply; every top-level field is nullable, so a missing JSON key leaves it null.
 */
package it.lornero.prontoeasy.data.model.authentication.login

import com.squareup.moshi.Json

data class LoginModelResponse(
    @Json(name = "access_token") val accessToken: String?,
    @Json(name = "user_email") val email: String?,
    @Json(name = "user_id") val userID: String?,
    val errors: Errors?
){
    /**
     * Holds the error messages listed under the email key.
     */
    data class Errors(
        val email: List<String>
    )
}
