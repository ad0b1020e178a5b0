/*
 * Describes one file linked to an activity through activity_id, with path, type and timestamps.
 */
package al.atis.ilpostogiusto.models.chat_conversation

data class File(
    val activity_id: Int,
    val alt: String,
    val created_at: String,
    val extension: String,
    val id: Int,
    val name: String,
    val path: String,
    val type: String,
    val updated_at: String
)
