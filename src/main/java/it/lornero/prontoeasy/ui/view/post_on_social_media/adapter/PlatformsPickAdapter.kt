/*
 * Shows a list of publish targets as two kinds of row: app connections and website feeds.
 * getItemViewType maps each item's runtime class to a view type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the item back and hands it to that row's bind
 * method. Both bind methods draw the item's selection state. The two in-between states play a
 * short background and check-icon animation, then write the settled state back into the item, so
 * the next bind draws it without animating. Clicks only report the row position to the listener;
 * the adapter never changes a selection on its own.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.adapter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.drawable.TransitionDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.data.model.Icon
import it.lornero.prontoeasy.data.model.connection.AppConnectionPublish
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.connection.Feed
import it.lornero.prontoeasy.data.model.connection.FeedPublish
import it.lornero.prontoeasy.data.model.connection.PlatformPublish
import it.lornero.prontoeasy.databinding.ViewHolderPlatformPickBinding
import it.lornero.prontoeasy.databinding.ViewHolderWebsiteFeedBinding

/**
 * The two view type values must differ, and getItemViewType and onCreateViewHolder must use the
 * same pair.
 */
private const val TYPE_PLATFORM_PICK = 0

private const val TYPE_WEBSITE_FEED = 1

/**
 * Both background arguments are drawable resource ids, used with setBackgroundResource for settled
 * states and with ContextCompat.getDrawable for transitions. The list is kept as passed in, and
 * binding mutates the selection of its items in place.
 */
class PlatformsPickAdapter(
    private val publishItems: List<PlatformPublish>,
    private val selectedBackground: Int,
    private val unselectedBackground: Int,
    private val onConnectionClickListener: OnConnectionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "PlatformsPickAdapter"
    }

    /**
     * viewType is whatever getItemViewType returned for the position. Views are inflated with
     * attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PLATFORM_PICK -> {
                val binding = ViewHolderPlatformPickBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                PlatformsPickViewHolder(binding, onConnectionClickListener)
            }
            TYPE_WEBSITE_FEED -> {
                val binding = ViewHolderWebsiteFeedBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                FeedPublishViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return publishItems.size
    }

    /**
     * The holder class was picked from this position's view type, so each cast matches the item
     * class that chose it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlatformsPickViewHolder) {
            val appConnectionPublish: AppConnectionPublish = publishItems[position] as AppConnectionPublish
            holder.bindConnection(appConnectionPublish)
        } else if (holder is FeedPublishViewHolder) {
            val feedPublish: FeedPublish = publishItems[position] as FeedPublish
            holder.bindFeed(feedPublish)
        }
    }

    /**
     * For a list of [AppConnectionPublish, FeedPublish, AppConnectionPublish] this returns 0, 1,
     * 0. Any other PlatformPublish subtype throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (publishItems[position]) {
            is AppConnectionPublish -> TYPE_PLATFORM_PICK
            is FeedPublish -> TYPE_WEBSITE_FEED
            else -> throw IllegalArgumentException("Unsupported data type")
        }
    }

    /**
     * Inner so bindConnection can read the adapter's background ids. The constructor's listener
     * parameter shadows the adapter's own listener inside init.
     */
    inner class PlatformsPickViewHolder(
        val itemBinding: ViewHolderPlatformPickBinding,
        onConnectionClickListener: OnConnectionClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemView.setOnClickListener {
                // The position is NO_POSITION while the row is being removed or before layout.
                // Checking it avoids reporting -1 as an index.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onConnectionClickListener.onConnectionClicked(absoluteAdapterPosition)
                }
            }
        }

        fun bindConnection(appConnectionPublish: AppConnectionPublish) {
            // Set the platform icon
            val logo = appConnectionPublish.platform.getLogo(Icon.LogoType.MEDIUM_ICON)
            // getLogo gives a nullable resource id. On null the image is cleared, so a recycled
            // row does not keep the previous row's icon.
            logo?.let {
                itemBinding.platformIcon.setImageResource(it)
            } ?: itemBinding.platformIcon.setImageBitmap(null)

            // Set the logo dimensions using MEDIUM_ICON as default
            itemBinding.platformIcon.layoutParams = itemBinding.platformIcon.layoutParams.apply {
                // A missing width or height falls back to 0, which gives the icon no size at all.
                // Reassigning layoutParams makes the view request a new layout.
                width = appConnectionPublish.platform.getLogoWidth(Icon.LogoType.MEDIUM_ICON) ?: 0
                height = appConnectionPublish.platform.getLogoHeight(Icon.LogoType.MEDIUM_ICON) ?: 0
            }

            // Set the platform title
            itemBinding.platformTitle.text = (appConnectionPublish.platform as? Connection)?.connectionCredentials?.connectedIdentifier ?: ""

            // Handle the selection state
            when (appConnectionPublish.selection) {
                // Settled states set the background and check icon directly, with no animation.
                PlatformPublish.Selection.UNSELECTED -> {
                    // Set unselected background and hide the check icon
                    itemBinding.root.setBackgroundResource(unselectedBackground)
                    itemBinding.icCheck.alpha = 0f
                    itemBinding.icCheck.visibility = View.GONE  // Ensure it's GONE
                }

                // The transition plays once per bind. The item is then switched to SELECTED, so
                // scrolling the row off and back draws it statically.
                PlatformPublish.Selection.SELECTING -> {
                    // Set the transition from unselected to selected
                    val fromDrawable = ContextCompat.getDrawable(itemBinding.root.context, unselectedBackground)
                    val toDrawable = ContextCompat.getDrawable(itemBinding.root.context, selectedBackground)

                    // The icon starts GONE in the unselected state, so it is made VISIBLE when the
                    // fade-in starts. The animator uses the default ValueAnimator duration because
                    // none is set.
                    val animator = ObjectAnimator.ofFloat(itemBinding.icCheck, "alpha", 0f, 1f)
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            itemBinding.icCheck.visibility = View.VISIBLE
                        }
                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    animator.start()

                    // Layer 0 is the old background and layer 1 the new one. startTransition(250)
                    // fades layer 1 in over 250 ms. With cross-fade off, layer 0 stays fully drawn
                    // underneath.
                    val transitionDrawable = TransitionDrawable(arrayOf(fromDrawable, toDrawable))
                    transitionDrawable.isCrossFadeEnabled = false
                    itemBinding.root.background = transitionDrawable
                    transitionDrawable.startTransition(250) // 250 milliseconds for the transition

                    // The settled state is written straight after the animations start, not when
                    // they finish.
                    appConnectionPublish.selection = PlatformPublish.Selection.SELECTED
                }

                PlatformPublish.Selection.UNSELECTING -> {
                    // Set the transition from selected to unselected
                    val fromDrawable = ContextCompat.getDrawable(itemBinding.root.context, selectedBackground)
                    val toDrawable = ContextCompat.getDrawable(itemBinding.root.context, unselectedBackground)

                    // GONE is applied only when the fade-out ends, so the icon stays visible and
                    // keeps its space while it fades.
                    val animator = ObjectAnimator.ofFloat(itemBinding.icCheck, "alpha", 1f, 0f)
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            itemBinding.icCheck.visibility = View.GONE
                        }
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    animator.start()

                    val transitionDrawable = TransitionDrawable(arrayOf(fromDrawable, toDrawable))
                    transitionDrawable.isCrossFadeEnabled = false
                    itemBinding.root.background = transitionDrawable
                    transitionDrawable.startTransition(250)

                    // UNSELECTING settles to UNSELECTED, mirroring SELECTING.
                    appConnectionPublish.selection = PlatformPublish.Selection.UNSELECTED
                }

                // Mirror of UNSELECTED: full alpha and visible, in case a recycled view still
                // holds a faded or GONE icon.
                PlatformPublish.Selection.SELECTED -> {
                    // Set the selected background and show the check icon
                    itemBinding.root.setBackgroundResource(selectedBackground)
                    itemBinding.icCheck.alpha = 1f
                    itemBinding.icCheck.visibility = View.VISIBLE  // Ensure it's VISIBLE
                }
                else -> {}
            }
        }
    }

    /**
     * Takes no listener parameter, so clicks go to the adapter's listener. They report positions
     * in the same way as platform rows, so the listener must look at the item to tell the two
     * kinds apart.
     */
    inner class FeedPublishViewHolder(
        val itemBinding: ViewHolderWebsiteFeedBinding,
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemView.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onConnectionClickListener.onConnectionClicked(absoluteAdapterPosition)
                }
            }
        }

        /**
         * Sets the whole row's visibility from the item first. The rest matches bindConnection,
         * except the title comes from Feed.title.
         */
        fun bindFeed(feedPublish: FeedPublish) {
            // Set Visibility
            itemView.visibility = feedPublish.visibility

            // Set the feed icon
            val logo = feedPublish.platform.getLogo(Icon.LogoType.MEDIUM_ICON)
            // A null logo clears the image so recycled rows show no stale icon.
            logo?.let {
                itemBinding.feedIcon.setImageResource(it)
            } ?: itemBinding.feedIcon.setImageBitmap(null)

            // Set the logo dimensions using MEDIUM_ICON as default
            itemBinding.feedIcon.layoutParams = itemBinding.feedIcon.layoutParams.apply {
                // A null size falls back to 0, which hides the icon.
                width = feedPublish.platform.getLogoWidth(Icon.LogoType.MEDIUM_ICON) ?: 0
                height = feedPublish.platform.getLogoHeight(Icon.LogoType.MEDIUM_ICON) ?: 0
            }

            // Set the feed title
            itemBinding.feedTitle.text = (feedPublish.platform as? Feed)?.title ?: ""

            // Handle the selection state
            when (feedPublish.selection) {
                // Static unselected look, with the icon taking no space.
                PlatformPublish.Selection.UNSELECTED -> {
                    // Set unselected background and hide the check icon
                    itemBinding.root.setBackgroundResource(unselectedBackground)
                    itemBinding.icCheck.alpha = 0f
                    itemBinding.icCheck.visibility = View.GONE  // Ensure it's GONE
                }

                // Same one-shot fade-in as for platform rows, then the item is marked SELECTED.
                PlatformPublish.Selection.SELECTING -> {
                    // Set the transition from unselected to selected
                    val fromDrawable = ContextCompat.getDrawable(itemBinding.root.context, unselectedBackground)
                    val toDrawable = ContextCompat.getDrawable(itemBinding.root.context, selectedBackground)

                    // The check icon must be made visible before its alpha rises from 0.
                    val animator = ObjectAnimator.ofFloat(itemBinding.icCheck, "alpha", 0f, 1f)
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            itemBinding.icCheck.visibility = View.VISIBLE
                        }
                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    animator.start()

                    // The new background fades in over the old one in 250 ms.
                    val transitionDrawable = TransitionDrawable(arrayOf(fromDrawable, toDrawable))
                    transitionDrawable.isCrossFadeEnabled = false
                    itemBinding.root.background = transitionDrawable
                    transitionDrawable.startTransition(250) // 250 milliseconds for the transition

                    // Stored so the next bind takes the static SELECTED branch.
                    feedPublish.selection = PlatformPublish.Selection.SELECTED
                }

                // Reverse transition, from the selected to the unselected background.
                PlatformPublish.Selection.UNSELECTING -> {
                    // Set the transition from selected to unselected
                    val fromDrawable = ContextCompat.getDrawable(itemBinding.root.context, selectedBackground)
                    val toDrawable = ContextCompat.getDrawable(itemBinding.root.context, unselectedBackground)

                    // The icon fades out first and is hidden only when the fade ends.
                    val animator = ObjectAnimator.ofFloat(itemBinding.icCheck, "alpha", 1f, 0f)
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            itemBinding.icCheck.visibility = View.GONE
                        }
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    animator.start()

                    val transitionDrawable = TransitionDrawable(arrayOf(fromDrawable, toDrawable))
                    transitionDrawable.isCrossFadeEnabled = false
                    itemBinding.root.background = transitionDrawable
                    transitionDrawable.startTransition(250)

                    // Settles to UNSELECTED right away while the animations run.
                    feedPublish.selection = PlatformPublish.Selection.UNSELECTED
                }

                // Static selected look, resetting alpha and visibility left over from recycled
                // views.
                PlatformPublish.Selection.SELECTED -> {
                    // Set the selected background and show the check icon
                    itemBinding.root.setBackgroundResource(selectedBackground)
                    itemBinding.icCheck.alpha = 1f
                    itemBinding.icCheck.visibility = View.VISIBLE  // Ensure it's VISIBLE
                }
                else -> {}
            }
        }
    }

    /**
     * position is the row's absolute adapter position and indexes straight into the list given to
     * the adapter.
     */
    interface OnConnectionClickListener {
        fun onConnectionClicked(position: Int)
    }
}
