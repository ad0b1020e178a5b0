/*
 * Request body that sends a Google reply's text as the JSON "comment" field.
 */
package it.lornero.prontoeasy.data.model.reviews_managing

import com.squareup.moshi.Json

data class GoogleReplyModelRequest(
    @Json(name = "comment")
    val reply: String
)
