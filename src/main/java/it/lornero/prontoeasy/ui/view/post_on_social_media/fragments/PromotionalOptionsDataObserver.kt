/*
 * Each time an adapter reports changed items, calls setTikTokBrandedAgreement if the option list
 * holds an enabled BRANDED_CONTENT entry, otherwise setTikTokMusicAgreement. The whole list is
 * read each time, so positionStart and itemCount are ignored.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import androidx.recyclerview.widget.RecyclerView

import it.lornero.prontoeasy.data.model.post_on_social_media.PublishPlatformPromotionalOption

class PromotionalOptionsDataObserver(
    private val publishPlatformPromotionalOptions: List<PublishPlatformPromotionalOption>,
    private val fragment: PublishFragment
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        // firstOrNull means only the first BRANDED_CONTENT entry counts.
        val isBrandedContent =
            publishPlatformPromotionalOptions.firstOrNull { it.tag == PublishPlatformPromotionalOption.PromotionalOption.BRANDED_CONTENT }

        // Check if there is a "Branded content" option enabled
        if (isBrandedContent != null && isBrandedContent.isEnabled) {
            fragment.setTikTokBrandedAgreement()
        } else {
            fragment.setTikTokMusicAgreement()
        }
    }
}
