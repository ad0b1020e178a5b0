/*
 * Gathers the app's fixed names in one companion object: string tags for fragments, key names for
 * stored settings and user details, database column names used in queries, and small integer flags
 * for the theme and bottom bar state. Every member is a const val, so the compiler copies each
 * value into the code that uses it. Callers therefore write Constants.NAME instead of repeating
 * the literal, and any change here must be made once rather than hunted down at each use.
 */
package it.lornero.prontoeasy.utils

class Constants {

    companion object {

        // Fragments Tags
        const val ACTIVITY_CATEGORIES_FRAGMENT = "activity_categories_fragment"
        const val ACTIVITY_CONNECTIONS_FRAGMENT = "activity_connections_fragment"
        const val ACTIVITY_EDIT_FRAGMENT = "activity_edit_fragment"
        const val ACTIVITY_LINKED_FRAGMENT = "activity_linked_fragment"

        const val ADD_EASY_CLOSING_FRAGMENT = "add_easy_closing_fragment"
        const val ADD_EASY_OPENING_FRAGMENT = "add_easy_opening_fragment"
        /**
         * The value does not always follow the constant name: this one holds
         * "add_extraordinary_hours_fragment", and MANAGE_VACATIONS_FRAGMENT and
         * REVIEW_DETAILS_FRAGMENT differ from their names too. Always compare against the
         * constant, never against a string typed from the name.
         */
        const val ADD_EXTRAORDINARY_TIMES_FRAGMENT = "add_extraordinary_hours_fragment"

        const val ADD_NEW_COLLABORATORS_FRAGMENT = "add_new_collaborators_fragment"
        const val BUSINESS_LOCATION_FRAGMENT = "business_location_fragment"

        const val CHAT_FRAGMENT = "chat_fragment"
        const val CHAT_ROOM_FRAGMENT = "chat_room_fragment"
        const val COLLABORATORS_FRAGMENT = "collaborators_fragment"
        const val COLLABORATOR_DETAILS_FRAGMENT = "collaborator_details_fragment"

        const val CONNECT_BUSINESS_ACTIVITY_FRAGMENT = "connect_business_activity_fragment"
        const val CONNECTIONS_PROCESS_FRAGMENT = "connections_process_fragment"
        const val DAY_MANAGEMENT_FRAGMENT = "day_management_fragment"
        const val EASY_CLOSING_FRAGMENT = "easy_closing_fragment"

        const val EASY_OPENING_FRAGMENT = "easy_opening_fragment"
        const val EDIT_EASY_CLOSING_FRAGMENT = "edit_easy_closing_fragment"
        const val EDIT_EASY_OPENING_FRAGMENT = "edit_easy_opening_fragment"
        const val EXTRAORDINARY_HOURS_FRAGMENT = "extraordinary_hours_fragment"


        const val FACEBOOK_CONNECTION_FRAGMENT = "facebook_connection_fragment"
        const val GOOGLE_CONNECTION_FRAGMENT = "google_connection_fragment"

        const val HOLIDAYS_FRAGMENT = "holidays_fragment"
        const val HOLIDAYS_WITH_SPECIAL_HOURS_FRAGMENT = "holidays_with_special_hours_fragment"
        const val HOME_FRAGMENT = "home_fragment"
        const val HOME_FRAGMENT_II = "home_fragment_II"
        const val HOME_MANAGEMENT_FRAGMENT = "home_management_fragment"

        const val IMAGES_PREVIEW_FRAGMENT = "images_preview_fragment"
        const val INSTAGRAM_CONNECTION_FRAGMENT = "instagram_connection_fragment"
        const val INVITE_COLLABORATOR_VIA_EMAIL_FRAGMENT = "invite_collaborator_via_email_fragment"
        const val INVITE_COLLABORATOR_VIA_GOOGLE_FRAGMENT = "invite_collaborator_via_google_fragment"

        /**
         * Sits among the fragment tags but, unlike them, has no fragment suffix in its value.
         */
        const val LOGIN_CREDENTIALS_REPORTED = "login_credentials_reported"
        const val LOGIN_FRAGMENT = "login_fragment"

        const val MANAGE_HOLIDAYS_FRAGMENT = "manage_holidays_fragment"
        const val MANAGE_VACATIONS_FRAGMENT = "mange_vacations_fragment"

        const val NEW_FEATURES_FRAGMENT = "new_features_fragment"
        const val NEW_PRICE_LIST_FRAGMENT = "new_price_list_fragment"
        const val NEW_RESERVATION_FRAGMENT = "new_reservation_fragment"
        const val NEW_RESERVATION_TEAM_FRAGMENT = "new_reservation_team_fragment"

        const val PICK_PLATFORMS_FRAGMENT = "pick_platforms_fragment"
        const val PICTURE_CAPTURE_FRAGMENT = "picture_capture_fragment"
        const val PLATFORM_OPTIONS_FRAGMENT = "platform_options_fragment"
        const val POST_ON_SOCIAL_MEDIA_FRAGMENT = "post_on_social_media_fragment"
        const val POST_PREVIEW_FRAGMENT = "post_preview_fragment"
        const val POST_SUMMARY_FRAGMENT = "post_summary_fragment"
        const val PRICE_LIST_FRAGMENT = "price_list_fragment"
        const val PROFILE_FRAGMENT = "profile_fragment"
        const val PUBLISH_FRAGMENT = "publish_fragment"
        const val PUBLISH_RESULT_FRAGMENT = "publish_result_fragment"
        const val REGISTER_FRAGMENT = "register_fragment"

        const val RESERVATIONS_LIST_FRAGMENT = "reservations_list_fragment"
        const val RESERVATIONS_TEAM_FRAGMENT = "reservations_team_fragment"
        const val RESERVATION_FRAGMENT = "reservation_fragment"
        const val RESERVATION_SERVICES_FRAGMENT = "reservation_services_fragment"
        const val RESERVATION_SETTINGS_FRAGMENT = "reservation_settings_fragment"
        const val REVIEWS_MANAGE_FRAGMENT = "reviews_manage_fragment"
        const val REVIEW_DETAILS_FRAGMENT = "reviews_details_fragment"

        const val SEND_FILES_WITH_CAPTION_FRAGMENT = "send_files_with_caption_fragment"
        const val SETTINGS_FRAGMENT = "settings_fragment"
        const val TELEPHONE_MANAGEMENT_FRAGMENT = "telephone_management_fragment"
        const val TIME_MANAGEMENT_FRAGMENT = "time_management_fragment"

        /**
         * Where these values serve as stored keys or names, changing one leaves any data saved
         * under the old value unreachable, so treat them as fixed once data exists.
         */
        const val PREFERENCES_NAME = "Pronto_Easy_App_V1_Preferences"
        /**
         * Holds a file name, not the passphrase itself.
         */
        const val SQLCIPHER_PASSPHRASE = "sqlcipher_passphrase.txt"

        /**
         * Key names under which token values are stored or looked up; no token value appears here.
         */
        const val ACCESS_TOKEN = "access_token"
        const val FIREBASE_TOKEN = "firebase_token"

        /**
         * Key name for a flag, separate from the passphrase file name above.
         */
        const val PASSPHRASE_STORED = "passphrase_stored"

        /**
         * Key names for the signed-in user's details, each value matching the lower-case constant
         * name.
         */
        const val USER_ID = "user_id"
        const val PROFILE_PICTURE = "profile_picture"
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val GOOGLE_EMAIL = "google_email"

        // Database columns that the DAO queries name (SERIAL is SQLite's own row number)
        const val ID = "id"
        const val SERIAL = "rowid"
        /**
         * These lower-case column names differ from the upper-case SELECTED_ACTIVITY_ID value
         * "ACTIVITY_ID", so the two are distinct keys even though they read alike.
         */
        const val ACTIVITY_ID = "activity_id"
        const val PLAN_ID = "plan_id"

        // Theme options
        const val THEME_BUTTON_STATUS_NIGHT = 1
        /**
         * Night is 1 and light is 0; code should compare a stored theme status against these
         * constants rather than against bare numbers.
         */
        const val THEME_BUTTON_STATUS_LIGHT = 0

        // Upload Files
        const val UPLOAD_FILES_ON_SOCIAL_MEDIA_FRAGMENT = "upload_files_on_social_media_fragment"

        // Selected Activity
        const val SELECTED_ACTIVITY_ID = "ACTIVITY_ID"
        /**
         * The selected activity keys all use upper-case values without the "SELECTED_" prefix of
         * their constant names.
         */
        const val SELECTED_ACTIVITY_NAME = "ACTIVITY_NAME"
        const val SELECTED_ACTIVITY_TYPE = "ACTIVITY_TYPE"
        const val SELECTED_ACTIVITY_ADDRESS = "ACTIVITY_ADDRESS"
        const val SELECTED_ACTIVITY_UUID = "ACTIVITY_UUID"

        /**
         * Fragment tags listed apart from the alphabetical block above, following the same naming
         * pattern.
         */
        const val WEBSITE_SERVICES_FRAGMENT = "website_services_fragment"
        const val WEBSITE_SAFETY_FRAGMENT = "website_safety_fragment"

        // Menu
        const val EXPANDED_BOTTOM_NAVIGATION_BAR = 1
        /**
         * These reuse the same 0 and 1 as the theme flags, so an Int alone does not tell which
         * setting it belongs to; keep each value paired with its own constant.
         */
        const val SHRUNK_BOTTOM_NAVIGATION_BAR = 0
    }
}
