/*
 * Crops the photos when asked, compresses them, and adds the resulting file sizes to the
 * fragment's totalUploadingBytes. ProgressInputStream divides the uploaded bytes by that total to
 * get its percentage. The upload then starts with both URI lists.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import it.lornero.prontoeasy.data.model.post_on_social_media.Photo
import it.lornero.prontoeasy.utils.Utils

suspend fun runPhotoUpload(
    cropPhotos: Boolean,
    fragment: PublishFragment,
    photos: List<Photo>,
    uploadToMinio: Boolean
) {
    if (cropPhotos) {
        fragment.cropPhotos(photos)
    }

    fragment.compressPhotos(photos)

    fragment.context?.let { context ->
        if (cropPhotos) {
            fragment.croppedPhotosUris?.let { uris ->
                for (uri in uris) {
                    fragment.totalUploadingBytes += Utils.getSizeFromUri(context, uri)
                }
            }
        }

        // Leaving the let skips only the compressed sizes; the upload call below still runs.
        if (!uploadToMinio) return@let

        fragment.compressedPhotosUris?.let { uris ->
            for (uri in uris) {
                fragment.totalUploadingBytes += Utils.getSizeFromUri(context, uri)
            }
        }
    }

    fragment.uploadingWithMinIO(fragment.compressedPhotosUris, fragment.croppedPhotosUris, null)
}
