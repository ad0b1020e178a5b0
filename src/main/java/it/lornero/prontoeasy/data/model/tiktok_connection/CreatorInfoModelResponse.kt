/*
 * Holds a decoded creator-info reply: a Data block of creator settings beside the shared Error
 * block. Moshi maps each snake_case JSON key to its property through @Json.
 */
package it.lornero.prontoeasy.data.model.tiktok_connection

import com.squareup.moshi.Json

data class CreatorInfoModelResponse(
    val data: Data,
    val error: Error
){
    /**
     * maxVideoDuration is a count of seconds, as its JSON key says.
     */
    data class Data(
        @Json(name = "creator_username")
        val username: String,
        @Json(name = "max_video_post_duration_sec")
        val maxVideoDuration: Int,
        @Json(name = "comment_disabled")
        val commentDisabled : Boolean,
        @Json(name = "duet_disabled")
        val duetDisabled : Boolean,
        @Json(name = "stitch_disabled")
        val stitchDisabled : Boolean,
        @Json(name = "privacy_level_options")
        val privacyOptions : List<String>
    )
}
