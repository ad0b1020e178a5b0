/*
 * Holds one selectable promotional option, tagged by kind, with mutable interactive and enabled
 * flags plus a callback.
 */
package it.lornero.prontoeasy.data.model.post_on_social_media

data class PublishPlatformPromotionalOption(
    val tag: PromotionalOption,
    val option: String,
    val description: String,
    var isInteractive: Boolean,
    var isEnabled: Boolean,
    val showDisabledRational: () -> Unit
) {
    enum class PromotionalOption {
        YOUR_BRAND,
        BRANDED_CONTENT
    }
}
