/*
 * Shows a grid or list of photos in a RecyclerView and reports taps back by adapter position. Each
 * holder registers its click listener once, when it is created. A bind loads the photo's uri with
 * Glide and shows or hides the selection overlays from photo.selected. The caller owns the photos
 * list, so it must notify this adapter after changing a photo's selected flag, or the overlays
 * stay stale.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import it.lornero.prontoeasy.data.model.post_on_social_media.Photo
import it.lornero.prontoeasy.databinding.ViewHolderImageBinding

class ImagesAdapter(
    private var photos: List<Photo>,
    private val onImageSelected: OnImageSelected
) : RecyclerView.Adapter<ImagesAdapter.ImageViewHolder>() {

    class ImageViewHolder(
        private val itemBinding: ViewHolderImageBinding,
        onImageSelected: OnImageSelected
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.root.setOnClickListener {
                // absoluteAdapterPosition is NO_POSITION while a holder is being removed or is not
                // yet laid out. Skipping that case keeps -1 from reaching the callback.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onImageSelected.onImageSelected(absoluteAdapterPosition)
                }
            }
        }
        fun bindImage(photo: Photo) {
            // clearOnDetach cancels the Glide request when the view leaves the window and restarts
            // it on reattach. This limits work for rows scrolled off screen.
            Glide.with(itemBinding.root.context)
                .load(photo.uri)
                .into(itemBinding.image)
                .clearOnDetach()

            // Both overlays follow the same flag. GONE also removes them from layout while the
            // photo is unselected.
            itemBinding.removeView.visibility = if (photo.selected) View.VISIBLE else View.GONE
            itemBinding.checked.visibility = if (photo.selected) View.VISIBLE else View.GONE
        }
    }
    /**
     * Receives the tapped row's adapter position, and the caller maps it back into its own photo
     * list.
     */
    interface OnImageSelected {
        fun onImageSelected(position: Int)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding: ViewHolderImageBinding = ViewHolderImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ImageViewHolder(binding, onImageSelected)
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bindImage(photos[position])
    }
}
