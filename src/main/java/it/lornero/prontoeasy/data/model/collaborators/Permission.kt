/*
 * Moshi model of a server permission: function_key becomes key, the iOS icon fields become
 * lightModeIcon and nightModeIcon, and checked can change.
 */
package it.lornero.prontoeasy.data.model.collaborators

import com.squareup.moshi.Json

data class Permission(
    val name: String,
    @Json(name = "function_key")
    val key: String,
    val visible: Int,
    val availability: Int,
    @Json(name = "icon_ios_lite_mode")
    val lightModeIcon: String,
    @Json(name = "icon_ios_dark_mode")
    val nightModeIcon: String,
    var checked: Boolean
)
