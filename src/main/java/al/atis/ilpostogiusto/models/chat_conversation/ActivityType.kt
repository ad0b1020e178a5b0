/*
 * Holds the type record nested in Activity.activity_type, and all seven fields are non-null.
 */
package al.atis.ilpostogiusto.models.chat_conversation

data class ActivityType(
    val activity_type_group_id: Int,
    val created_at: String,
    val id: Int,
    val name: String,
    val slug: String,
    val status: String,
    val updated_at: String
)
