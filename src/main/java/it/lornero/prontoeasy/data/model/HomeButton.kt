package it.lornero.prontoeasy.data.model

import android.content.res.ColorStateList
import it.lornero.prontoeasy.R

/**
 * A data class, so equals and hashCode compare every constructor property, including the navTo
 * lambda, which compares by reference. Most styling fields are var so a button can be restyled in
 * place.
 */
data class HomeButton(
    val key: String,
    var enabled: Boolean?,
    var elevation: Float?,
    val dayModeIcon: Int,
    val nightModeIcon: Int,
    val iconWidth: Int,
    val iconHeight: Int,
    val thumbnailIcon: Int?,
    var webIconDayMode: String?,
    var webIconNightMode: String?,
    var backgroundTint: ColorStateList?,
    var iconTint: ColorStateList?,
    var viewSwitchTint: ColorStateList?,
    var switchBackgroundTint: ColorStateList?,
    var textColor: Int?,
    var thumbnailBackground: Int?,
    var title: String?,
    val iconTopMargin: Int,
    val maxTitleHorizontalMargin: Int?,
    val minTitleHorizontalMargin: Int,
    val titleBottomMargin: Int,
    var indicatorVisible: Boolean = false,
    var disabledViewVisible: Boolean = false,
    var disabledViewBackgroundTint: ColorStateList?,
    var counterVisible: Boolean?,
    val counterMarginTop: Int = 0,
    val counterMarginEnd: Int = 0,
    var switchButtonVisible: Boolean?,
    var themeButtonStatus: Int,
    val rearrangeInfoItem: RearrangeInfoItem?,
    var navTo: () -> Unit,
){
    /**
     * Picks the row layout from rearrangeInfoItem alone: a null item means an ordinary button row,
     * a non-null item means an info row. The other fields never affect the choice.
     */
    val layoutType: Int
        get() = if (rearrangeInfoItem == null) { R.layout.view_holder_button_rearrange_list }
        else { R.layout.view_holder_info_rearrange_list }
}
