/*
 * Scales the dialog's video view up when its measured width, or else its height, falls below a
 * fixed sdp size. The same factor is set on both axes to keep its shape.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import com.intuit.sdp.R
import it.lornero.prontoeasy.databinding.DialogConfirmVideosPublishBinding

internal fun fitVideoViewToDialog(fragment: PublishFragment, dialogBinding: DialogConfirmVideosPublishBinding) {
    val stdWidth = fragment.resources.getDimensionPixelSize(R.dimen._133sdp)
    val stdHeight = fragment.resources.getDimensionPixelSize(R.dimen._177sdp)
    val videoViewWidth = dialogBinding.videoView.measuredWidth
    val videoViewHeight = dialogBinding.videoView.measuredHeight

    // Width is checked first; height is only considered when the width already meets the standard.
    when {
        videoViewWidth < stdWidth -> {
            val delta = stdWidth - videoViewWidth

            // With stdWidth 300, a width of 100 gives delta 200, so 1.5 is added to the current
            // scale. A width of 200 gives delta 100, so the scale becomes exactly 1.5.
            if (delta > videoViewWidth) {
                dialogBinding.videoView.scaleY += stdWidth.toFloat() / delta
                dialogBinding.videoView.scaleX += stdWidth.toFloat() / delta
            } else {
                dialogBinding.videoView.scaleY = stdWidth / videoViewWidth.toFloat()
                dialogBinding.videoView.scaleX = stdWidth / videoViewWidth.toFloat()
            }
        }
        videoViewHeight < stdHeight -> {
            val delta = stdHeight - videoViewHeight

            if (delta > videoViewHeight) {
                dialogBinding.videoView.scaleY += stdHeight.toFloat() / delta
                dialogBinding.videoView.scaleX += stdHeight.toFloat() / delta
            } else {
                dialogBinding.videoView.scaleY = stdHeight / videoViewHeight.toFloat()
                dialogBinding.videoView.scaleX = stdHeight / videoViewHeight.toFloat()
            }
        }
    }
}
