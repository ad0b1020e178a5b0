/*
 * Models one chat conversation with its activity, users and last message; the lastMessage field is
 * read from the JSON key lastmessage.
 */
package al.atis.ilpostogiusto.models.chat_conversation

import al.atis.ilpostogiusto.models.user_info.User
import com.squareup.moshi.Json

/**
 * The messages list may be left out, so it defaults to null.
 */
data class Conversation(
    val activity: Activity,
    val id: Int,
    val is_chat_bot: Int,
    @Json(name = "lastmessage")
    val lastMessage: LastMessage,
    val latest_message_on: String,
    val messages_count: Int,
    val uuid: String,
    val users: List<User>,
    val messages: List<Message>? = null
)
