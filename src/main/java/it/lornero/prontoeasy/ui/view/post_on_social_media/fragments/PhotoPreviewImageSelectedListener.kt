/*
 * Marks exactly one photo as the cover when one is tapped in the preview dialog. The flag lives on
 * each entry of the view model's publishingPhotos list, and the dialog's adapter is told which
 * rows to redraw.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import it.lornero.prontoeasy.databinding.DialogChoosePhotoPostPreviewBinding
import it.lornero.prontoeasy.ui.view.post_on_social_media.adapter.ImagesPreviewAdapter

class PhotoPreviewImageSelectedListener(
    private val fragment: PublishFragment,
    private val dialogBinding: DialogChoosePhotoPostPreviewBinding
): ImagesPreviewAdapter.OnImageSelected {
    override fun onImageSelected(position: Int) {
        // Clears every photo that is currently marked, even the tapped one, and refreshes those
        // rows.
        fragment.managePublishViewModel.publishingPhotos.forEachIndexed { index, photo ->
            if(photo.selectedForCover){
                fragment.managePublishViewModel.publishingPhotos[index].selectedForCover = !fragment.managePublishViewModel.publishingPhotos[index].selectedForCover
                (dialogBinding.rvPhotos.adapter as ImagesPreviewAdapter).notifyItemChanged(index)
            }
        }
        // Here the tapped flag is always false, so flipping it sets true. Tapping an already
        // chosen photo keeps it chosen.
        fragment.managePublishViewModel.publishingPhotos[position].selectedForCover = !fragment.managePublishViewModel.publishingPhotos[position].selectedForCover
        (dialogBinding.rvPhotos.adapter as ImagesPreviewAdapter).notifyItemChanged(position)
    }
}
