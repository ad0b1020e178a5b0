package it.lornero.prontoeasy.data.model.post_on_social_media

/**
 * Unlike PublishPlatformOption, interactivity here is mutable and can change after creation.
 */
data class PublishPlatformPrivacyOption(
    val privacyOption: String,
    val icon: Int,
    val title: String,
    val description: String,
    var isInteractive: Boolean,
    var isEnabled: Boolean,
    val showDisabledRational : () -> Unit
)
