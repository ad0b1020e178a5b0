/*
 * Shows Filter items as MaterialButton chips with the title, a trailing chevron for filters that
 * have several options, and a filled or outlined style for the selected state. Taps report the
 * position to OnItemClickListener. The listener must change selected and notify the adapter for
 * the style to change.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reviews_managing.Filter
import it.lornero.prontoeasy.databinding.ViewHolderFilterBinding

class FiltersAdapter(
    val filters: List<Filter>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<FiltersAdapter.ViewHolder>() {

    class ViewHolder(
        private val itemBinding: ViewHolderFilterBinding,
        private val onItemClickListener: OnItemClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemBinding.btnFilter.setOnClickListener {
                onItemClickListener.onItemClicked(absoluteAdapterPosition)
            }
        }

        fun bindFilter(filter: Filter) {
            itemBinding.btnFilter.text = filter.title
            setMultiOption(itemBinding.btnFilter, filter.hasMultiOption)
            // Selection is applied after the multi-option setup because setSelection overwrites
            // the icon tint: white on a selected chip, purple_6b otherwise.
            setSelection(itemBinding.root.context, itemBinding.btnFilter, filter.selected)
        }

        /**
         * Sets or clears every icon property in both branches, since a recycled button may still
         * hold the icon of a previous filter.
         */
        private fun setMultiOption(button: MaterialButton, hasMultiOption: Boolean) {
            if (hasMultiOption) {
                button.setIconResource(R.drawable.ic_chevron_down)
                button.iconTint = ColorStateList.valueOf(
                    ContextCompat.getColor(itemBinding.root.context, R.color.purple_6b)
                )
                button.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_END
                button.iconPadding = itemBinding.root.resources
                    .getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp)
            } else {
                button.icon = null
                button.iconTint = null
                button.iconPadding = 0
            }
        }

        /**
         * A selected chip gets a purple_6b background tint, a _16sdp corner radius, and white text
         * and icon. An unselected chip gets the outlined drawable as background with no tint,
         * corner radius 0, and purple_6b text and icon.
         */
        private fun setSelection(context: Context, button: MaterialButton, selected: Boolean) {
            if (selected) {
                button.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.purple_6b)
                )
                button.cornerRadius = context.resources
                    .getDimensionPixelSize(com.intuit.sdp.R.dimen._16sdp)
                button.setTextColor(ContextCompat.getColor(context, R.color.white))
                button.iconTint = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.white)
                )
            } else {
                button.setBackgroundResource(R.drawable.rect_stroke_1_purple_6b_corner_16)
                button.setTextColor(ContextCompat.getColor(context, R.color.purple_6b))
                // Clearing the tint list removes the purple_6b tint that an earlier selected bind
                // may have left on this button.
                button.backgroundTintList = null
                button.cornerRadius = 0
                button.iconTint = ColorStateList.valueOf(
                    ContextCompat.getColor(context, R.color.purple_6b)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewHolderFilterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ViewHolder(binding, onItemClickListener)
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindFilter(filters[position])
    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }
}
