/*
 * Describes a user account as Moshi reads it, mapping snake_case JSON keys such as first_name and
 * is_activated onto camelCase properties.
 */
package al.atis.ilpostogiusto.models.user_info

import com.squareup.moshi.Json

/**
 * Only id is required; every other property is nullable with an empty-string or false default, so
 * an explicit null stays null rather than taking the default.
 */
data class User(
    val id: Int,
    val username: String? = "",
    @Json(name = "first_name")
    val firstName: String? = "",
    @Json(name = "last_name")
    val lastName: String? = "",
    val email: String? = "",
    @Json(name = "phone_number")
    val phoneNumber: String? = "",
    @Json(name = "firebase_token")
    val firebaseToken: String? = "",
    @Json(name =  "facebook_id")
    val facebookId: String? = "",
    @Json(name = "google_id")
    val googleId: String? = "",
    @Json(name = "apple_id")
    val appleId: String? = "",
    val device: String? = "",
    val location: String? = "",
    @Json(name = "phone_code")
    val phoneCode: String? = "",
    val latitude: String? = "",
    val longitude: String? = "",
    @Json(name = "is_activated")
    val isActivated: Boolean? = false,
    @Json(name = "have_location")
    val haveLocation: Boolean? = false
)
