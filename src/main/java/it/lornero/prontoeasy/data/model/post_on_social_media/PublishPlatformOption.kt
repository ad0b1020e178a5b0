/*
 * Toggleable publish setting tagged by PublishOptions. isEnabled changes in place, and
 * showDisabledRational is a callback supplied by the caller.
 */
package it.lornero.prontoeasy.data.model.post_on_social_media

data class PublishPlatformOption(
    val optionTag: PublishOptions,
    val option: String,
    val isInteractive: Boolean,
    var isEnabled: Boolean,
    val showDisabledRational : () -> Unit
) {
    enum class PublishOptions {
        Comment,
        Duet,
        Stitch,
    }
}
