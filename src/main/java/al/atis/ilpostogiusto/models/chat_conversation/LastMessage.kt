/*
 * Holds a conversation's last message; content may be null, and chatbot_id is typed Any so it
 * accepts any value.
 */
package al.atis.ilpostogiusto.models.chat_conversation

data class LastMessage(
    val chatbot_id: Any,
    val content: String?,
    val conversation_id: Int,
    val created_at: String,
    val editable: Int,
    val id: Int,
    val message_failed: String,
    val read: Int,
    val sender_id: Int,
    val updated_at: String
)
