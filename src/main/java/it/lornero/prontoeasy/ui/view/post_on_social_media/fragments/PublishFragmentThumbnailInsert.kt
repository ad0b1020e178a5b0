package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import android.graphics.Bitmap
import it.lornero.prontoeasy.databinding.DialogPickVideoThumbnailBinding
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.ThumbnailSliderAdapter

internal suspend fun notifyThumbnailInserted(
    dialogBinding: DialogPickVideoThumbnailBinding,
    primaryThumbnails: List<Bitmap>
) {
    // Layout is suppressed while thumbnails are loading; release it briefly to show the new one
    dialogBinding.rvThumbnails.suppressLayout(false)
    (dialogBinding.rvThumbnails.adapter as ThumbnailSliderAdapter).notifyItemInserted(
        primaryThumbnails.size - 1
    )
    // Suppression is restored because loading continues; the last index assumes the new bitmap was
    // appended.
    dialogBinding.rvThumbnails.suppressLayout(true)
}
