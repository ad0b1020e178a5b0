/*
 * Shows activity types in a RecyclerView that mixes two row kinds: selectable category rows and
 * separator rows that show a character. Each item's layoutType serves as its view type. It decides
 * both which holder is created and which bind method runs, so those two checks must agree. Taps on
 * a category row are passed out as adapter positions through OnTypeSelectListener. The adapter
 * stores no selection of its own; it only draws each item's selected and dividerVisibility fields
 * at bind time.
 */
package it.lornero.prontoeasy.ui.view.activity_categories.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.activities_index.ActivityType
import it.lornero.prontoeasy.databinding.ActivityTypeSeparatorViewHolderBinding
import it.lornero.prontoeasy.databinding.ActivityTypeViewHolderBinding

class ActivityCategoriesAdapter(
    private var activityCategories: List<ActivityType>,
    private val onTypeSelectListener: OnTypeSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The item's layout resource id doubles as its view type, e.g.
     * R.layout.activity_type_view_holder for a category row; any other value is treated as a
     * separator.
     */
    override fun getItemViewType(position: Int): Int {
        return activityCategories[position].layoutType
    }

    /**
     * Only a viewType equal to the category row layout gets an ActivityCategoryViewHolder wired to
     * the click listener; every other value gets a separator holder, which has no click handling.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itembinding = ActivityTypeViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val itemSeparatorBinding = ActivityTypeSeparatorViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return if (viewType == R.layout.activity_type_view_holder) ActivityCategoryViewHolder(
            itembinding,
            onTypeSelectListener
        )
        else ActivityTypeSeparatorViewHolder(itemSeparatorBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Repeats the layoutType test from getItemViewType, so the cast relies on the item's
        // layoutType being unchanged since its holder was created for that view type.
        if (activityCategories[position].layoutType == R.layout.activity_type_view_holder)
            (holder as ActivityCategoryViewHolder).bindActivityType(activityCategories[position])
        else
            (holder as ActivityTypeSeparatorViewHolder).bindActivityTypeSeparator(activityCategories[position])
    }

    override fun getItemCount(): Int {
        return activityCategories.size
    }

    /**
     * Swaps in the new list reference and redraws every row; the adapter keeps no copy, so later
     * edits to the passed list show only after another notify.
     */
    fun changeList(categories: List<ActivityType>){
        this.activityCategories = categories
        notifyDataSetChanged()
    }

    /**
     * Returns the list currently bound, the one that positions from onTypeSelected index into.
     */
    fun categories(): List<ActivityType>{
        return activityCategories
    }

    //region ViewHolder ActivityType
    class ActivityCategoryViewHolder(
        private val itemBinding: ActivityTypeViewHolderBinding,
        onTypeSelectListener: OnTypeSelectListener
    ): RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.root.setOnClickListener {
                // absoluteAdapterPosition is NO_POSITION while the holder has no bound data, e.g.
                // during a pending removal; such taps are dropped.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onTypeSelectListener.onTypeSelected(absoluteAdapterPosition)
                }
            }
        }

        fun bindActivityType(activityType: ActivityType) {
            itemBinding.typeName.text = activityType.typeName

            // Holders are recycled, so each branch resets tint, text colour, padding and check
            // icon; a selected value other than 0 or 1 matches neither branch and keeps whatever
            // styling the previous item left.
            when(activityType.selected) {
                0 -> { //NOT SELECTED
                    itemBinding.root.background.setTintList(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(itemView.context,
                                R.color.transparent))
                    )
                    // Only an explicit MODE_NIGHT_YES picks white text; MODE_NIGHT_FOLLOW_SYSTEM
                    // and every other mode get black_21, even when the system itself is dark.
                    if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
                        itemBinding.typeName.setTextColor(
                            ContextCompat.getColor(itemView.context, R.color.black_21)
                        )
                    } else {
                        itemBinding.typeName.setTextColor(
                            ContextCompat.getColor(itemView.context, R.color.white)
                        )
                    }
                    // Clears the start inset that the selected branch adds, so a recycled row does
                    // not stay shifted.
                    itemBinding.root.setPadding(0, 0, 0, 0)
                    itemBinding.checkIcon.visibility = View.INVISIBLE
                }
                1 ->{ // SELECTED
                    itemBinding.root.background.setTintList(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(itemView.context,
                                R.color.purple_6b))
                    )
                    itemBinding.typeName.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.white)
                    )
                    // Indents the row start by the _6sdp dimension converted to pixels; the other
                    // three sides stay 0.
                    itemBinding.root.setPadding((itemView.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp)), 0, 0, 0)
                    itemBinding.checkIcon.visibility = View.VISIBLE
                }
            }

            // INVISIBLE keeps the divider's space in the layout; values other than 0 or 1 keep the
            // recycled row's divider state.
            when(activityType.dividerVisibility) {
                0 -> {// HIDDEN
                    itemBinding.divider.visibility = View.INVISIBLE
                }
                1 -> {// VISIBLE
                    itemBinding.divider.visibility = View.VISIBLE
                }
            }



        }
    }

    class ActivityTypeSeparatorViewHolder(
        private val itemBinding: ActivityTypeSeparatorViewHolderBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Separator rows show only the item's characterSeparator text.
         */
        fun bindActivityTypeSeparator(activityType: ActivityType){
            itemBinding.characterSeparator.text = activityType.characterSeparator
        }
    }
    //endregion

    interface OnTypeSelectListener{
        /**
         * Receives the adapter position of the tapped category row, not the item itself.
         */
        fun onTypeSelected(position: Int)
    }
}
