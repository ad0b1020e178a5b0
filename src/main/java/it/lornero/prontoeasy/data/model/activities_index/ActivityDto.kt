/*
 * Holds one activity as read from JSON through Moshi, where the @Json annotations map snake_case
 * keys onto Kotlin property names. It fills the shared Activity contract (id, uuid, name,
 * imageMap, url and selected) and also carries the plan, the user's modules, several nested
 * dashboard, telephone, schedule and website-status responses, and per-platform social connection
 * flags with page names and TikTok tokens.
 */
package it.lornero.prontoeasy.data.model.activities_index

import com.squareup.moshi.Json
import it.lornero.prontoeasy.data.model.dashboard.DashboardModelResponse
import it.lornero.prontoeasy.data.model.dashboard_times.DashboardTimesModelResponse
import it.lornero.prontoeasy.data.model.emergency_telephone.EmergencyTelephoneModelResponse
import it.lornero.prontoeasy.data.model.schedule_index.ScheduleModelResponse
import it.lornero.prontoeasy.data.model.telephones.TelephonesModelResponse
import it.lornero.prontoeasy.data.model.website_status_check.WebsiteStatusCheckModelResponse

data class ActivityDto(
    override val id: Int,
    override var uuid: String,
    override var name: String? = null,
    @Json(name = "activity_type")
    var activityType: ActivityType? = null,
    var address: Address? = null,
    var description: String? = null,
    @Json(name = "image_map")
    override val imageMap: String?,
    override var url: String? = null,
    override var selected: Int?,
    val plan: Plan?,
    @Json(name = "current_activity_user")
    val userModules: UserModules?,
    var dashboard: DashboardModelResponse?,
    var emergencyTelephone: EmergencyTelephoneModelResponse?,
    var dashboardTimes: DashboardTimesModelResponse?,
    var telephones: TelephonesModelResponse?,
    var websiteStatus: WebsiteStatusCheckModelResponse?,
    var schedule: ScheduleModelResponse?,
    @Json(name = "connected_to_facebook") var isConnectedToFacebook: Boolean?,
    @Json(name = "page_name_facebook") var facebookPageName: String?,
    @Json(name = "connected_to_google") var isConnectedToGoogle: Boolean?,
    @Json(name = "page_name_google") var googlePageName: String?,
    @Json(name = "connected_to_instagram") var isConnectedToInstagram: Boolean?,
    @Json(name = "page_name_instagram") var instagramPageName: String?,
    @Json(name = "connected_to_tiktok") var isConnectedToTikTok: Boolean?,
    @Json(name = "page_name_tiktok") var tiktokUsername: String?,
    @Json(name = "tiktok_access_token") var tiktokAccessToken: String?,
    @Json(name = "tiktok_refresh_token") var tiktokRefreshToken: String?
) : Activity
