/*
 * Shows promotional options as rows with a name, a description and a checkbox, and reports taps by
 * position. Each bind colours the texts by whether the option is interactive and whether the app
 * default night mode is MODE_NIGHT_YES. It also dims and locks the checkbox of non-interactive
 * options. The adapter never changes an option itself: the listener gets only a position, so it
 * must look the option up in options, update it and refresh the list.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.post_on_social_media.PublishPlatformPromotionalOption
import it.lornero.prontoeasy.databinding.ViewHolderPromotionalOptionBinding

class PublishPlatformPromotionalOptionsAdapter(
    var options: List<PublishPlatformPromotionalOption>,
    private val onItemClickListener: OnItemClickListener,
) : RecyclerView.Adapter<PublishPlatformPromotionalOptionsAdapter.ViewHolder>() {

    interface OnItemClickListener {
        /**
         * Receives absoluteAdapterPosition, which can be RecyclerView.NO_POSITION (-1) if the
         * holder no longer has an item when tapped.
         */
        fun onItemClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewHolderPromotionalOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onItemClickListener)
    }

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val platform = options[position]
        holder.bindOption(platform)
    }

    class ViewHolder(private val itemBinding: ViewHolderPromotionalOptionBinding, onItemClickListener: OnItemClickListener) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Set once per holder, not in bindOption; the position is read at tap time, so a recycled
         * holder reports its current item. Tapping the row or the checkbox ends in the same
         * callback.
         */
        init {
            itemBinding.root.setOnClickListener {
                onItemClickListener.onItemClicked(absoluteAdapterPosition)
            }

            itemBinding.optionCheckbox.setOnClickListener {
                onItemClickListener.onItemClicked(absoluteAdapterPosition)
            }
        }

        fun bindOption(promotionalOption: PublishPlatformPromotionalOption) {
            itemBinding.apply {
                option.text = promotionalOption.option
                optionDesc.text = promotionalOption.description
                // Night mode counts only when the default is exactly MODE_NIGHT_YES; any other
                // default, following the system included, gets the light colours.
                setOptionTextColor(promotionalOption.isInteractive, AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
                setDescriptionTextColor(promotionalOption.isInteractive, AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
                // isChecked is rewritten from isEnabled on every bind, so a recycled row never
                // keeps the previous option's tick; non-interactive boxes are drawn at half
                // opacity.
                optionCheckbox.isClickable = promotionalOption.isInteractive
                optionCheckbox.isChecked = promotionalOption.isEnabled
                optionCheckbox.alpha = if (promotionalOption.isInteractive) 1f else .5f
            }
        }

        /**
         * Interactive options get black_21 in light mode and white in night mode; non-interactive
         * ones get grey_3c_88 in both.
         */
        private fun setOptionTextColor(isOptionInteractive: Boolean, nightModeEnabled: Boolean) {
            if (isOptionInteractive) {
                if (!nightModeEnabled) {
                    itemBinding.option.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.black_21))
                }
                if (nightModeEnabled) {
                    itemBinding.option.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.white))
                }
            } else if (!isOptionInteractive) {
                if (!nightModeEnabled) {
                    itemBinding.option.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_3c_88))
                }
                if (nightModeEnabled) {
                    itemBinding.option.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_3c_88))
                }
            }
        }

        /**
         * Interactive descriptions get grey_8c and non-interactive ones grey_3c_88, the same in
         * both modes, so night mode never changes the result.
         */
        private fun setDescriptionTextColor(isOptionInteractive: Boolean, nightModeEnabled: Boolean) {
            if (isOptionInteractive) {
                if (!nightModeEnabled) {
                    itemBinding.optionDesc.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_8c))
                }
                if (nightModeEnabled) {
                    itemBinding.optionDesc.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_8c))
                }
            } else if (!isOptionInteractive) {
                if (!nightModeEnabled) {
                    itemBinding.optionDesc.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_3c_88))
                }
                if (nightModeEnabled) {
                    itemBinding.optionDesc.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_3c_88))
                }
            }
        }
    }
}
