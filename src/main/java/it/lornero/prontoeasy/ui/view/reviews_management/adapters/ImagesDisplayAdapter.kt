/*
 * Display-only counterpart of ImagesAdapter. It shows each drawable resource id in the list with
 * Glide and handles no clicks.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import it.lornero.prontoeasy.databinding.ViewHolderImageDisplayBinding

class ImagesDisplayAdapter(
    private val images: List<Int>
) : RecyclerView.Adapter<ImagesDisplayAdapter.ViewHolder>() {

    class ViewHolder(
        private val itemBinding: ViewHolderImageDisplayBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bindImage(image: Int) {
            // Each bind starts a new Glide load into the same image view, which replaces any
            // request left from the holder's previous item.
            Glide.with(itemView.rootView.context)
                .load(image)
                .into(itemBinding.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewHolderImageDisplayBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindImage(images[position])
    }
}
