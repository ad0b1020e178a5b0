/*
 * Lists connected platforms with their current publish type for either a photo post or a video
 * post. The fixed postType decides whether each row looks up photoPostTypes or videoPostTypes. A
 * tap on the row fires a position-less callback. A tap on the type view fires a callback with the
 * row's adapter position, so the caller can open a type picker for that connection.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.IntRange
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.data.model.connection.AppConnectionPublish
import it.lornero.prontoeasy.databinding.ViewHolderPlatformOptionsBinding

/**
 * These are the only postType values that bindConnection handles. The IntRange annotation below
 * limits the argument to this 0..1 range for lint checks.
 */
private const val POST_PHOTO = 0
private const val POST_VIDEO = 1

class PlatformOptionsAdapter(
    @IntRange(from = POST_PHOTO.toLong(), to = POST_VIDEO.toLong()) private val postType: Int,
    private val connections: List<AppConnectionPublish>,
    private val onItemClickListener: OnItemClickListener,
    private val onTypeClickListener: OnTypeClickListener
) : RecyclerView.Adapter<PlatformOptionsAdapter.PlatformOptionViewHolder>() {

    /**
     * The holder is inner so bindConnection can read the adapter's postType.
     */
    inner class PlatformOptionViewHolder(
        private val itemBinding: ViewHolderPlatformOptionsBinding,
        onItemClickListener: OnItemClickListener,
        onTypeClickListener: OnTypeClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            // Every row reports the same callback with no position, so the listener cannot tell
            // which row was tapped.
            itemBinding.root.setOnClickListener {
                onItemClickListener.onItemClicked()
            }
            // Only taps on the type view carry a position, and NO_POSITION during removal or
            // before layout is skipped.
            itemBinding.postTypeView.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onTypeClickListener.onTypeClicked(absoluteAdapterPosition)
                }
            }
        }

        fun bindConnection(appConnectionPublish: AppConnectionPublish) {
            // A null small logo clears the bitmap, so a recycled row does not show another
            // platform's icon.
            itemBinding.platformIcon.let {
                appConnectionPublish.platform.getLogo(Icon.LogoType.SMALL_ICON).let { smallLogoId ->
                    if (smallLogoId != null) {
                        it.setImageResource(smallLogoId)
                    } else {
                        it.setImageBitmap(null)
                    }
                }
                // When a dimension is missing, it falls back to 0, which collapses the icon
                // instead of keeping the previous row's size.
                it.updateLayoutParams {
                    width = appConnectionPublish.platform.getLogoWidth(Icon.LogoType.SMALL_ICON) ?: 0
                    height = appConnectionPublish.platform.getLogoHeight(Icon.LogoType.SMALL_ICON) ?: 0
                }
            }

            // The resource string is a format pattern filled with the platform title.
            itemBinding.platformName.text = itemBinding.root.context.resources.getString(R.string.platform_options).format(appConnectionPublish.platform.title)

            // When postType is anything other than 0 or 1, the type text is left untouched.
            when (postType) {
                POST_PHOTO -> {
                    // This finds the first entry whose tag equals publishType. If publishType is
                    // "b" and the tags are "a" and "b", the row shows the second entry's type. A
                    // null list or no match shows an empty string.
                    itemBinding.type.text = appConnectionPublish.photoPostTypes?.firstOrNull {
                        it.tag == appConnectionPublish.publishType
                    }?.type ?: ""
                }
                POST_VIDEO -> {
                    // The lookup is the same as for photos but runs against the video post types
                    // list.
                    itemBinding.type.text = appConnectionPublish.videoPostTypes?.firstOrNull {
                        it.tag == appConnectionPublish.publishType
                    }?.type ?: ""
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClicked()
    }

    interface OnTypeClickListener {
        fun onTypeClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlatformOptionViewHolder {
        val binding = ViewHolderPlatformOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlatformOptionViewHolder(binding, onItemClickListener, onTypeClickListener)
    }

    override fun getItemCount(): Int {
        return connections.size
    }

    override fun onBindViewHolder(holder: PlatformOptionViewHolder, position: Int) {
        holder.bindConnection(connections[position])
    }
}
