/*
 * Handles taps on promotional options. An interactive option has its enabled flag flipped and its
 * row redrawn. For the BRANDED_CONTENT and YOUR_BRAND tags, the matching fragment flag is then
 * copied from the new value, and the confirm button is rechecked. A non-interactive option runs
 * its disabled rationale callback instead.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import it.lornero.prontoeasy.data.model.post_on_social_media.PublishPlatformPromotionalOption
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.PublishPlatformPromotionalOptionsAdapter

class TikTokPromotionalOptionClickListener(
    private val publishPlatformPromotionalOptions: List<PublishPlatformPromotionalOption>,
    private val fragment: PublishFragment
) : PublishPlatformPromotionalOptionsAdapter.OnItemClickListener {


    override fun onItemClicked(position: Int) {
        // position indexes the list directly, so it must match the adapter row that was tapped.
        if (publishPlatformPromotionalOptions[position].isInteractive) {
            publishPlatformPromotionalOptions[position].apply {
                isEnabled = !isEnabled
            }
            (fragment.binding?.platformPublishOptions?.rvPromotional?.adapter as PublishPlatformPromotionalOptionsAdapter).notifyItemChanged(
                position
            )

            if (publishPlatformPromotionalOptions[position].tag == PublishPlatformPromotionalOption.PromotionalOption.BRANDED_CONTENT) {
                fragment.isBrandedContentSelected =
                    publishPlatformPromotionalOptions[position].isEnabled
            }

            if (publishPlatformPromotionalOptions[position].tag == PublishPlatformPromotionalOption.PromotionalOption.YOUR_BRAND) {
                fragment.isUserBrandSelected = publishPlatformPromotionalOptions[position].isEnabled
            }

            // Runs after both flags are synced so the check sees the new selection.
            fragment.checkConfirmPublishBtn()
        } else {
            publishPlatformPromotionalOptions[position].showDisabledRational.invoke()
        }
    }
}
