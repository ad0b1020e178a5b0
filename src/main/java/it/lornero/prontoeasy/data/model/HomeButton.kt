/*
 * Holds the display state of one home-screen button: its icons and their size, its tints, its
 * title and title margins, visibility flags for the indicator, counter, switch and disabled
 * overlay, and the action run on click. A secondary constructor maps a longer argument list onto
 * these fields and leaves the web icons and rearrangeInfoItem null. layoutType then picks the list
 * row layout from rearrangeInfoItem.
 */
package it.lornero.prontoeasy.data.model

import android.content.res.ColorStateList
import it.lornero.prontoeasy.R

/**
 * Most fields are var, so a button's look and state can be changed in place after creation. As a
 * data class, its equals, hashCode and copy cover only primary-constructor fields, navTo included.
 * Two buttons with equal values but different lambda instances are therefore not equal. The
 * indicator and disabled overlay start hidden, and the counter margins start at 0 unless given.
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
     * The form HomeButtonsRepository builds buttons with: default icon and size, the thumbnail
     * drawable, the title with its size and paddings, the switch of a default button and the
     * click action.
     */
    constructor(
        key: String,
        enabled: Boolean?,
        elevation: Float?,
        defaultIconDayMode: Int,
        defaultIconNightMode: Int,
        defaultButtonWidth: Int,
        defaultButtonHeight: Int,
        webIconDayMode: Int?,
        backgroundTint: ColorStateList?,
        iconTint: ColorStateList?,
        viewSwitchTint: ColorStateList?,
        switchBackgroundTint: ColorStateList?,
        textColor: Int?,
        thumbnailBackground: Int?,
        text: String?,
        textSize: Int,
        textHeightExpected: Int,
        paddingTop: Int,
        paddingDown: Int,
        descriptionVisibility: Boolean,
        disabledViewBackgroundTint: ColorStateList?,
        noAccountOwnershipButton: Boolean = false,
        webReviewsSize: Int = 0,
        webReviewsHeight: Int = 0,
        isImageThumbnail: Boolean = true,
        isDefaultButton: Boolean,
        themeButtonStatus: Int,
        action: () -> Unit,
    ) : this(
        key = key, enabled = enabled, elevation = elevation,
        dayModeIcon = defaultIconDayMode, nightModeIcon = defaultIconNightMode,
        iconWidth = defaultButtonWidth, iconHeight = defaultButtonHeight,
        thumbnailIcon = webIconDayMode, webIconDayMode = null, webIconNightMode = null,
        backgroundTint = backgroundTint, iconTint = iconTint, viewSwitchTint = viewSwitchTint,
        switchBackgroundTint = switchBackgroundTint, textColor = textColor,
        thumbnailBackground = thumbnailBackground, title = text,
        iconTopMargin = paddingTop, maxTitleHorizontalMargin = textHeightExpected,
        minTitleHorizontalMargin = textSize, titleBottomMargin = paddingDown,
        disabledViewBackgroundTint = disabledViewBackgroundTint,
        counterVisible = descriptionVisibility, switchButtonVisible = isDefaultButton,
        themeButtonStatus = themeButtonStatus, rearrangeInfoItem = null, navTo = action,
    )

    /**
     * Recomputed on each read and chosen only by whether rearrangeInfoItem is null: null gives the
     * button row layout and any item gives the info row layout. The secondary constructor always
     * passes null, so a button built through it reports the button row layout.
     */
    val layoutType: Int
        get() = if (rearrangeInfoItem == null) { R.layout.view_holder_button_rearrange_list }
        else { R.layout.view_holder_info_rearrange_list }
}
