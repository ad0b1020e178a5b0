/*
 * Handles taps on publish options. An interactive option has its enabled flag toggled and its row
 * redrawn, while a non-interactive one runs its disabled rationale callback. No fragment flags or
 * confirm check are touched here.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import it.lornero.prontoeasy.data.model.post_on_social_media.PublishPlatformOption
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.PublishPlatformOptionsAdapter

class TikTokPublishOptionClickListener(
    private val publishPlatformOptions: List<PublishPlatformOption>,
    private val fragment: PublishFragment
) : PublishPlatformOptionsAdapter.OnItemClickListener {

    override fun onItemClicked(position: Int) {
        if (publishPlatformOptions[position].isInteractive) {
            publishPlatformOptions[position].apply { isEnabled = !isEnabled }

            (fragment.binding?.platformPublishOptions?.rvOptions?.adapter as PublishPlatformOptionsAdapter).notifyItemChanged(position)
        } else {
            publishPlatformOptions[position].showDisabledRational.invoke()
        }
    }
}
