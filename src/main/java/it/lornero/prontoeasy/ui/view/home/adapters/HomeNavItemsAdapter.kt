/*
 * Feeds a RecyclerView of home navigation buttons from a HomeButton list, and shows eight shimmer
 * placeholders while that list is empty. getItemCount and onBindViewHolder both branch on whether
 * homeButtons is empty. With no buttons, each holder shows a shimmer whose icon comes from
 * shimmerIcons by position. Otherwise bindHomeNavItem copies one HomeButton's styling onto the
 * views and ends with setThemeButtonStatus, which moves the theme switch knob. addNewButton
 * changes the homeButtons list in place, so the caller that passed it in sees the same list.
 */
package it.lornero.prontoeasy.ui.view.home.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.HomeButton
import it.lornero.prontoeasy.databinding.ListViewHolderHomeButtonBinding

class HomeNavItemsAdapter(
    val homeButtons: MutableList<HomeButton>
) : RecyclerView.Adapter<HomeNavItemsAdapter.ViewHolder>() {

    /**
     * Chosen once, when the adapter is built, and not rebuilt on a later theme change. Only
     * MODE_NIGHT_NO gets the light set; MODE_NIGHT_YES and any other default mode, such as
     * follow-system, get the dark set. Its eight entries match the eight placeholders from
     * getItemCount, one for each position 0 to 7.
     */
    val shimmerIcons = if (AppCompatDelegate.getDefaultNightMode() == MODE_NIGHT_NO) {
        mutableListOf(
            R.drawable.ic_shimmer_open,
            R.drawable.ic_shimmer_social,
            R.drawable.ic_clock,
            R.drawable.ic_shimmer_close,
            R.drawable.ic_shimmer_shield_lock,
            R.drawable.ic_cog,
            R.drawable.ic_activity_edit,
            R.drawable.ic_shimmer_emergency,
        )
    } else {
        mutableListOf(
            R.drawable.ic_shimmer_open_dark,
            R.drawable.ic_shimmer_social_dark,
            R.drawable.ic_clock_dark,
            R.drawable.ic_shimmer_close_dark,
            R.drawable.ic_shimmer_shield_lock_dark,
            R.drawable.ic_cog_dark,
            R.drawable.ic_activity_edit_dark,
            R.drawable.ic_shimmer_emergency_dark,
        )
    }

    init {
        // Shuffling once per adapter gives the placeholders a random icon order that stays the
        // same across rebinds.
        shimmerIcons.shuffle()
    }

    companion object {
        private const val TAG = "HomeNavItemsAdapter"
    }

    inner class ViewHolder(private val itemBinding: ListViewHolderHomeButtonBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun showShimmer() {
            itemBinding.shimmer.apply {
                visibility = View.VISIBLE
                startShimmer()
                // absoluteAdapterPosition indexes shimmerIcons directly. This holds because a
                // shimmer is bound only while homeButtons is empty, and then the count is 8.
                findViewById<ImageView>(R.id.shimmer_icon).setBackgroundResource(shimmerIcons[absoluteAdapterPosition])
            }
        }

        /**
         * Holders are recycled, so any property not set here keeps the previous button's value,
         * for example the title colour when textColor is null.
         */
        fun bindHomeNavItem(
            homeButton: HomeButton
        ) {
            itemBinding.shimmer.apply {
                visibility = View.GONE
                stopShimmer()
            }
            itemBinding.root.apply {
                backgroundTintList = homeButton.backgroundTint
                // elevation and enabled must be non-null or the !! throws. A disabled root does
                // not pass touch clicks to the listener below.
                elevation = homeButton.elevation!!
                isEnabled = homeButton.enabled!!
                setOnClickListener {
                    Log.d("HomeFragment", "item clicked")
                    homeButton.navTo.invoke()
                }
            }
            // The main icon is hidden, keeping its space, whenever the switch is shown. A null
            // switchButtonVisible counts as false here but throws at the !! further down.
            itemBinding.icon.visibility =
                if (homeButton.switchButtonVisible == true) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            if (homeButton.dayModeIcon != 0) {
                // Only the two explicit night modes set an image. Under any other default mode the
                // holder keeps its earlier image, and the tint below is applied to that image.
                when (AppCompatDelegate.getDefaultNightMode()) {
                    MODE_NIGHT_NO -> {
                        itemBinding.icon.setImageResource(homeButton.dayModeIcon)
                    }

                    MODE_NIGHT_YES -> {
                        itemBinding.icon.setImageResource(homeButton.nightModeIcon)
                    }
                }
                itemBinding.icon.drawable.setTintList(homeButton.iconTint)
            } else {
                itemBinding.icon.setImageDrawable(null)
            }
            itemBinding.icon.updateLayoutParams {
                width = homeButton.iconWidth
                height = homeButton.iconHeight
            }
            // Unlike the size update above, this call assumes the parent gives MarginLayoutParams,
            // and it fails with a cast error otherwise.
            itemBinding.icon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = homeButton.iconTopMargin
            }
            itemBinding.viewSwitch.backgroundTintList = homeButton.viewSwitchTint
            // switchButtonVisible drives viewSwitch, switchIconBackground and switchIcon together,
            // so the three appear and disappear as one control.
            itemBinding.viewSwitch.visibility = if (homeButton.switchButtonVisible!!) {
                View.VISIBLE
            } else View.INVISIBLE

            itemBinding.switchIconBackground.visibility = if (homeButton.switchButtonVisible!!) {
                View.VISIBLE
            } else View.INVISIBLE
            itemBinding.switchIconBackground.backgroundTintList = homeButton.switchBackgroundTint
            itemBinding.switchIcon.visibility = if (homeButton.switchButtonVisible!!) {
                View.VISIBLE
            } else View.INVISIBLE
            itemBinding.switchIcon.drawable.setTintList(homeButton.iconTint)
            homeButton.textColor?.let {
                itemBinding.title.setTextColor(it)
            }
            itemBinding.title.text = homeButton.title
            itemBinding.title.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = homeButton.titleBottomMargin
                marginStart = homeButton.minTitleHorizontalMargin
                marginEnd = homeButton.minTitleHorizontalMargin
            }

            itemBinding.indicator.visibility = if (homeButton.indicatorVisible) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            itemBinding.disabledView.visibility = if (homeButton.disabledViewVisible) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            itemBinding.disabledView.backgroundTintList = homeButton.disabledViewBackgroundTint
            // counter and counterView share counterVisible. counterView takes the button's
            // backgroundTint, the same tint as the root.
            itemBinding.counter.visibility = if (homeButton.counterVisible!!) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            itemBinding.counterView.visibility = if (homeButton.counterVisible!!) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            itemBinding.counterView.backgroundTintList = homeButton.backgroundTint
            itemBinding.counter.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginEnd = homeButton.counterMarginEnd
                topMargin = homeButton.counterMarginTop
            }
            setThemeButtonStatus(homeButton.themeButtonStatus)
        }

        /**
         * Values other than 0 and 1 change nothing, so a recycled holder keeps the knob position
         * and rotation from its previous button. Each branch clones the current constraints, drops
         * the opposite horizontal anchor, and pins switchIconBackground 1sdp inside the start (0)
         * or end (1) edge of viewSwitch. The new position jumps in as soon as it is applied, while
         * the switchIcon rotation to -180 or 0 degrees animates over 666 ms.
         */
        private fun setThemeButtonStatus(themeButtonStatus: Int) {
            when (themeButtonStatus) {
                0 -> {
                    ConstraintSet().apply {
                        clone(itemBinding.constraintLayout)

                        // END must be cleared; with both sides connected, ConstraintLayout would
                        // centre the view between them.
                        clear(itemBinding.switchIconBackground.id, END)

                        connect(
                            itemBinding.switchIconBackground.id,
                            START,
                            itemBinding.viewSwitch.id,
                            START,
                            itemView.resources.getDimensionPixelSize(
                                com.intuit.sdp.R.dimen._1sdp
                            )
                        )
                    }.also { constraint ->
                        itemBinding.switchIcon.animate()
                            .rotation(-180f)
                            .setDuration(666L)
                        constraint.applyTo(itemBinding.constraintLayout)
                    }
                }

                1 -> {
                    ConstraintSet().apply {
                        clone(itemBinding.constraintLayout)

                        clear(itemBinding.switchIconBackground.id, START)

                        connect(
                            itemBinding.switchIconBackground.id,
                            END,
                            itemBinding.viewSwitch.id,
                            END,
                            itemView.resources.getDimensionPixelSize(
                                com.intuit.sdp.R.dimen._1sdp
                            )
                        )
                    }.also { constraint ->
                        itemBinding.switchIcon.animate()
                            .rotation(0f)
                            .setDuration(666L)
                        constraint.applyTo(itemBinding.constraintLayout)
                    }
                }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListViewHolderHomeButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when {
            // An empty list means placeholder mode: every position gets a shimmer and homeButtons
            // is never indexed.
            homeButtons.isEmpty() -> holder.showShimmer()
            else -> holder.bindHomeNavItem(homeButtons[position])
        }
    }

    override fun getItemCount() = if (homeButtons.isEmpty()) {
        // While there are no buttons yet, show a fixed number of shimmer placeholders
        8
    } else {
        homeButtons.size
    }

    /**
     * Inserts before the current last element, so the last button stays last. The list must be
     * non-empty, because add(-1) throws. Example: with [a, b, c, d, e] the new button lands at
     * index 4, making six items, and the adapter is told of an insertion at 5 and a change at 4.
     */
    fun addNewButton(newButton: HomeButton) {
        homeButtons.apply {
            add(size - 1, newButton)
        }
        notifyItemInserted(homeButtons.size - 1)
        notifyItemChanged(homeButtons.size - 2)
    }
}
