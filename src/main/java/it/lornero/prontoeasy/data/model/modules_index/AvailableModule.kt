/*
 * Module entry in which every field is nullable; the light and dark icon URLs are read from the
 * icon_android_lite_mode and icon_android_dark_mode keys.
 */
package it.lornero.prontoeasy.data.model.modules_index

import com.squareup.moshi.Json

data class AvailableModule (
    val id :                        Int?,
    val name :                      String?,
    val description :               String?,
    @Json(name = "icon_android_lite_mode")  val lightIconUrl : String?,
    @Json(name = "icon_android_dark_mode")  val darkIconUrl : String?
)
