/*
 * Wraps a list of ChatImagesContent that Moshi reads from the JSON key "values".
 */
package al.atis.ilpostogiusto.models.chat_conversation

import com.squareup.moshi.Json

data class ChatImages(

    @Json(name = "values")
    val chatImagesContent: List<ChatImagesContent>
)
