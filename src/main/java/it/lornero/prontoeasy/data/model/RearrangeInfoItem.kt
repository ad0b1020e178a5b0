/*
 * Bundles the texts, optional background, tint and arrow flag, margins, subtitle colour and
 * end-constraint flag needed to style one info row.
 */
package it.lornero.prontoeasy.data.model

import android.content.res.ColorStateList

data class RearrangeInfoItem(
    val title: String,
    val subTitle: String,
    val background: Int?,
    val backgroundTint: ColorStateList?,
    val arrowIcon: Boolean?,
    val titleMarginStart: Int,
    val titleMarginTop: Int,
    val layoutMarginBottom: Int,
    val subTitleMarginBottom: Int,
    val subTitleTextColor: Int,
    val constraintEndToParent: Boolean,
)
