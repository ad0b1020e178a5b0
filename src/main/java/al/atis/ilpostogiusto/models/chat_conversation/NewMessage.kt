/*
 * Holds one chat message; Moshi maps sender_id and chat_images, and content may be null.
 */
package al.atis.ilpostogiusto.models.chat_conversation

import com.squareup.moshi.Json

data class NewMessage(
    val id: Int,
    @Json(name = "sender_id")
    val senderId: Int,
    val content: String?,
    @Json(name = "chat_images")
    val chatImages: ChatImages
)
