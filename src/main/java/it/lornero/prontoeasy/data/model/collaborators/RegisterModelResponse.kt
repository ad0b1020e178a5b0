/*
 * Registration reply read by Moshi: message, success flag and login result nested under
 * authentication_object.
 */
package it.lornero.prontoeasy.data.model.collaborators

import com.squareup.moshi.Json
import it.lornero.prontoeasy.data.model.authentication.login.LoginModelResponse

data class RegisterModelResponse(
    val message: String,
    val successful: Boolean,
    @Json(name = "authentication_object") val authentication: LoginModelResponse
)
