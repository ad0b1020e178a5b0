package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import it.lornero.prontoeasy.databinding.DialogPickVideoThumbnailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadThumbnailFrames(
    pickerSlots: Int,
    mediaMetaDataRetriever: MediaMetadataRetriever,
    threshold: Long,
    primaryThumbnails: MutableList<Bitmap>,
    dialogBinding: DialogPickVideoThumbnailBinding
) {
    repeat(pickerSlots) { index ->
        try {
            // Frame times are index * threshold in microseconds, so threshold 2_000_000 asks for
            // frames at 0 s, 2 s, 4 s and so on.
            mediaMetaDataRetriever.getFrameAtTime(index * threshold)?.let { bitmap ->
                primaryThumbnails.add(bitmap)
                // Switch to the Main thread for UI updates
                withContext(Dispatchers.Main) {
                    // Every added frame re-renders the whole list, so thumbnails appear one at a
                    // time.
                    notifyThumbnailInserted(dialogBinding, primaryThumbnails)
                }
            }
        } catch (e: Exception) {
            // A frame that can't be retrieved is skipped, so the thumbnails picked before
            // are still displayed.
        }
    }

    // The retriever is released here, so callers must not use it afterwards.
    mediaMetaDataRetriever.release()

}
