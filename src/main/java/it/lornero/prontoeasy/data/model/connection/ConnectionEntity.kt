package it.lornero.prontoeasy.data.model.connection

/**
 * Each platform is described by a nullable connected flag plus a name; TikTok also keeps its
 * access and refresh tokens here.
 */
data class ConnectionEntity(
    val activityId: Int,
    var isConnectedToFacebook: Boolean?,   //se l'utente è loggato rispetto a facebook
    var facebookPageName: String?,

    var isConnectedToGoogle: Boolean?,
    var googlePageName: String?,

    var isConnectedToInstagram: Boolean?,
    var instagramPageName: String?,

    var isConnectedToTikTok: Boolean?,
    var tiktokUsername: String?,
    var tiktokAccessToken: String?,
    var tiktokRefreshToken: String?
)
