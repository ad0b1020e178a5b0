/*
 * Request body asking for a post caption about an activity. multipleActivity takes one of the two
 * Int flags declared here.
 */
package it.lornero.prontoeasy.data.model.post_on_social_media

import com.squareup.moshi.Json

/**
 * Flag values for multipleActivity.
 */
const val SINGLE_ACTIVITY_CAPTION = 0
const val MULTIPLE_ACTIVITY_CAPTION = 1

data class PostCaptionModelRequest(
    val message: String,
    @Json(name="settore_attività")  val activityType: String,
    @Json(name="activity_id")       val activityId: Int,
    @Json(name="multiple_activity") val multipleActivity: Int
)
