/*
 * Declares the abstract shape of a user's activity: its id, name, type and current user, plus
 * per-network connection flags, page names and TikTok tokens. Storage is left to subclasses such
 * as the JSON-mapped model.
 */
package it.lornero.prontoeasy.data.model.user_activity

import it.lornero.prontoeasy.data.model.user.ActivityUser
import it.lornero.prontoeasy.data.model.user_activity_type.UserActivityType

abstract class UserActivity
{
    abstract val id: Int
    abstract val name: String
    abstract val userActivityType: UserActivityType
    abstract val activityUser: ActivityUser

    // Each network pairs a Boolean flag with a page-name String; both are non-null, so an
    // unconnected network still holds some string.
    abstract val isConnectedToFacebook: Boolean
    abstract val isConnectedToGoogle: Boolean
    abstract val isConnectedToInstagram: Boolean
    abstract val isConnectedToTikTok: Boolean
    abstract val facebookPageName: String
    abstract val googlePageName: String
    abstract val instagramPageName: String
    abstract val tiktokPageName: String
    // Only TikTok carries token properties here.
    abstract val tiktokAccessToken: String
    abstract val tiktokRefreshToken: String
}
