/*
 * Shows photo thumbnails for choosing a cover image and reports taps by adapter position. Each
 * holder's click listener is set once, at creation. A bind loads the uri with Glide and shows the
 * highlight view only for the photo whose selectedForCover flag is true. The caller must update
 * those flags and notify the adapter.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import it.lornero.prontoeasy.data.model.post_on_social_media.Photo
import it.lornero.prontoeasy.databinding.ViewHolderImagePreviewBinding

class ImagesPreviewAdapter(
    private var images: List<Photo>,
    private val onImageSelected: OnImageSelected
) : RecyclerView.Adapter<ImagesPreviewAdapter.ImageViewHolder>() {

    class ImageViewHolder(
        private val itemBinding: ViewHolderImagePreviewBinding,
        onImageSelected: OnImageSelected
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.root.setOnClickListener {
                // This guards against NO_POSITION during removal or before layout, so -1 is never
                // sent to the listener.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onImageSelected.onImageSelected(absoluteAdapterPosition)
                }
            }
        }
        fun bindImage(photo: Photo) {
            // When the view detaches, clearOnDetach drops the Glide request, and the request
            // restarts on reattach.
            Glide.with(itemBinding.root.context)
                .load(photo.uri)
                .into(itemBinding.image)
                .clearOnDetach()
            // INVISIBLE keeps the highlight's layout space, so a thumbnail keeps its size when the
            // cover changes.
            itemBinding.selectedView.visibility = if (photo.selectedForCover) View.VISIBLE else View.INVISIBLE
        }
    }

    interface OnImageSelected {
        fun onImageSelected(position: Int)
    }

    /**
     * This public index starts at the first photo. bindImage reads photo.selectedForCover, not
     * this field.
     */
    var selectedCoverIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding: ViewHolderImagePreviewBinding = ViewHolderImagePreviewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ImageViewHolder(binding, onImageSelected)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bindImage(images[position])
    }
}
