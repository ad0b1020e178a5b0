/*
 * Moshi model of one platform's entry; JSON key "platform" fills name.
 */
package it.lornero.prontoeasy.data.model.post_on_social_media

import com.squareup.moshi.Json

data class SocialMediaPlatform(
    val activity: String,
    @Json(name = "platform") val name: String,
    val message: String,
    val status: String
)
