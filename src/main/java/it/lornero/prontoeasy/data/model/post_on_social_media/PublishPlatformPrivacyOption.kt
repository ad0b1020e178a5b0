/*
 * Privacy choice with an Int icon, title and description. Only isInteractive and isEnabled can
 * change after construction.
 */
package it.lornero.prontoeasy.data.model.post_on_social_media

data class PublishPlatformPrivacyOption(
    val privacyOption: String,
    val icon: Int,
    val title: String,
    val description: String,
    var isInteractive: Boolean,
    var isEnabled: Boolean,
    val showDisabledRational : () -> Unit
)

/**
 * Each privacy constant's value equals its own name.
 */
const val PUBLIC_TO_EVERYONE: String = "PUBLIC_TO_EVERYONE"
const val MUTUAL_FOLLOW_FRIENDS: String = "MUTUAL_FOLLOW_FRIENDS"
const val FOLLOWER_OF_CREATOR: String = "FOLLOWER_OF_CREATOR"

const val SELF_ONLY: String = "SELF_ONLY"
