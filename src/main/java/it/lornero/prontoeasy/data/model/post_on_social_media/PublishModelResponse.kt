/*
 * Maps the JSON data array onto a list of SocialMediaPlatform.
 */
package it.lornero.prontoeasy.data.model.post_on_social_media

import com.squareup.moshi.Json

data class PublishModelResponse(@Json(name="data") val platforms: List<SocialMediaPlatform>)
