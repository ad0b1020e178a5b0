/*
 * Resizes the thumbnail picker dialog's selected-thumbnail view and its video view once they have
 * had a short time to be measured, using sdp dimension resources as size targets. Each view is
 * checked on width first, and on height only when its width is not short. Depending on how far the
 * measured size is from the target, the chosen branch either adds a factor to the view's current
 * scale or replaces the scale outright.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import com.intuit.sdp.R
import it.lornero.prontoeasy.databinding.DialogPickVideoThumbnailBinding
import kotlinx.coroutines.delay

internal suspend fun scaleThumbnailPickerViews(
    fragment: PublishFragment,
    dialogBinding: DialogPickVideoThumbnailBinding,
    thumbnailWidth: Int,
    thumbnailHeight: Int
) {
    // Give the views time to be measured
    delay(50)

    val thumbnailWidthSDP = fragment.resources.getDimensionPixelSize(R.dimen._28sdp)
    val thumbnailHeightSdp = fragment.resources.getDimensionPixelSize(R.dimen._45sdp)

    val selectedThumbnailWidth = dialogBinding.pickerIi.measuredWidth
    val selectedThumbnailHeight = dialogBinding.pickerIi.measuredHeight

    // The trigger compares against the caller's thumbnailWidth, but the factor is computed from
    // the 28sdp dimension, so the two sizes play different roles.
    if (selectedThumbnailWidth < thumbnailWidth) {
        val widthDiff = thumbnailWidthSDP - selectedThumbnailWidth

        // If the view is less than half the target, the factor is added to the current scale. For
        // example, with a 28sdp value of 84 px and a measured width of 30, the difference is 54,
        // so 84/54 ≈ 1.56 is added and scale 1 becomes about 2.56. A measured width of 0 gives a
        // factor of exactly 1 here, so this path never divides by zero.
        if (widthDiff > selectedThumbnailWidth) {
            val scaleFactor = (thumbnailWidthSDP.toFloat() / widthDiff)
            dialogBinding.pickerIi.scaleY += scaleFactor
            dialogBinding.pickerIi.scaleX += scaleFactor
        } else {
            // Otherwise the scale is set directly to target/measured: a measured width of 50
            // against 84 gives 1.68, and a width above 84 gives a factor below 1, which shrinks
            // the view.
            val scaleFactor = (thumbnailWidthSDP.toFloat() / selectedThumbnailWidth)
            dialogBinding.pickerIi.scaleY = scaleFactor
            dialogBinding.pickerIi.scaleX = scaleFactor
        }

    } else if (selectedThumbnailHeight < thumbnailHeight) {
        val heightDiff = thumbnailHeightSdp - selectedThumbnailHeight

        if (heightDiff > selectedThumbnailHeight) {
            val scaleFactor = (thumbnailHeightSdp.toFloat() / heightDiff)
            dialogBinding.pickerIi.scaleY += scaleFactor
            dialogBinding.pickerIi.scaleX += scaleFactor
        } else {
            val scaleFactor = (thumbnailHeightSdp.toFloat() / selectedThumbnailHeight)
            dialogBinding.pickerIi.scaleY = scaleFactor
            dialogBinding.pickerIi.scaleX = scaleFactor
        }
    }

    // The video view uses the same two-step rule, with the 133sdp and 177sdp dimensions as both
    // the minimum sizes and the scaling targets.
    val minVideoWidthDp = fragment.resources.getDimensionPixelSize(R.dimen._133sdp)
    val minVideoHeightDp = fragment.resources.getDimensionPixelSize(R.dimen._177sdp)

    val videoViewWidth = dialogBinding.videoView.measuredWidth
    val videoViewHeight = dialogBinding.videoView.measuredHeight

    if (videoViewWidth < minVideoWidthDp) {
        val widthDiff = minVideoWidthDp - videoViewWidth

        if (widthDiff > videoViewWidth) {
            val scaleFactor = (minVideoWidthDp.toFloat() / widthDiff)
            dialogBinding.videoView.scaleY += scaleFactor
            dialogBinding.videoView.scaleX += scaleFactor
        } else {
            val scaleFactor = (minVideoWidthDp.toFloat() / videoViewWidth)
            dialogBinding.videoView.scaleY = scaleFactor
            dialogBinding.videoView.scaleX = scaleFactor
        }

    } else if (videoViewHeight < minVideoHeightDp) {
        val heightDiff = minVideoHeightDp - videoViewHeight

        if (heightDiff > videoViewHeight) {
            val scaleFactor = (minVideoHeightDp.toFloat() / heightDiff)
            dialogBinding.videoView.scaleY += scaleFactor
            dialogBinding.videoView.scaleX += scaleFactor
        } else {
            val scaleFactor = (minVideoHeightDp.toFloat() / videoViewHeight)
            dialogBinding.videoView.scaleY = scaleFactor
            dialogBinding.videoView.scaleX = scaleFactor
        }
    }
}
