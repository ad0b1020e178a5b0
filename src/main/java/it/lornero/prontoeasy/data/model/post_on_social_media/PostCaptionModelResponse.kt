/*
 * Caption reply whose nested Data holds a success flag, message and content.
 */
package it.lornero.prontoeasy.data.model.post_on_social_media

data class PostCaptionModelResponse(
    val data: PostCaptionModelResponse.Data
) {
    data class Data(
        val success: Boolean,
        val message: String,
        val content: String
    )
}
