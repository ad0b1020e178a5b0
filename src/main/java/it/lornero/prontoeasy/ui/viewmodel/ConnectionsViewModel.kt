/*
 * Keeps the app's list of platform connections and turns per-activity module data into publish
 * options for the social posting screens. Connections arrive through addConnection, and the create
 * methods then derive the social subset, collapsed UI statuses and connect progress on demand.
 * Each derived list is cached in a field until it is rebuilt or cleared. createPublishActivities
 * works apart from that list: for every activity with the social sync module it builds fresh
 * connections, marks them connected from the activity's flags, keeps the connected ones and
 * attaches photo and video post types and an options type. All platform handling is keyed on fixed
 * id strings, so the id lists, the when branches and the appConnectionsNames string array must
 * agree.
 */
package it.lornero.prontoeasy.ui.viewmodel

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.data.model.PublishEntity
import it.lornero.prontoeasy.data.model.activities_index.ActivityDto
import it.lornero.prontoeasy.data.model.activities_index.ActivitySocialPublish
import it.lornero.prontoeasy.data.model.activities_index.UserModuleDto
import it.lornero.prontoeasy.data.model.connection.AppConnectionProgress
import it.lornero.prontoeasy.data.model.connection.AppConnectionPublish
import it.lornero.prontoeasy.data.model.connection.AppConnectionUiStatus
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.connection.ConnectionCredentials
import it.lornero.prontoeasy.data.model.connection.ConnectionProgress
import it.lornero.prontoeasy.data.model.connection.ConnectionUiStatus
import it.lornero.prontoeasy.data.model.connection.Feed
import it.lornero.prontoeasy.data.model.connection.FeedPublish
import it.lornero.prontoeasy.data.model.connection.PlatformPublish
import it.lornero.prontoeasy.data.model.connection.SocialConnection
import it.lornero.prontoeasy.data.model.connection_status.PostType

/**
 * These are the platform ids. The lists and branches below repeat the same literals instead of
 * using these constants, so renaming an id means changing both places.
 */
const val INSTAGRAM_BUSINESS_CONNECTION = "connessione_instagram"
const val FACEBOOK_BUSINESS_CONNECTION = "connessione_facebook"
const val GOOGLE_BUSINESS_CONNECTION = "connessione_google"
const val TIKTOK_CONNECTION = "connessione_tiktok"
const val REDDIT_CONNECTION = "connessione_reddit"
const val PINTEREST_CONNECTION = "connessione_pinterest"
const val LINKED_IN_CONNECTION = "connessione_linked_in"
const val TUMBLR_CONNECTION = "connessione_tumblr"
const val SNAPCHAT_CONNECTION = "connessione_snapchat"
const val X_CONNECTION = "connessione_x"
/**
 * This is the only id in the full connection list that is not treated as a social connection.
 */
const val WEBSITE_CONNECTION = "sicurezza_sito"
/**
 * These are website feed ids. They appear in the photo and video platform lists, but
 * createPublishActivities never produces them as connections.
 */
const val INSTAGRAM_SOCIAL_GALLERY = "instagram_social_gallery"
const val FACEBOOK_SOCIAL_BLOG = "facebook_social_blog"
/**
 * Media type codes; createPublishActivities starts every activity at POST_PHOTO.
 */
private const val POST_PHOTO = 0
private const val POST_VIDEO = 1

class ConnectionsViewModel : ViewModel() {

    /**
     * Order matters here. getConnectionName uses an id's index in this list to pick a name from
     * the appConnectionsNames string array, so the array must follow this order; for example,
     * connessione_instagram sits at index 2 and takes the third name.
     */
    private val _connectionIds: List<String> = listOf(
        "connessione_google",
        "connessione_facebook",
        "connessione_instagram",
        "connessione_tiktok",
        "sicurezza_sito",
        "connessione_linked_in",
        "connessione_snapchat",
        "connessione_pinterest",
        "connessione_reddit",
        "connessione_tumblr",
        "connessione_x",
    )

    /**
     * This is the full list without sicurezza_sito. Membership here decides which stored
     * connections count as social and which module keys become connections in
     * createPublishActivities.
     */
    private val _socialMediaConnectionIds: List<String> = listOf(
        "connessione_google",
        "connessione_facebook",
        "connessione_instagram",
        "connessione_tiktok",
        "connessione_linked_in",
        "connessione_snapchat",
        "connessione_pinterest",
        "connessione_reddit",
        "connessione_tumblr",
        "connessione_x",
    )

    /**
     * Platforms that take photo posts. In createPublishActivities only the google, facebook,
     * instagram and tiktok entries can ever match, because only those can be set to CONNECTED.
     */
    private val _photoPlatformsIds: List<String> = listOf(
        "connessione_google",
        "connessione_facebook",
        "connessione_instagram",
        "facebook_social_blog",
        "instagram_social_gallery",
        "connessione_tiktok"
    )

    /**
     * Platforms that take video posts. Google is not in this list, so a Google publish entry
     * receives photo post types only.
     */
    private val _videoPlatformsIds: List<String> = listOf(
        "connessione_tiktok",
        "connessione_facebook",
        "connessione_instagram",
        "facebook_social_blog",
        "instagram_social_gallery"
    )

    /**
     * Exposed unchanged through captionConnectionsIds and not read anywhere else in this class.
     */
    private val _captionConnectionsIds: List<String> = listOf(
        "connessione_google",
        "connessione_facebook",
    )

    /**
     * MIME type strings, exposed unchanged through tiktokVideoTypes.
     */
    private val _tiktokVideoTypes: List<String> = listOf(
        "video/mp4",
        "video/webm",
        "video/mov"
    )

    val connectionIds: List<String> get() = _connectionIds

    val socialConnectionIds: List<String> get() = _socialMediaConnectionIds

    /**
     * This is the main store, filled by addConnection. The connections getter returns this same
     * list typed as read-only, so holders of it see later additions and clears.
     */
    private val _connections: ArrayList<SocialConnection> = arrayListOf()

    val connections: List<SocialConnection> get() = _connections

    /**
     * A cached subset of _connections that the create methods build only while it is empty.
     * Connections added after it is built are missing from it until clearConnections resets it.
     */
    private var _socialMediaConnections: List<SocialConnection> = listOf()

    val socialMediaConnections: List<SocialConnection> get() = _socialMediaConnections

    /**
     * Filled by createConnectionsUiStatus, and only while it is empty.
     */
    private var _connectionStatuses: List<AppConnectionUiStatus> = listOf()

    val connectionStatuses: List<AppConnectionUiStatus> get() = _connectionStatuses

    /**
     * Rebuilt on every createSocialConnectionsUiStatus call. clearConnections leaves it untouched.
     */
    private var _socialMediaConnectionStatuses: List<AppConnectionUiStatus> = listOf()

    val socialMediaConnectionStatuses: List<AppConnectionUiStatus>
        get() = _socialMediaConnectionStatuses

    /**
     * Rebuilt on every createSocialConnectionsProgress call. clearConnections leaves it untouched.
     */
    private var _socialMediaConnectionConnectProgresses: List<AppConnectionProgress> = listOf()

    val socialConnectionsProgress: List<AppConnectionProgress>
        get() = _socialMediaConnectionConnectProgresses

    val photoPlatformsIds: List<String> get() = _photoPlatformsIds

    val videoPlatformsIds: List<String> get() = _videoPlatformsIds

    val captionConnectionsIds: List<String> get() = _captionConnectionsIds

    val tiktokVideoTypes: List<String> get() = _tiktokVideoTypes


    /**
     * There is no duplicate check. Adding the same id twice keeps both entries, and getConnection
     * then returns the first one.
     */
    fun addConnection(appConnection: SocialConnection) {
        _connections.add(appConnection)
    }

    fun getConnection(id: String): SocialConnection? {
        return _connections.firstOrNull { it.id == id }
    }

    /**
     * Returns null until createSocialConnectionsUiStatus has run, and also for ids outside the
     * social list such as sicurezza_sito.
     */
    fun getSocialMediaConnectionStatus(id: String): AppConnectionUiStatus? {
        return _socialMediaConnectionStatuses.firstOrNull { it.connection.id == id }
    }

    /**
     * Resets the store and the two caches that are rebuilt only while empty. The social statuses
     * and progresses keep their old values until their create methods run again.
     */
    fun clearConnections() {
        _connections.clear()
        _connectionStatuses = listOf()
        _socialMediaConnections = listOf()
    }

    private fun createSocialConnections() {
        // Keeps the order of _connections, not the order of the id list.
        _socialMediaConnections = _connections.filter {
            _socialMediaConnectionIds.contains(it.id)
        }
    }

    /**
     * Because of the isEmpty guard, a second call after more addConnection calls changes nothing;
     * call clearConnections first to rebuild. Every status starts COLLAPSED.
     */
    fun createConnectionsUiStatus() {
        if (_connectionStatuses.isEmpty()) {
            _connectionStatuses = _connections.map {
                AppConnectionUiStatus(
                    connection = it,
                    layoutUiStatus = ConnectionUiStatus.UiStatus.COLLAPSED
                )
            }
        }
    }

    /**
     * Builds the social subset on first use, then always rebuilds the statuses. Each call
     * therefore resets any expanded item back to COLLAPSED.
     */
    fun createSocialConnectionsUiStatus() {
        if (_socialMediaConnections.isEmpty()) {
            createSocialConnections()
        }
        _socialMediaConnectionStatuses = _socialMediaConnections.map {
            AppConnectionUiStatus(
                connection = it,
                layoutUiStatus = ConnectionUiStatus.UiStatus.COLLAPSED
            )
        }
    }

    /**
     * A connected platform starts with CONNECTED progress. Every other status, such as
     * DISCONNECTED or CONNECTING, starts with BLANK.
     */
    fun createSocialConnectionsProgress() {
        if (_socialMediaConnections.isEmpty()) {
            createSocialConnections()
        }
        _socialMediaConnectionConnectProgresses = _socialMediaConnections.map {
            when (it.connectionStatus) {
                Connection.ConnectionStatus.CONNECTED -> AppConnectionProgress(
                    platform = null,
                    connection = it,
                    progress = ConnectionProgress.ProgressStatus.CONNECTED
                )

                else -> AppConnectionProgress(
                    platform = null,
                    connection = it,
                    progress = ConnectionProgress.ProgressStatus.BLANK
                )
            }
        }
        // This must run after the list above is built, because it edits those progress objects in
        // place.
        setSocialConnectionProgress()
    }

    /**
     * Only google, tiktok, facebook and instagram get a platform name. The remaining social
     * connections keep platform null.
     */
    private fun setSocialConnectionProgress() {
        _socialMediaConnectionConnectProgresses.forEach { progress ->
            when (progress.connection.id) {
                "connessione_google" -> progress.platform = "GOOGLE"
                "connessione_tiktok" -> progress.platform = "TIKTOK"
                "connessione_facebook" -> progress.platform = "FACEBOOK"
                "connessione_instagram" -> progress.platform = "INSTAGRAM"
            }
        }
    }

    /**
     * Returns one entry per activity that has the sincro_post_social module and at least one
     * connected platform. For example, take modules sincro_post_social, connessione_google and
     * connessione_x with isConnectedToGoogle true. Google becomes CONNECTED and X stays
     * CONNECTING, so only Google passes the filter. It lands in the photo list but not the video
     * list, and the activity is kept. With the Google flag false or null, nothing is connected and
     * the activity is dropped.
     */
    fun createPublishActivities(
        context: Context,
        appActivities: List<ActivityDto>,
        activeActivityId: Int,
    ): List<ActivitySocialPublish> {
        //create activities
        val socialActivities: MutableList<ActivitySocialPublish> = mutableListOf()
        appActivities.forEach { activityDto ->
            val modules: List<UserModuleDto>? = activityDto.userModules?.modules
            //social platforms
            val appConnections: MutableList<SocialConnection> = mutableListOf()
            val appWebsiteExternals: MutableList<Any> = mutableListOf()
            val appConnectionPublishes: MutableList<PlatformPublish> = mutableListOf()
            val appWebsitePublishes: MutableList<FeedPublish> = mutableListOf()
            // Activities without the sync module, or with no modules at all, produce nothing. A
            // non-null match also proves that modules is non-null for the loop below.
            val syncModule = modules?.firstOrNull { it.key == "sincro_post_social" }
            if (syncModule != null) {
                //has connections
                modules.forEach { module ->
                    if (module.key != null) {
                        // Only social ids become connections, so the sync module key and
                        // sicurezza_sito are skipped. If a key appears in two modules, two
                        // connections are created. setConnectionPlatforms updates only the first,
                        // so the copy stays CONNECTING and is filtered out.
                        if (_socialMediaConnectionIds.contains(module.key)) {
                            // Each connection starts with empty credentials and logos and the
                            // CONNECTING status. setConnectionPlatforms overwrites these for the
                            // four platforms it handles.
                            appConnections.add(
                                SocialConnection(
                                    id = module.key,
                                    title = getConnectionName(
                                        context,
                                        _connectionIds.indexOf(module.key)
                                    ),
                                    description = module.description,
                                    connectionCredentials = ConnectionCredentials(
                                        id = null,
                                        connectedIdentifier = null,
                                        accessToken = null,
                                        refreshToken = null,
                                    ),
                                    platformLogo = mutableMapOf(),
                                    connectionStatus = Connection.ConnectionStatus.CONNECTING,
                                    connectionError = null
                                )
                            )
                        }
                    }
                }
                // This must run before the filter below, because it is the only step that can set
                // a connection to CONNECTED.
                setConnectionPlatforms(context, activityDto, appConnections)
                // Every publish entry starts unselected, with visibility 0, basic options and no
                // post types.
                val publishConnections: List<AppConnectionPublish> = appConnections.filter {
                    it.connectionStatus == Connection.ConnectionStatus.CONNECTED
                }.map { it ->
                    AppConnectionPublish(
                        selection = PlatformPublish.Selection.UNSELECTED,
                        visibility = 0,
                        platform = it,
                        photoPostTypes = null,
                        videoPostTypes = null,
                        publishType = null,
                        optionsType = AppConnectionPublish.OptionsType.BASIC,
                        publishError = null
                    )
                }
                // The photo and video sublists hold the same objects as publishConnections, so
                // post types set through them show up in the full list too. A Facebook entry sits
                // in both sublists and receives both kinds.
                val photoPublishConnections =
                    publishConnections.filter { it.platform.id in _photoPlatformsIds }
                setPublishConnectionPostPhotoTypes(
                    context = context,
                    publishConnections = photoPublishConnections
                )
                val videoPublishConnections =
                    publishConnections.filter { it.platform.id in _videoPlatformsIds }
                setPublishConnectionPostVideoTypes(
                    context = context,
                    publishConnections = videoPublishConnections
                )
                // This overwrites the BASIC default only for TikTok, which gets FULL.
                setPublishConnectionOptionsType(publishConnections)
                appConnectionPublishes.addAll(publishConnections)
                // Every id that can reach publishConnections is in the photo list, so this is true
                // whenever at least one platform is connected.
                if (photoPublishConnections.isNotEmpty() || videoPublishConnections.isNotEmpty()) {
                    // The entry starts expanded, with photo as its media type. It is preselected
                    // only when the activity's id equals activeActivityId.
                    socialActivities.add(
                        ActivitySocialPublish(
                            activity = activityDto,
                            publishPlatforms = appConnectionPublishes,
                            photoPublishPlatforms = photoPublishConnections,
                            videoPublishPlatforms = videoPublishConnections,
                            feedPublishPlatforms = appWebsitePublishes,
                            mediaType = POST_PHOTO,
                            picked = false,
                            selected = activityDto.id == activeActivityId,
                            enableSelectAll = false,
                            collapsible = false,
                            state = PublishEntity.UiState.EXPANDED,
                        )
                    )
                }
            }
        }
        // Returns a new list, so later changes to the working list do not reach the caller.
        return socialActivities.toList()
    }


    /**
     * Fills in per-activity details for google, facebook, instagram and tiktok, each on the first
     * connection with that id only. Status becomes CONNECTED only when the activity's flag is
     * exactly true; false and null both give DISCONNECTED. Other social ids are left as they were
     * created.
     */
    private fun setConnectionPlatforms(
        context: Context,
        activity: ActivityDto,
        platforms: List<SocialConnection>
    ) {
        // Google and Facebook copy the page name as it is, including null, and use square 12sdp
        // small and 18sdp medium icons.
        platforms.firstOrNull { it.id == "connessione_google" }?.apply {
            connectionCredentials.connectedIdentifier = activity.googlePageName
            connectionStatus =
                if (activity.isConnectedToGoogle == true) Connection.ConnectionStatus.CONNECTED else Connection.ConnectionStatus.DISCONNECTED
            setLogo(
                Icon.LogoType.SMALL_ICON,
                Icon(
                    icon = R.drawable.ic_google_18w_18h,
                    width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp),
                    height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                )
            )
            setLogo(
                Icon.LogoType.MEDIUM_ICON,
                Icon(
                    icon = R.drawable.ic_google_18w_18h,
                    width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp),
                    height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
                )
            )
        }
        platforms.firstOrNull { it.id == "connessione_facebook" }?.apply {
            connectionCredentials.connectedIdentifier = activity.facebookPageName
            connectionStatus =
                if (activity.isConnectedToFacebook == true) Connection.ConnectionStatus.CONNECTED else Connection.ConnectionStatus.DISCONNECTED
            setLogo(
                Icon.LogoType.SMALL_ICON,
                Icon(
                    icon = R.drawable.ic_facebook_18w_18h,
                    width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp),
                    height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                )
            )
            setLogo(
                Icon.LogoType.MEDIUM_ICON,
                Icon(
                    icon = R.drawable.ic_facebook_18w_18h,
                    width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp),
                    height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
                )
            )
        }
        platforms.firstOrNull { it.id == "connessione_instagram" }?.apply {
            // Instagram and TikTok show a formatted username when one is known and fall back to
            // the plain platform name otherwise, so their identifier is never null.
            connectionCredentials.connectedIdentifier = if (activity.instagramPageName != null) {
                String.format(
                    context.resources.getString(R.string.instagram_username),
                    activity.instagramPageName
                )
            } else {
                context.resources.getString(R.string.instagram)
            }
            connectionStatus =
                if (activity.isConnectedToInstagram == true) Connection.ConnectionStatus.CONNECTED else Connection.ConnectionStatus.DISCONNECTED
            setLogo(
                Icon.LogoType.SMALL_ICON,
                Icon(
                    icon = R.drawable.ic_instagram,
                    width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp),
                    height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                )
            )
            // Instagram's medium icon is 20sdp, larger than the 18sdp used for Google and
            // Facebook.
            setLogo(
                Icon.LogoType.MEDIUM_ICON,
                Icon(
                    icon = R.drawable.ic_instagram,
                    width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._20sdp),
                    height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._20sdp)
                )
            )

        }
        platforms.firstOrNull { it.id == "connessione_tiktok" }?.apply {
            connectionCredentials.connectedIdentifier = if (activity.tiktokUsername != null) {
                String.format(
                    context.resources.getString(R.string.tiktok_username),
                    activity.tiktokUsername
                )
            } else {
                context.resources.getString(R.string.tiktok)
            }
            // TikTok is the only platform that also copies its refresh and access tokens from the
            // activity.
            connectionCredentials.refreshToken = activity.tiktokRefreshToken
            connectionCredentials.accessToken = activity.tiktokAccessToken
            connectionStatus =
                if (activity.isConnectedToTikTok == true) Connection.ConnectionStatus.CONNECTED else Connection.ConnectionStatus.DISCONNECTED
            //setting current UI mode
            when (AppCompatDelegate.getDefaultNightMode()) {
                //day mode
                AppCompatDelegate.MODE_NIGHT_NO -> {
                    // Only an explicit MODE_NIGHT_NO default gets the day icon. Every other
                    // default night mode, including follow-system, gets the night icon. TikTok
                    // icons are not square: 13 by 15sdp small and 17 by 18sdp medium.
                    setLogo(
                        Icon.LogoType.SMALL_ICON,
                        Icon(
                            icon = R.drawable.ic_tiktok,
                            width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp),
                            height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._15sdp)
                        )
                    )
                    setLogo(
                        Icon.LogoType.MEDIUM_ICON,
                        Icon(
                            icon = R.drawable.ic_tiktok,
                            width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._17sdp),
                            height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
                        )
                    )
                }

                else -> {
                    //night mode
                    setLogo(
                        Icon.LogoType.SMALL_ICON,
                        Icon(
                            icon = R.drawable.ic_tiktok_night,
                            width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp),
                            height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._15sdp)
                        )
                    )
                    setLogo(
                        Icon.LogoType.MEDIUM_ICON,
                        Icon(
                            icon = R.drawable.ic_tiktok_night,
                            width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._17sdp),
                            height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
                        )
                    )
                }
            }
        }
    }

    /**
     * Sets the photo post types, each on the first matching entry. Google gets one post-tagged
     * type labelled with the update string and no icon. Facebook and Instagram get post and story.
     * TikTok gets a single photo type.
     */
    private fun setPublishConnectionPostPhotoTypes(
        context: Context,
        publishConnections: List<AppConnectionPublish>
    ) {
        publishConnections.firstOrNull { it.platform.id == "connessione_google" }?.apply {
            photoPostTypes = listOf(
                PostType(
                    tag = "post",
                    type = context.resources.getString(R.string.update),
                    icon = null
                )
            )
        }
        publishConnections.firstOrNull { it.platform.id == "connessione_facebook" }?.apply {
            photoPostTypes = listOf(
                PostType(
                    tag = "post",
                    type = context.resources.getString(R.string.post),
                    icon = Icon(
                        icon = R.drawable.ic_grid,
                        width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp),
                        height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                    )
                ),
                PostType(
                    tag = "story",
                    type = context.resources.getString(R.string.story),
                    icon = Icon(
                        icon = R.drawable.ic_striped_add,
                        width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp)
                    )
                )
            )
        }
        publishConnections.firstOrNull { it.platform.id == "connessione_instagram" }?.apply {
            photoPostTypes = listOf(
                PostType(
                    tag = "post",
                    type = context.resources.getString(R.string.post),
                    icon = Icon(
                        icon = R.drawable.ic_grid,
                        width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp),
                        height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                    )
                ),
                PostType(
                    tag = "story",
                    type = context.resources.getString(R.string.story),
                    icon = Icon(
                        icon = R.drawable.ic_striped_add,
                        width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp)
                    )
                )
            )
        }
        publishConnections.firstOrNull { it.platform.id == "connessione_tiktok" }?.apply {
            photoPostTypes = listOf(
                PostType(
                    tag = "photo",
                    type = context.resources.getString(R.string.photo),
                    icon = Icon(
                        icon = R.drawable.ic_photo,
                        width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp),
                        height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
                    )
                )
            )
        }
    }

    /**
     * Sets the video post types. Facebook and Instagram get a reel-labelled type that still
     * carries the post tag, plus story. TikTok gets a single video type. Google never reaches this
     * method because it is not in the video list.
     */
    private fun setPublishConnectionPostVideoTypes(
        context: Context,
        publishConnections: List<AppConnectionPublish>
    ) {
        publishConnections.firstOrNull { it.platform.id == "connessione_facebook" }?.apply {
            videoPostTypes = listOf(
                PostType(
                    tag = "post",
                    type = context.resources.getString(R.string.reel),
                    icon = Icon(
                        icon = R.drawable.ic_reel,
                        width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp),
                        height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                    )
                ),
                PostType(
                    tag = "story",
                    type = context.resources.getString(R.string.story),
                    icon = Icon(
                        icon = R.drawable.ic_striped_add,
                        width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp)
                    )
                )
            )
        }
        publishConnections.firstOrNull { it.platform.id == "connessione_instagram" }?.apply {
            videoPostTypes = listOf(
                PostType(
                    tag = "post",
                    type = context.resources.getString(R.string.reel),
                    icon = Icon(
                        icon = R.drawable.ic_reel,
                        width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp),
                        height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                    )
                ),
                PostType(
                    tag = "story",
                    type = context.resources.getString(R.string.story),
                    icon = Icon(
                        icon = R.drawable.ic_striped_add,
                        width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp)
                    )
                )
            )
        }
        publishConnections.firstOrNull { it.platform.id == "connessione_tiktok" }?.apply {
            videoPostTypes = listOf(
                PostType(
                    tag = "video",
                    type = context.resources.getString(R.string.video),
                    icon = Icon(
                        icon = R.drawable.ic_outlined_video,
                        width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._14sdp),
                        height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._9sdp)
                    )
                )
            )
        }
    }

    /**
     * Google, Facebook and Instagram are set to BASIC, the value they already received in
     * createPublishActivities. Only TikTok actually changes, to FULL.
     */
    private fun setPublishConnectionOptionsType(publishConnections: List<AppConnectionPublish>) {
        publishConnections.firstOrNull { it.platform.id == "connessione_google" }?.apply {
            optionsType = AppConnectionPublish.OptionsType.BASIC
        }
        publishConnections.firstOrNull { it.platform.id == "connessione_facebook" }?.apply {
            optionsType = AppConnectionPublish.OptionsType.BASIC
        }
        publishConnections.firstOrNull { it.platform.id == "connessione_instagram" }?.apply {
            optionsType = AppConnectionPublish.OptionsType.BASIC
        }
        publishConnections.firstOrNull { it.platform.id == "connessione_tiktok" }?.apply {
            optionsType = AppConnectionPublish.OptionsType.FULL
        }
    }

    /**
     * connectionPosition is the id's index in _connectionIds. The caller here passes only social
     * ids, all of which are in that list, so the index is never -1.
     */
    private fun getConnectionName(context: Context, connectionPosition: Int): String {
        return context.resources.getStringArray(R.array.appConnectionsNames)[connectionPosition]
    }


    /**
     * Sets logos on the connections stored by addConnection, not on those built per activity. Ids
     * that were never added are skipped by the null-safe calls. TikTok follows the same night-mode
     * rule as setConnectionPlatforms.
     */
    fun setConnectionsLogo(context: Context) {
        setGoogleConnectionLogos(context)
        setFacebookConnectionLogos(context)
        setInstagramConnectionLogos(context)
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            setTikTokConnectionLogosForDayMode(context)
        } else {
            setTikTokConnectionLogosForNightMode(context)
        }
    }

    /**
     * Uses the same Google sizes as setConnectionPlatforms: 12sdp small and 18sdp medium.
     */
    private fun setGoogleConnectionLogos(context: Context) {
        //setting google connection logos
        getConnection("connessione_google")?.setLogo(
            Icon.LogoType.SMALL_ICON,
            Icon(
                icon = R.drawable.ic_google_18w_18h,
                width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp),
                height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
            )
        )
        getConnection("connessione_google")?.setLogo(
            Icon.LogoType.MEDIUM_ICON,
            Icon(
                icon = R.drawable.ic_google_18w_18h,
                width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp),
                height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
            )
        )
    }

    /**
     * Uses the same Facebook sizes as setConnectionPlatforms: 12sdp small and 18sdp medium.
     */
    private fun setFacebookConnectionLogos(context: Context) {
        //setting facebook connection logos
        getConnection("connessione_facebook")?.setLogo(
            Icon.LogoType.SMALL_ICON,
            Icon(
                icon = R.drawable.ic_facebook_18w_18h,
                width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp),
                height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
            )
        )
        getConnection("connessione_facebook")?.setLogo(
            Icon.LogoType.MEDIUM_ICON,
            Icon(
                icon = R.drawable.ic_facebook_18w_18h,
                width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp),
                height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
            )
        )
    }

    /**
     * Instagram's medium icon is 20sdp, larger than the other platforms' 18sdp.
     */
    private fun setInstagramConnectionLogos(context: Context) {
        getConnection("connessione_instagram")?.setLogo(
            Icon.LogoType.SMALL_ICON,
            Icon(
                icon = R.drawable.ic_instagram,
                width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp),
                height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
            )
        )
        getConnection("connessione_instagram")?.setLogo(
            Icon.LogoType.MEDIUM_ICON,
            Icon(
                icon = R.drawable.ic_instagram,
                width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._20sdp),
                height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._20sdp)
            )
        )
    }

    /**
     * Can be called directly to switch only the TikTok icons. It does nothing when no stored
     * connection has the TikTok id.
     */
    fun setTikTokConnectionLogosForDayMode(context: Context) {
        getConnection("connessione_tiktok")?.setLogo(
            Icon.LogoType.SMALL_ICON,
            Icon(
                icon = R.drawable.ic_tiktok,
                width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp),
                height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._15sdp)
            )
        )
        getConnection("connessione_tiktok")?.setLogo(
            Icon.LogoType.MEDIUM_ICON,
            Icon(
                icon = R.drawable.ic_tiktok,
                width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._17sdp),
                height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
            )
        )
    }

    /**
     * Night variant, using the same 13 by 15sdp and 17 by 18sdp sizes as the day icons.
     */
    fun setTikTokConnectionLogosForNightMode(context: Context) {
        getConnection("connessione_tiktok")?.setLogo(
            Icon.LogoType.SMALL_ICON,
            Icon(
                icon = R.drawable.ic_tiktok_night,
                width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp),
                height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._15sdp)
            )
        )
        getConnection("connessione_tiktok")?.setLogo(
            Icon.LogoType.MEDIUM_ICON,
            Icon(
                icon = R.drawable.ic_tiktok_night,
                width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._17sdp),
                height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
            )
        )
    }

    /**
     * Appends the Facebook blog feed and then the Instagram gallery feed to the given list. Each
     * has no description and only a medium globe icon.
     */
    private fun createWebsiteExternals(context: Context, activityWebsiteFeeds: MutableList<Feed>) {
        val facebookBlogWebsite = Feed(
            id = "facebook_social_blog",
            title = context.getString(R.string.website_facebook_blog),
            description = null,
            platformLogo = mutableMapOf(
                Icon.LogoType.MEDIUM_ICON to Icon(
                    icon = R.drawable.ic_globe_18w_18h,
                    width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp),
                    height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
                )
            )
        )
        val instagramGalleryWebsite = Feed(
            id = "instagram_social_gallery",
            title = context.getString(R.string.website_instagram_gallery),
            description = null,
            platformLogo = mutableMapOf(
                Icon.LogoType.MEDIUM_ICON to Icon(
                    icon = R.drawable.ic_globe_18w_18h,
                    width = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp),
                    height = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
                )
            )
        )
        activityWebsiteFeeds.add(facebookBlogWebsite)
        activityWebsiteFeeds.add(instagramGalleryWebsite)
    }

}
