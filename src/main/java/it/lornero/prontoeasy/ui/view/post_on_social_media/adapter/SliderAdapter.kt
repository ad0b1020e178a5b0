/*
 * Shows one page per photo, loaded with Glide, with a horizontal strip of platform logos under it.
 * The first page lists every publish platform; every later page leaves out platforms whose id is
 * "connessione_google".
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.data.model.connection.AppConnectionPublish
import it.lornero.prontoeasy.data.model.post_on_social_media.Photo
import it.lornero.prontoeasy.databinding.ViewHolderImageSliderBinding
import it.lornero.prontoeasy.ui.view.post_on_social_media.decorations.LogoDecorationSpaceSix

class SliderAdapter(
    private val photos: List<Photo>,
    private val publishPlatforms: List<AppConnectionPublish>,
) : RecyclerView.Adapter<SliderAdapter.SliderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        val binding = ViewHolderImageSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SliderViewHolder(binding)
    }

    override fun getItemCount() = photos.size

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        holder.bindImage(photos[position])
    }

    /**
     * Inner so the holder can read the adapter's publishPlatforms.
     */
    inner class SliderViewHolder(private val itemBinding: ViewHolderImageSliderBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bindImage(photo: Photo) {
            Glide.with(itemBinding.root.context)
                .load(photo.uri)
                .into(itemBinding.image)
            // During binding this is the position being bound. With three platforms, one of them
            // "connessione_google", page 0 shows three logos and every later page two.
            if (absoluteAdapterPosition == 0) {
                setPlatforms(publishPlatforms)
            } else {
                setPlatforms(publishPlatforms.filterNot { it.platform.id == "connessione_google" })
            }
        }

        private fun setPlatforms(connections: List<AppConnectionPublish>) {
            // Visibility follows the connection count, not the logo count, since mapNotNull below
            // drops platforms with no MEDIUM_ICON entry.
            itemBinding.rvPlatforms.visibility = if (connections.isNotEmpty()) View.VISIBLE else View.GONE
            itemBinding.rvPlatforms.layoutManager = LinearLayoutManager(itemBinding.root.context, LinearLayoutManager.HORIZONTAL, false)

            val logos = connections.mapNotNull { publish ->
                publish.platform.platformLogo[Icon.LogoType.MEDIUM_ICON]
            }

            itemBinding.rvPlatforms.adapter = LogosAdapter(logos)
            itemBinding.rvPlatforms.setHasFixedSize(true)

            // A recycled holder still carries the decoration from its earlier bind, so it is
            // removed before adding one; without this each rebind would stack more spacing.
            if (itemBinding.rvPlatforms.itemDecorationCount > 0) {
                itemBinding.rvPlatforms.removeItemDecorationAt(0)
            }
            itemBinding.rvPlatforms.addItemDecoration(LogoDecorationSpaceSix())
        }
    }
}
