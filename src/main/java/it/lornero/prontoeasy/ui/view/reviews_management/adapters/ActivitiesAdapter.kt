/*
 * Binds ReviewActivity items to rows showing the name, an optional address and a check button that
 * mirrors each item's selected flag. A tap on the row or on the button reports the row position
 * through OnItemClickListener. The adapter changes no data itself, so the listener must update
 * selected and notify the adapter for the check to move.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.intuit.sdp.R

import it.lornero.prontoeasy.data.model.reviews_managing.ReviewActivity
import it.lornero.prontoeasy.databinding.ViewHolderReviewActivityBinding

class ActivitiesAdapter(
    private val activities: List<ReviewActivity>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<ActivitiesAdapter.ViewHolder>() {

    var selectedPosition: Int = 0

    class ViewHolder(
        private val itemBinding: ViewHolderReviewActivityBinding,
        private val onItemClickListener: OnItemClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Both click targets report the same position. absoluteAdapterPosition is
         * RecyclerView.NO_POSITION if the holder is not bound when tapped.
         */
        init {
            itemBinding.root.setOnClickListener {
                onItemClickListener.onItemClicked(absoluteAdapterPosition)
            }

            itemBinding.btnSelect.setOnClickListener {
                onItemClickListener.onItemClicked(absoluteAdapterPosition)
            }
        }

        fun bindActivity(activity: ReviewActivity) {
            itemBinding.activityName.text = activity.name
            // Both branches set the margin and the visibility because holders are reused. A row
            // without an address gets a _10sdp bottom margin under the name and hides the address
            // view. A row with an address sets that margin back to 0.
            if (activity.address == null) {
                itemBinding.activityName.also { activityTitle ->
                    (activityTitle.layoutParams as ViewGroup.MarginLayoutParams).also {
                        it.bottomMargin = itemBinding.root.resources
                            .getDimensionPixelSize(R.dimen._10sdp)
                        activityTitle.layoutParams = it
                    }
                }
                itemBinding.activityAddress.visibility = ViewGroup.GONE
            } else {
                itemBinding.activityName.also { activityTitle ->
                    (activityTitle.layoutParams as ViewGroup.MarginLayoutParams).also {
                        it.bottomMargin = 0
                        activityTitle.layoutParams = it
                    }
                }
                itemBinding.activityAddress.visibility = ViewGroup.VISIBLE
                itemBinding.activityAddress.text = activity.address
            }

            // Set on every bind so a reused holder does not keep the check state of its previous
            // item.
            itemBinding.btnSelect.isChecked = activity.selected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewHolderReviewActivityBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ViewHolder(binding, onItemClickListener)
    }

    override fun getItemCount(): Int {
        return activities.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindActivity(activities[position])
    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }
}
