/*
 * Enlarges the fragment's video thumbnail when its measured width is below _20sdp or, failing
 * that, its height is below _36sdp. It reads measured sizes, so it needs a finished layout; with
 * no binding both sizes count as 0.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import com.intuit.sdp.R

fun PublishFragment.scaleContentCoverVideo() {
    val idealWidth = resources.getDimensionPixelSize(R.dimen._20sdp)
    val idealHeight = resources.getDimensionPixelSize(R.dimen._36sdp)

    val realWidth = binding?.videoThumbnail?.measuredWidth ?: 0
    val realHeight = binding?.videoThumbnail?.measuredHeight ?: 0

    if (realWidth < idealWidth) {
        val diff = idealWidth - realWidth

        // Target 40px: real 10 gives diff 30, so 40/30 is added to the current scale; real 30
        // gives diff 10, so scale becomes 40/30.
        if (diff > realWidth) {
            val ratio = idealWidth.toFloat() / diff
            binding?.videoThumbnail?.apply { scaleY += ratio; scaleX += ratio }
        } else {
            val ratio = idealWidth.toFloat() / realWidth
            binding?.videoThumbnail?.apply { scaleY = ratio; scaleX = ratio }
        }

    } else if (realHeight < idealHeight) {
        val diff = idealHeight - realHeight

        if (diff > realHeight) {
            val ratio = idealHeight.toFloat() / diff
            binding?.videoThumbnail?.apply { scaleY += ratio; scaleX += ratio }
        } else {
            val ratio = idealHeight.toFloat() / realHeight

            binding?.videoThumbnail?.apply { scaleY = ratio; scaleX = ratio }
        }
    }
}
