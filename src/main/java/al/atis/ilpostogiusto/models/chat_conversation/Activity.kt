/*
 * Holds one activity record together with its nested ActivityType and an optional File. Only file
 * may be null, so every other field must be present whenever an instance is built.
 */
package al.atis.ilpostogiusto.models.chat_conversation

/**
 * latitude and longitude are stored as String, so callers must parse them before any numeric use.
 */
data class Activity(
    val activity_type: ActivityType,
    val address_id: Int,
    val company_type: String,
    val created_at: String,
    val created_without_a_user: Int,
    val description: String,
    val email: String,
    val facebook_url: String,
    val file: File?,
    val id: Int,
    val image_map: String,
    val instagram_url: String,
    val latitude: String,
    val logo: String,
    val longitude: String,
    val name: String,
    val phone_nr: String,
    val slug: String,
    val status: String,
    val suggested: Int,
    val type_id: String,
    val updated_at: String,
    val url: String,
    val uuid: String,
    val visibility: String,
    val web_url: String,
    val whatsapp_nr: String,
    val zip_code: String
)
