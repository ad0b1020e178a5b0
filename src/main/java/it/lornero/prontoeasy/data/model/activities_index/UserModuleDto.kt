/*
 * Implements UserModule for JSON input: key comes from function_key, and the day and night icons
 * come from icon_ios_lite_mode and icon_ios_dark_mode.
 */
package it.lornero.prontoeasy.data.model.activities_index

import com.squareup.moshi.Json

data class UserModuleDto(
    override val id: Int,
    override val description: String?,
    @Json(name = "function_key") override val key: String?,
    @Json(name = "icon_ios_lite_mode") override val webIconDayMode: String?,
    @Json(name = "icon_ios_dark_mode") override val webIconNightMode: String?
) : UserModule
