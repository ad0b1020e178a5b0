/*
 * Wraps one NewMessage under the JSON key nameValuePairs for Moshi.
 */
package al.atis.ilpostogiusto.models.chat_conversation

import com.squareup.moshi.Json

data class MessageBody(
    @Json(name = "nameValuePairs")
    val newMessage: NewMessage)
