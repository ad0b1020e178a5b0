/*
 * Request body that sends the Facebook reply text as the JSON "comment" field.
 */
package it.lornero.prontoeasy.data.model.reviews_managing

import com.squareup.moshi.Json

data class FacebookReplyModelRequest(
    @Json(name = "comment")
    val reply: String
)
