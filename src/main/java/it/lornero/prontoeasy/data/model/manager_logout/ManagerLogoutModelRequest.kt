/*
 * Moshi request body holding one token, sent under the JSON key firebase_token.
 */
package it.lornero.prontoeasy.data.model.manager_logout

import com.squareup.moshi.Json

data class ManagerLogoutModelRequest (
    @Json(name = "firebase_token")    val firebaseToken : String
)
