/*
 * One reply, mapping the JSON "message" to reply and the "from" object to replier.
 */
package it.lornero.prontoeasy.data.model.reviews_managing

import com.squareup.moshi.Json

data class FacebookReply(
    @Json(name = "message")
    val reply: String,
    @Json(name = "from")
    val replier: FacebookReplier
)
