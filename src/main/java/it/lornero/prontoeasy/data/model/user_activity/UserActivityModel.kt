/*
 * Concrete UserActivity that Moshi fills from JSON. Each @Json annotation maps a snake_case key to
 * the property it overrides. As a data class, it also gets value equality and copy.
 */
package it.lornero.prontoeasy.data.model.user_activity

import com.squareup.moshi.Json
import it.lornero.prontoeasy.data.model.user.ActivityUser
import it.lornero.prontoeasy.data.model.user_activity_type.UserActivityType

data class UserActivityModel (
    override val id: Int,
    override val name: String,
    @Json(name = "activity_type") override val userActivityType: UserActivityType,
    @Json(name = "current_activity_user") override val activityUser: ActivityUser,

    @Json(name = "connected_to_facebook") override val isConnectedToFacebook: Boolean,
    @Json(name = "connected_to_google") override val isConnectedToGoogle: Boolean,
    @Json(name = "connected_to_instagram") override val isConnectedToInstagram: Boolean,
    @Json(name = "connected_to_tiktok") override val isConnectedToTikTok: Boolean,
    @Json(name = "page_name_facebook") override val facebookPageName: String,
    @Json(name = "page_name_google") override val googlePageName: String,
    @Json(name = "page_name_instagram") override val instagramPageName: String,
    @Json(name = "page_name_tiktok") override val tiktokPageName: String,
    @Json(name = "tiktok_access_token") override val tiktokAccessToken: String,
    @Json(name = "tiktok_refresh_token") override val tiktokRefreshToken: String

) : UserActivity()
