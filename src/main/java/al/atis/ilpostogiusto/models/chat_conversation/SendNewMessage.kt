package al.atis.ilpostogiusto.models.chat_conversation

import com.squareup.moshi.Json

/**
 * The message stored by the send call; every field is nullable, so any reply object parses.
 */
data class SendNewMessage(
    val id: Int?,
    @Json(name = "sender_id")
    val senderId: Int?,
    val content: String?,
    @Json(name = "created_at")
    val createdAt: String?
)
