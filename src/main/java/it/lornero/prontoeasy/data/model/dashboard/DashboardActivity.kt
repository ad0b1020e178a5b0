/*
 * Describes one business activity for the dashboard: its name, description, address and URL, plus
 * a connection flag and page name for each social network, with Moshi mapping them from snake_case
 * keys.
 */
package it.lornero.prontoeasy.data.model.dashboard

import com.squareup.moshi.Json
import it.lornero.prontoeasy.data.model.activities_index.Address

/**
 * Every property is nullable, so a missing JSON key gives null; the var properties can be changed
 * after parsing, but name and description cannot.
 */
data class DashboardActivity(
    val name: String?,
    val description: String?,
    var address: Address?,
    var url: String?,
    @Json(name = "is_connected_to_facebook")
    var isConnectedToFacebook: Boolean?,
    @Json(name = "page_name_facebook")
    var facebookPageName: String?,
    @Json(name = "is_connected_to_google")
    var isConnectedToGoogle: Boolean?,
    @Json(name = "page_name_google")
    var googlePageName: String?,
    @Json(name= "is_connected_to_instagram")
    var isConnectedToInstagram: Boolean?,
    @Json(name = "page_name_instagram")
    var instagramPageName: String?,
    @Json(name = "is_connected_to_tiktok")
    var isConnectedToTikTok: Boolean?,
    @Json(name = "page_name_tiktok")
    var tiktokUsername: String?
)
