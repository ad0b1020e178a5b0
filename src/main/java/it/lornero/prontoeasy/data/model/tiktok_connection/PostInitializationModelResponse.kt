/*
 * Holds a decoded post-initialization reply: a Data block with an upload URL and a publish ID,
 * beside the shared Error block.
 */
package it.lornero.prontoeasy.data.model.tiktok_connection

import com.squareup.moshi.Json

data class PostInitializationModelResponse(
    val data: Data,
    val error: Error
){
    data class Data(
        @Json(name = "upload_url")
        val uploadUrl: String,
        @Json(name = "publish_id")
        val publishId: String
    )
}
