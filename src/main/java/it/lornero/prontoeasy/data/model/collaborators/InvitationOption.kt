/*
 * Describes one way of inviting a collaborator, with its icon, optional tint and labels.
 */
package it.lornero.prontoeasy.data.model.collaborators

import android.content.res.ColorStateList

data class InvitationOption (
    val type: Type,
    val icon: Int,
    val iconTint: ColorStateList?,
    val title: String,
    val subTitle: String,
){
    /**
     * The two invitation channels: email or Google.
     */
    enum class Type {
        VIA_EMAIL,
        VIA_GOOGLE;
    }
}
