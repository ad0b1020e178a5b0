/*
 * Same fields and icon keys as AvailableModule, plus a nullable indicator; indicator is the only
 * var, so it can be changed after parsing.
 */
package it.lornero.prontoeasy.data.model.modules_index

import com.squareup.moshi.Json

data class ComingSoonModule (
    val id :                        Int?,
    val name :                      String?,
    val description :               String?,
    var indicator :                 Float?,
    @Json(name = "icon_android_lite_mode")  val lightIconUrl : String?,
    @Json(name = "icon_android_dark_mode")  val darkIconUrl : String?
)
