/*
 * Lists privacy choices for a platform, each row with a title, a description, an icon and a radio
 * button. Taps on the row or on the radio reach a listener as the row's adapter position. Binding
 * takes the radio's checked state from the option's enabled flag and its clickability and opacity
 * from the interactive flag. It then colours title, description and icon from the interactive flag
 * and whether the default night mode is exactly MODE_NIGHT_YES, so follow-system or unset modes
 * get light colours. Nothing here unchecks other rows: the checks shown are exactly the enabled
 * flags of the list passed in, and a change appears once the caller updates the models and
 * rebinds.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.post_on_social_media.PublishPlatformPrivacyOption
import it.lornero.prontoeasy.databinding.ViewHolderPrivacyOptionBinding

class PublishPlatformPrivacyOptionsAdapter(
    private val options: List<PublishPlatformPrivacyOption>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<PublishPlatformPrivacyOptionsAdapter.ViewHolder>() {
    var selectedOptionIndex: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ViewHolderPrivacyOptionBinding.inflate(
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
        private val itemBinding: ViewHolderPrivacyOptionBinding,
        onItemClickListener: OnItemClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            // The row and the radio report the same position. The row fires even for
            // non-interactive options, since only the radio's clickability follows that flag, so
            // filtering such taps is left to the listener.
            itemBinding.root.setOnClickListener {
                onItemClickListener.onItemClicked(absoluteAdapterPosition)
            }

            itemBinding.optionRadioBtn.setOnClickListener {
                onItemClickListener.onItemClicked(absoluteAdapterPosition)
            }
        }

        fun bindOption(option: PublishPlatformPrivacyOption) {
            itemBinding.apply {
                this.option.setText(option.title)
                optionDesc.setText(option.description)

                // init made the radio clickable by attaching a listener; this runs after it and
                // turns that off for non-interactive options. For interactive ones, a tap checks
                // the radio itself before the listener runs, and a later bind resets it from
                // isEnabled.
                optionRadioBtn.isClickable = option.isInteractive
                optionRadioBtn.isChecked = option.isEnabled
                optionRadioBtn.alpha = if (option.isInteractive) 1.0f else 0.5f

                // A drawable resource id; its colour comes from the tint set by setIconColor, not
                // from the drawable.
                optionIcon.setImageResource(option.icon)

                // The night-mode check runs on every bind, so after the default mode changes,
                // rebound rows pick up the new colours.
                setOptionTextColor(
                    option.isInteractive,
                    AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
                )
                setDescriptionTextColor(
                    option.isInteractive,
                    AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
                )
                setIconColor(
                    option.isInteractive,
                    AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
                )
            }
        }

        /**
         * Title colour is black_21 in light mode and white in night mode when interactive, and
         * grey_3c_88 in both modes when not.
         */
        private fun setOptionTextColor(isOptionInteractive: Boolean, nightModeEnabled: Boolean) {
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
                            R.color.grey_3c_88
                        )
                    )
                }
                if (nightModeEnabled) {
                    itemBinding.option.setTextColor(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.grey_3c_88
                        )
                    )
                }
            }
        }

        /**
         * Description colour is grey_8c for interactive options and grey_3c_88 for the rest, the
         * same in either mode, so only the interactive flag changes it.
         */
        private fun setDescriptionTextColor(isOptionInteractive: Boolean, nightModeEnabled: Boolean) {
            if (isOptionInteractive) {
                if (!nightModeEnabled) {
                    itemBinding.optionDesc.setTextColor(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.grey_8c
                        )
                    )
                }
                if (nightModeEnabled) {
                    itemBinding.optionDesc.setTextColor(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.grey_8c
                        )
                    )
                }
            } else if (!isOptionInteractive) {
                if (!nightModeEnabled) {
                    itemBinding.optionDesc.setTextColor(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.grey_3c_88
                        )
                    )
                }
                if (nightModeEnabled) {
                    itemBinding.optionDesc.setTextColor(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.grey_3c_88
                        )
                    )
                }
            }
        }

        /**
         * A null tint lets an interactive radio use its own button colours. A non-interactive one
         * gets grey_3c_88 in either mode, the same grey as its text.
         */
        private fun setRadioBtnColor(isOptionInteractive: Boolean, nightModeEnabled: Boolean) {
            if (isOptionInteractive) {
                if (!nightModeEnabled) {
                    itemBinding.optionRadioBtn.buttonTintList = null
                }
                if (nightModeEnabled) {
                    itemBinding.optionRadioBtn.buttonTintList = null
                }
            } else if (!isOptionInteractive) {
                if (!nightModeEnabled) {
                    itemBinding.optionRadioBtn.buttonTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.grey_3c_88
                        )
                    )
                }
                if (nightModeEnabled) {
                    itemBinding.optionRadioBtn.buttonTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.grey_3c_88
                        )
                    )
                }
            }
        }

        /**
         * Tinting lets one icon drawable serve both modes: black_21 on light, white at night, and
         * grey_3c_88 for non-interactive options whatever the mode. For example, a non-interactive
         * option in night mode is tinted grey_3c_88, not white.
         */
        private fun setIconColor(isOptionInteractive: Boolean, nightModeEnabled: Boolean) {
            if (isOptionInteractive) {
                if (!nightModeEnabled) {
                    itemBinding.optionIcon.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.black_21
                        )
                    )
                }
                if (nightModeEnabled) {
                    itemBinding.optionIcon.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.white
                        )
                    )
                }
            } else if (!isOptionInteractive) {
                if (!nightModeEnabled) {
                    itemBinding.optionIcon.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.grey_3c_88
                        )
                    )
                }
                if (nightModeEnabled) {
                    itemBinding.optionIcon.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.grey_3c_88
                        )
                    )
                }
            }
        }
    }

    /**
     * Receives absoluteAdapterPosition, an index into the options list given to the constructor.
     * The holders forward it as is, so it is RecyclerView.NO_POSITION (-1) if a tap lands while
     * the row is being removed.
     */
    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }
}
