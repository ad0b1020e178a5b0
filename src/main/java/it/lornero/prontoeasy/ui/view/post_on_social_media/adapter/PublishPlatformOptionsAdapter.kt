/*
 * Lists publish options for a platform, each row a text label with a switch, and forwards taps on
 * the row or the switch to a listener as the row's adapter position. Binding copies the option's
 * interactive and enabled flags onto the switch. It picks text and track colours from those flags
 * and from whether the app's default night mode is exactly MODE_NIGHT_YES, so follow-system counts
 * as light. The holder keeps no state of its own: look and check state are reapplied from the
 * option on every bind, and the listener decides what a tap changes.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.post_on_social_media.PublishPlatformOption
import it.lornero.prontoeasy.databinding.ViewHolderPlatformPublishOptionBinding

/**
 * Public, so the owner can look up the option behind a position the listener reports.
 */
class PublishPlatformOptionsAdapter(
    val options: List<PublishPlatformOption>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<PublishPlatformOptionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ViewHolderPlatformPublishOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(itemBinding, onItemClickListener)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindOption(options[position])
    }

    class ViewHolder(
        private val itemBinding: ViewHolderPlatformPublishOptionBinding,
        onItemClickListener: OnItemClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            // The row and the switch report the same position. The row's listener also fires for
            // options that are not interactive, because only the switch's clickability follows
            // that flag.
            itemBinding.root.setOnClickListener {
                onItemClickListener.onItemClicked(absoluteAdapterPosition)
            }

            itemBinding.optionSwitch.setOnClickListener {
                onItemClickListener.onItemClicked(absoluteAdapterPosition)
            }
        }

        fun bindOption(option: PublishPlatformOption) {
            itemBinding.apply {
                this.option.setText(option.option)

                setTextColor(
                    option.isInteractive,
                    AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
                )

                // Attaching a click listener in init made the switch clickable; this runs later
                // and turns that off for non-interactive options. For interactive ones, a tap
                // toggles the switch itself before the listener runs.
                optionSwitch.isClickable = option.isInteractive
                // This holder sets no checked-change listener, so setting the state here fires no
                // callback, and any toggle from a tap is reset to isEnabled on the next bind.
                optionSwitch.isChecked = option.isEnabled

                // Half opacity marks a non-interactive switch, matching its grey label.
                optionSwitch.alpha = if (option.isInteractive) 1.0f else 0.5f

                setSwitchTrackColor(
                    option.isEnabled,
                    AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
                )
            }
        }

        /**
         * Interactive labels are black_21 in light mode and white in night mode; non-interactive
         * labels are grey_8c in both modes.
         */
        private fun setTextColor(isOptionInteractive: Boolean, nightModeEnabled: Boolean) {
            if (isOptionInteractive) {
                if (!nightModeEnabled) {
                    itemBinding.option.setTextColor(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.black_21
                        )
                    )
                }
                if (nightModeEnabled) {
                    itemBinding.option.setTextColor(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.white
                        )
                    )
                }
            } else if (!isOptionInteractive) {
                if (!nightModeEnabled) {
                    itemBinding.option.setTextColor(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.grey_8c
                        )
                    )
                }
                if (nightModeEnabled) {
                    itemBinding.option.setTextColor(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.grey_8c
                        )
                    )
                }
            }
        }

        /**
         * An enabled option gets the purple_6b_80 track in either mode. A disabled one first gets
         * grey_da, which night mode then overwrites with grey_8c; for example, isEnabled false in
         * night mode ends as grey_8c.
         */
        private fun setSwitchTrackColor(isOptionEnabled: Boolean, nightModeEnabled: Boolean) {
            if (isOptionEnabled) {
                if (!nightModeEnabled) {
                    itemBinding.optionSwitch.trackTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.purple_6b_80
                        )
                    )
                }
                if (nightModeEnabled) {
                    itemBinding.optionSwitch.trackTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.purple_6b_80
                        )
                    )
                }
            } else if (!isOptionEnabled) {
                itemBinding.optionSwitch.trackTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        R.color.grey_da
                    )
                )
                if (nightModeEnabled) {
                    itemBinding.optionSwitch.trackTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.grey_8c
                        )
                    )
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }
}
