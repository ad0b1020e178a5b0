/*
 * Binds a list of ActivityDto items to RecyclerView rows that show the name, the address and a
 * selection state. An item counts as selected only when its selected field equals 1, and that
 * state sets which of two marker views is visible and the row's colours. Row clicks report only
 * the adapter position to OnActivityClickListener, so the caller finds the item by indexing into
 * the same list it gave the adapter.
 */
package it.lornero.prontoeasy.ui.view.home.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.activities_index.ActivityDto
import it.lornero.prontoeasy.databinding.ViewHolderActivityListBinding

class ActivitiesAdapter(
    private val activities: List<ActivityDto>,
    private val onActivityClickListener: OnActivityClickListener
) : RecyclerView.Adapter<ActivitiesAdapter.ViewHolder>() {

    /**
     * The click listener is set once in init, not in bindActivity, so a recycled holder keeps a
     * single listener whichever item it shows.
     */
    class ViewHolder(
        private val itemBinding: ViewHolderActivityListBinding,
        onActivityClickListener: OnActivityClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            // The position is NO_POSITION while the holder is being removed or has no adapter
            // position yet; such clicks are ignored.
            itemBinding.root.setOnClickListener { view: View ->
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onActivityClickListener.onActivityClicked(absoluteAdapterPosition)
                }
            }
        }

        fun bindActivity(activity: ActivityDto) {

            itemBinding.activityName.text = activity.name

            // A null address, or a null address field, sets null text, which leaves the view
            // empty.
            itemBinding.activityAddress.text = activity.address?.address

            // For example, selected = 1 hides the arrow and shows the selected marker, while null
            // or 0 do the reverse, so the two views are never visible at the same time.
            itemBinding.viewArrow.visibility =
                if (activity.selected != null && activity.selected == 1) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

            itemBinding.viewSelected.visibility =
                if (activity.selected != null && activity.selected == 1) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

            // Each branch sets the tint and both text colours, because recycled holders would
            // otherwise keep the colours of the previous item. Only the default mode
            // MODE_NIGHT_YES picks the dark unselected colours; any other mode takes the light
            // branch.
            if(activity.selected == null || activity.selected  != 1) {
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    itemBinding.root.background.setTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.grey_40)))
                    itemBinding.activityName.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                    itemBinding.activityAddress.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                } else {
                    itemBinding.root.background.setTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.white)))
                    itemBinding.activityName.setTextColor(ContextCompat.getColor(itemView.context, R.color.black_21))
                    itemBinding.activityAddress.setTextColor(ContextCompat.getColor(itemView.context, R.color.black_21))
                }
            } else {
                itemBinding.root.background.setTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.purple_6b)))
                itemBinding.activityName.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                itemBinding.activityAddress.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ViewHolderActivityListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding, onActivityClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes activities directly, so the list order is the display order.
        holder.bindActivity(activities[position])
    }

    override fun getItemCount(): Int {
        return activities.size
    }

    /**
     * Item Click Interface
     */
    interface OnActivityClickListener {
        /**
         * Receives the absolute adapter position of the clicked row, which is also its index in
         * the adapter's list.
         */
        fun onActivityClicked(position: Int)
    }

}
