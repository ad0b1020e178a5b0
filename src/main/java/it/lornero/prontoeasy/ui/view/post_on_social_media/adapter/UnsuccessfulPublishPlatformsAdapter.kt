/*
 * Renders a list of platform publish results as rows that can expand to show the publish error.
 * Each bind sets the platform's small logo and its size, a title chosen by platform type, and the
 * error text, then applies the row's toggle state. Clicking a row only reports its adapter
 * position to OnToggleListener; the adapter never changes a toggle on click. During bind, the
 * EXPANDING and COLLAPSING states animate the arrow and are then rewritten to EXPANDED or
 * COLLAPSED inside the shared result objects, so later rebinds apply the final state without
 * animating again.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.data.model.connection.Feed
import it.lornero.prontoeasy.data.model.connection.PlatformPublishResult
import it.lornero.prontoeasy.data.model.connection.SocialConnection
import it.lornero.prontoeasy.databinding.ViewHolderUnsuccessfulPublishPlatformBinding

/**
 * Holds the caller's list by reference: the item count follows its size, and binding writes the
 * toggle field of its items.
 */
class UnsuccessfulPublishPlatformsAdapter(
    private val publishPlatformResults: List<PlatformPublishResult>,
    private val onToggleListener: OnToggleListener
) : RecyclerView.Adapter<UnsuccessfulPublishPlatformsAdapter.UnsuccessfulPublishPlatformViewHolder>() {

    interface OnToggleListener {
        /**
         * The position is absoluteAdapterPosition, which is RecyclerView.NO_POSITION (-1) when the
         * holder no longer maps to an item.
         */
        fun onToggled(position: Int)
    }

    class UnsuccessfulPublishPlatformViewHolder(
        private val itemBinding: ViewHolderUnsuccessfulPublishPlatformBinding,
        onToggleListener: OnToggleListener)
        : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            // Registered once per holder, so the position is read at click time and stays correct
            // after the holder is recycled.
            itemBinding.platformView.setOnClickListener { onToggleListener.onToggled(absoluteAdapterPosition) }
        }

        fun bindPlatformResult(platformPublishResult: PlatformPublishResult) {
            val logo =
                platformPublishResult.platformPublish.platform.getLogo(Icon.LogoType.SMALL_ICON)
            if (logo != null) {
                itemBinding.platformIcon.setImageResource(logo)
            } else {
                // Clears the image so a recycled row never keeps the previous platform's logo.
                itemBinding.platformIcon.setImageBitmap(null)
            }
            // Reassigning layoutParams triggers a new layout; a null dimension becomes 0, so a
            // platform with no small-icon width gets an icon 0 pixels wide.
            itemBinding.platformIcon.layoutParams = itemBinding.platformIcon.layoutParams.apply {
                width =
                    platformPublishResult.platformPublish.platform.getLogoWidth(Icon.LogoType.SMALL_ICON)
                        ?: 0
                height =
                    platformPublishResult.platformPublish.platform.getLogoHeight(Icon.LogoType.SMALL_ICON)
                        ?: 0
            }
            // Only SocialConnection and Feed have a title source; any other platform type makes
            // binding throw.
            when (val platform = platformPublishResult.platformPublish.platform) {
                is SocialConnection -> {
                    itemBinding.platformTitle.setText(platform.connectionCredentials.connectedIdentifier)
                }
                is Feed -> {
                    itemBinding.platformTitle.setText(platform.title)
                }
                else -> {
                    throw IllegalArgumentException("Unsupported platform type")
                }
            }

            // When the publish has no error, the row shows the not_available string instead.
            itemBinding.publishIssue.setText(
                platformPublishResult.platformPublish.publishError?.message
                    ?: itemView.context.resources.getString(R.string.not_available)
            )

            handleToggleUi(platformPublishResult)
        }

        private fun handleToggleUi(platformPublishResult: PlatformPublishResult) {
            // The transitional states animate and then settle, so EXPANDING plays its 400 ms turn
            // to -180 degrees once and becomes EXPANDED.
            when (platformPublishResult.toggle) {
                PlatformPublishResult.Toggle.EXPANDED -> {
                    itemBinding.optionsToggle.rotation = -180f
                    itemBinding.divider.visibility = View.VISIBLE
                    itemBinding.publishIssue.visibility = View.VISIBLE
                }

                PlatformPublishResult.Toggle.EXPANDING -> {
                    itemBinding.optionsToggle.animate()
                        .rotation(-180f)
                        .setDuration(400)
                    itemBinding.divider.visibility = View.VISIBLE
                    itemBinding.publishIssue.visibility = View.VISIBLE
                    // Without this write, every rebind of the item, such as after scrolling, would
                    // replay the animation.
                    platformPublishResult.toggle = PlatformPublishResult.Toggle.EXPANDED
                }

                PlatformPublishResult.Toggle.COLLAPSED -> {
                    itemBinding.optionsToggle.rotation = 0f
                    itemBinding.divider.visibility = View.GONE
                    itemBinding.publishIssue.visibility = View.GONE
                }

                PlatformPublishResult.Toggle.COLLAPSING -> {
                    itemBinding.optionsToggle.animate()
                        .rotation(0f)
                        .setDuration(400)
                    // The divider and issue hide at once, while the arrow is still turning back to
                    // 0.
                    itemBinding.divider.visibility = View.GONE
                    itemBinding.publishIssue.visibility = View.GONE
                    platformPublishResult.toggle = PlatformPublishResult.Toggle.COLLAPSED
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UnsuccessfulPublishPlatformViewHolder {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself.
        return UnsuccessfulPublishPlatformViewHolder(
            ViewHolderUnsuccessfulPublishPlatformBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onToggleListener
        )
    }

    override fun getItemCount() = publishPlatformResults.size

    override fun onBindViewHolder(holder: UnsuccessfulPublishPlatformViewHolder, position: Int) {
        // The result at this position is bound and may have its toggle moved to a final state.
        holder.bindPlatformResult(publishPlatformResults[position])
    }
}
