/*
 * Wraps a single Conversation under the JSON key conversation.
 */
package al.atis.ilpostogiusto.models.chat_conversation

data class ConversationBody(
    val conversation: Conversation
)
