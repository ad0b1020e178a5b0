/*
 * Holds one ImageMessage that Moshi reads from the JSON key "nameValuePairs".
 */
package al.atis.ilpostogiusto.models.chat_conversation

import com.squareup.moshi.Json

data class ChatImagesContent(
    @Json(name = "nameValuePairs")
val newMessageImages: ImageMessage)
