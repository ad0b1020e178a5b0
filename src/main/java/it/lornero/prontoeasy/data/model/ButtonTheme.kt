/*
 * Immutable bundle of five ColorStateList tints, each able to vary with view state, plus three
 * plain Int values such as textColor.
 */
package it.lornero.prontoeasy.data.model

import android.content.res.ColorStateList

data class ButtonTheme(
    val backgroundTint: ColorStateList,
    val iconTint: ColorStateList,
    val viewSwitchTint: ColorStateList,
    val switchBackgroundTint: ColorStateList,
    val textColor: Int,
    val thumbnailBackground: Int,
    val disabledViewBackgroundTint: ColorStateList,
    val themeButtonStatus: Int,
)
