/*
 * Handles taps on TikTok privacy options so that toggling moves from the last selected row to the
 * tapped one. The option list sits in a shared ObjectRef, so each click reads whatever list the
 * fragment holds at that moment. The adapter's selectedOptionIndex records which row was toggled
 * last.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import it.lornero.prontoeasy.data.model.post_on_social_media.PublishPlatformPrivacyOption
import it.lornero.prontoeasy.databinding.DialogTiktokPrivacySettingsBinding
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.PublishPlatformPrivacyOptionsAdapter
import kotlin.jvm.internal.Ref

class TikTokPrivacyOptionClickListener(
    private val publishPlatformPrivacyOptions: Ref.ObjectRef<MutableList<PublishPlatformPrivacyOption>>,
    private val dialogBinding: DialogTiktokPrivacySettingsBinding,
    private val fragment: PublishFragment
) : PublishPlatformPrivacyOptionsAdapter.OnItemClickListener {
    override fun onItemClicked(position: Int) {
        // Rows that are not interactive are never toggled; tapping one only opens the fragment's
        // conflict dialog.
        if (publishPlatformPrivacyOptions.element[position].isInteractive) {
            // Toggle the previously selected option before toggling the clicked one
            (dialogBinding.rvOptions.adapter as PublishPlatformPrivacyOptionsAdapter).selectedOptionIndex
                .let { index ->
                    if (index != null) {
                        // The previous row is flipped back before the tapped one is flipped.
                        // Tapping the already selected row therefore flips it twice and leaves it
                        // unchanged.
                        publishPlatformPrivacyOptions.element[index].isEnabled =
                            !publishPlatformPrivacyOptions.element[index].isEnabled
                        (dialogBinding.rvOptions.adapter as PublishPlatformPrivacyOptionsAdapter).notifyItemChanged(
                            index
                        )
                    }
                }
            publishPlatformPrivacyOptions.element[position].isEnabled =
                !publishPlatformPrivacyOptions.element[position].isEnabled
            (dialogBinding.rvOptions.adapter as PublishPlatformPrivacyOptionsAdapter).notifyItemChanged(
                position
            )
            (dialogBinding.rvOptions.adapter as PublishPlatformPrivacyOptionsAdapter).selectedOptionIndex = (
                position
            )
        } else {
            fragment.showPromotionalContentConflictDialog()
        }
    }
}
