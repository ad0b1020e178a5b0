/*
 * Shows bitmap thumbnails, one per row, in the order of the given list. Each bind hands the bitmap
 * to Glide, which loads it into the row's thumbnail view.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import it.lornero.prontoeasy.databinding.ViewHolderThumbnailSliderBinding

class ThumbnailSliderAdapter(private val context: Context, private val thumbnails: List<Bitmap>) :
    RecyclerView.Adapter<ThumbnailSliderAdapter.ThumbnailViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        val binding = ViewHolderThumbnailSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThumbnailViewHolder(binding)
    }

    override fun getItemCount() = thumbnails.size

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        holder.bindThumbnail(thumbnails[position])
    }

    inner class ThumbnailViewHolder(private val itemBinding: ViewHolderThumbnailSliderBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bindThumbnail(bitmap: Bitmap) {
            // Glide is tied to the view's context, and loading into the same ImageView again
            // cancels any request left from the row's previous item.
            Glide.with(itemBinding.root.context)
                .load(bitmap)
                .into(itemBinding.thumbnail)
        }
    }
}
