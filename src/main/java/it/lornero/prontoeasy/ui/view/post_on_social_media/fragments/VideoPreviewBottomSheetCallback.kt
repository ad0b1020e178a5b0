/*
 * Unregisters the fragment's volume receiver when the video preview bottom sheet is hidden. The
 * receiver is read through a shared ObjectRef, so it is whichever listener is set at that moment.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref

class VideoPreviewBottomSheetCallback(
    private val volumeChangeListener: Ref.ObjectRef<PublishFragment.VolumeChangeListener?>,
    private val fragment: PublishFragment
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // Quando l'utente chiude il bottom sheet
            if (volumeChangeListener.element != null) {
                // A null reference means no receiver to remove, so nothing is unregistered.
                fragment.requireContext().unregisterReceiver(volumeChangeListener.element)
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
