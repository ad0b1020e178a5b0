/*
 * Binds ReviewPlatform items to rows with a name, an optional icon sized from the platform data,
 * and a check button that mirrors selected. Row taps and button taps both report the position to
 * OnItemClickListener. The listener must update selected and notify the adapter.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.intuit.sdp.R

import it.lornero.prontoeasy.data.model.reviews_managing.ReviewPlatform
import it.lornero.prontoeasy.databinding.ViewHolderReviewPlatformBinding

class PlatformsAdapter(
    private val platforms: List<ReviewPlatform>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<PlatformsAdapter.ViewHolder>() {

    var selectedPosition: Int = 0

    class ViewHolder(
        private val itemBinding: ViewHolderReviewPlatformBinding,
        private val onItemClickListener: OnItemClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * absoluteAdapterPosition is RecyclerView.NO_POSITION when the holder is not bound at tap
         * time.
         */
        init {
            itemBinding.root.setOnClickListener {
                onItemClickListener.onItemClicked(absoluteAdapterPosition)
            }

            itemBinding.btnSelect.setOnClickListener {
                onItemClickListener.onItemClicked(absoluteAdapterPosition)
            }
        }

        fun bindActivity(platform: ReviewPlatform) {
            itemBinding.platform.text = platform.name
            // Without an icon, the name gets a _13sdp start margin and the icon view is hidden.
            // With one, the margin drops to _7sdp next to the visible icon. Both branches set the
            // margin because holders are reused.
            if (platform.icon == null) {
                itemBinding.platform.also { activityTitle ->
                    (activityTitle.layoutParams as ViewGroup.MarginLayoutParams).also {
                        it.marginStart = itemBinding.root.resources
                            .getDimensionPixelSize(R.dimen._13sdp)
                        activityTitle.layoutParams = it
                    }
                }
                itemBinding.platformIcon.visibility = ViewGroup.GONE
            } else {
                itemBinding.platform.also { activityTitle ->
                    (activityTitle.layoutParams as ViewGroup.MarginLayoutParams).also {
                        it.marginStart = itemBinding.root.resources
                            .getDimensionPixelSize(R.dimen._7sdp)
                        activityTitle.layoutParams = it
                    }
                }
                itemBinding.platformIcon.visibility = ViewGroup.VISIBLE
                // platform.icon is non-null in this branch, so its resource, width and height can
                // be read directly.
                itemBinding.platformIcon.setImageResource(platform.icon.icon)
                // Width and height go straight into the layout params, so they are taken as
                // pixels. Reassigning layoutParams requests the new layout.
                itemBinding.platformIcon.also { icon ->
                    (icon.layoutParams).also {
                        it.width = platform.icon.width
                        it.height = platform.icon.height
                        icon.layoutParams = it
                    }
                }
            }

            // Set on every bind so a reused holder does not keep the check state of its previous
            // item.
            itemBinding.btnSelect.isChecked = platform.selected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewHolderReviewPlatformBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ViewHolder(binding, onItemClickListener)
    }

    override fun getItemCount(): Int {
        return platforms.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindActivity(platforms[position])
    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }
}
