/*
 * One entry of a message's chat_images list; files is a single string.
 */
package al.atis.ilpostogiusto.models.chat_conversation

data class ImageMessage(
    val files: String
)
