/*
 * Models one chat message; Moshi maps sender_id, chat_images and created_at onto camelCase fields,
 * and recentFiles defaults to null.
 */
package al.atis.ilpostogiusto.models.chat_conversation

import com.squareup.moshi.Json

data class Message(
    val id: Int,
    @Json(name = "sender_id")
    val senderId : Int,
    val content: String?,
    @Json(name = "chat_images")
    val images: List<ImageMessage>?,
    val recentFiles: List<Any>? = null,
    @Json(name = "created_at")
    val createdAt: String
)
