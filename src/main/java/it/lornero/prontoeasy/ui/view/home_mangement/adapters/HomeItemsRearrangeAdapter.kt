/*
 * Displays a fixed list of HomeButton entries in a RecyclerView with two row layouts, a button row
 * and an info row. Each item's layoutType is its view type. Both onCreateViewHolder and
 * onBindViewHolder compare it against the button-row layout id, so any other value yields an info
 * row. The list is read by position and never changed here. Button rows tint a background and load
 * an icon. Info rows rewrite text, margins, background and constraints on every bind, because
 * holders are recycled between items.
 */
package it.lornero.prontoeasy.ui.view.home_mangement.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.HomeButton
import it.lornero.prontoeasy.databinding.ViewHolderButtonRearrangeListBinding
import it.lornero.prontoeasy.databinding.ViewHolderInfoRearrangeListBinding

class HomeItemsRearrangeAdapter(
    private val homeButtons: List<HomeButton>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The layout resource id is the view type. For example, layoutType
     * R.layout.view_holder_button_rearrange_list gives a ButtonRearrangeViewHolder, and any other
     * id gives an InfoRearrangeViewHolder.
     */
    override fun getItemViewType(position: Int): Int = homeButtons[position].layoutType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Si crea la binding per entrambi i layout e si controlla il "viewType" per stabilire quale "ViewHolder" creare.
        val rearrangeButtonBinding = ViewHolderButtonRearrangeListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Both bindings are inflated on every call, and only the one matching viewType is
        // returned.
        val rearrangeInfoItemBinding = ViewHolderInfoRearrangeListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return if (viewType == R.layout.view_holder_button_rearrange_list)
            ButtonRearrangeViewHolder(rearrangeButtonBinding)
        else
            InfoRearrangeViewHolder(rearrangeInfoItemBinding)
    }

    /**
     * The casts hold because the holder was created from this same position's layoutType, checked
     * the same way in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Si controlla il "layoutType" dell'oggetto "HomeButton" per stabilire di che oggetto si tratta e bindarlo.
        if (homeButtons[position].layoutType == R.layout.view_holder_button_rearrange_list)
            (holder as ButtonRearrangeViewHolder).bindRearrangeHomeButton(
                homeButtons[position]
            )
        else (holder as InfoRearrangeViewHolder).bindRearrangeInfo(homeButtons[position])
    }

    class ButtonRearrangeViewHolder(private val itemBinding: ViewHolderButtonRearrangeListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bindRearrangeHomeButton(homeButton: HomeButton) {
            // thumbnailBackground is a color resource id and must be non-null for button rows, or
            // the !! throws.
            itemBinding.viewIcon.background.setTint(
                ContextCompat.getColor(
                    itemView.context,
                    homeButton.thumbnailBackground!!
                )
            )

            setIcon(homeButton)

            itemBinding.title.text = homeButton.title
        }

        private fun setIcon(homeButton: HomeButton) {
            // Only an explicit MODE_NIGHT_NO counts as day. Every other default mode, including
            // follow-system, takes the night branch.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                if (homeButton.webIconDayMode != null)
                    Glide.with(itemBinding.root.context).load(homeButton.webIconDayMode)
                        .into(itemBinding.itemIcon)
                else {
                    // Without a web icon, thumbnailIcon must be non-null. The tint is applied to
                    // the drawable that was just set.
                    itemBinding.itemIcon.setImageResource(homeButton.thumbnailIcon!!)
                    itemBinding.itemIcon.drawable.setTintList(homeButton.iconTint)
                }
            } else {
                if (homeButton.webIconDayMode != null)
                    Glide.with(itemBinding.root.context).load(homeButton.webIconNightMode)
                        .into(itemBinding.itemIcon)
                else {
                    itemBinding.itemIcon.setImageResource(homeButton.thumbnailIcon!!)
                    itemBinding.itemIcon.drawable.setTintList(homeButton.iconTint)
                }
            }
        }

    }

    class InfoRearrangeViewHolder(private val itemBinding: ViewHolderInfoRearrangeListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Most properties fall back to a default when rearrangeInfoItem is null, so a recycled row
         * does not keep the previous item's title, margins or arrow.
         */
        fun bindRearrangeInfo(homeButton: HomeButton) {
            itemBinding.title.text = homeButton.rearrangeInfoItem?.title
            itemBinding.subtitle.text = homeButton.rearrangeInfoItem?.subTitle

            // Setting resource 0 removes the background when none is given, undoing a background
            // from an earlier bind.
            if (homeButton.rearrangeInfoItem?.background != null) {
                itemBinding.root.setBackgroundResource(homeButton.rearrangeInfoItem!!.background!!)
                itemBinding.root.background.setTintList(
                    homeButton.rearrangeInfoItem!!.backgroundTint
                )
            } else itemBinding.root.setBackgroundResource(0)

            val marginTitleParams = itemBinding.title.layoutParams as ConstraintLayout.LayoutParams
            marginTitleParams.leftMargin = homeButton.rearrangeInfoItem?.titleMarginStart ?: 0
            marginTitleParams.topMargin = homeButton.rearrangeInfoItem?.titleMarginTop ?: 0

            val marginSubParams =
                itemBinding.subtitle.layoutParams as ConstraintLayout.LayoutParams
            // The subtitle reuses titleMarginStart, which keeps its left edge aligned with the
            // title.
            marginSubParams.leftMargin = homeButton.rearrangeInfoItem?.titleMarginStart ?: 0

            if (homeButton.rearrangeInfoItem?.arrowIcon == true) itemBinding.arrowIcon.visibility =
                View.VISIBLE
            else itemBinding.arrowIcon.visibility = View.GONE

            // Cloning copies the current constraints, so only the subtitle's END anchor changes.
            // Clearing it first drops the anchor left by a previous bind. With the flag set, the
            // subtitle ends at the parent's end with no margin.
            if (homeButton.rearrangeInfoItem?.constraintEndToParent == true) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(itemBinding.root)
                constraintSet.clear(itemBinding.subtitle.id, ConstraintSet.END)
                constraintSet.connect(
                    itemBinding.subtitle.id,
                    ConstraintSet.END,
                    itemBinding.root.id,
                    ConstraintSet.END,
                    0
                )
                constraintSet
                    .applyTo(itemBinding.root)
            } else {
                // Otherwise the subtitle's end is tied to the title's end with a 12sdp margin.
                val constraintSet = ConstraintSet()
                constraintSet.clone(itemBinding.root)
                constraintSet.clear(itemBinding.subtitle.id, ConstraintSet.END)
                constraintSet.connect(
                    itemBinding.subtitle.id,
                    ConstraintSet.END,
                    itemBinding.title.id,
                    ConstraintSet.END,
                    itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
                )
                constraintSet
                    .applyTo(itemBinding.root)
            }

            // The root is a RecyclerView child, so its params are RecyclerView.LayoutParams, and
            // its bottom margin spaces this row from the next.
            val layoutParams = itemBinding.root.layoutParams as RecyclerView.LayoutParams
            layoutParams.bottomMargin = homeButton.rearrangeInfoItem?.layoutMarginBottom ?: 0

            val marginBottomParams =
                itemBinding.subtitle.layoutParams as ConstraintLayout.LayoutParams
            marginBottomParams.bottomMargin = homeButton.rearrangeInfoItem?.subTitleMarginBottom
                ?: 0

            // The subtitle color is changed only when an info item exists. Otherwise the row keeps
            // whatever color it already had.
            if (homeButton.rearrangeInfoItem != null) {
                itemBinding.subtitle.setTextColor(homeButton.rearrangeInfoItem!!.subTitleTextColor)
            }

            // Each bind replaces the listener, so a tap always runs the navTo of the item
            // currently shown.
            itemBinding.root.setOnClickListener { homeButton.navTo.invoke() }
        }
    }

    override fun getItemCount(): Int = homeButtons.size

    companion object {
        private const val TAG = "HomeItemsRearrangeAdapter"
    }

}
