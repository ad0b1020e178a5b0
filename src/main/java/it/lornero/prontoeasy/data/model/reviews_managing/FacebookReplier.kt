/*
 * Moshi model for a Facebook reply's author, reading the JSON "name" field into username.
 */
package it.lornero.prontoeasy.data.model.reviews_managing

import com.squareup.moshi.Json

data class FacebookReplier(
    val id: String,
    @Json(name = "name")
    val username: String
)
