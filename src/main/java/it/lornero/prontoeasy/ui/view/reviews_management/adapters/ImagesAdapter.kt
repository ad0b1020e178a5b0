/*
 * Shows a list of drawable resource ids as images loaded with Glide, and reports taps on an item
 * by its adapter position through OnItemClickListener.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import it.lornero.prontoeasy.databinding.ViewHolderReviewImageBinding

class ImagesAdapter(
    val images: List<Int>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<ImagesAdapter.ViewHolder>() {

    class ViewHolder(
        private val itemBinding: ViewHolderReviewImageBinding,
        onItemClickListener: OnItemClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * The listener is a plain constructor parameter, and init blocks can read constructor
         * parameters. The holder keeps no field for it.
         */
        init {
            itemBinding.root.setOnClickListener {
                onItemClickListener.onItemClicked(absoluteAdapterPosition)
            }
        }

        fun bindImage(image: Int) {
            // Glide treats an Int model as a resource id. The request is tied to the context of
            // the item's root view.
            Glide.with(itemView.rootView.context)
                .load(image)
                .into(itemBinding.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewHolderReviewImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ViewHolder(binding, onItemClickListener)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindImage(images[position])
    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }
}
