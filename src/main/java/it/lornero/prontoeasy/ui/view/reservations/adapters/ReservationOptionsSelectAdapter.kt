/*
 * Lists reservation options as tappable rows and reports each tap by adapter position, leaving the
 * caller to change the selected flag in its list and refresh the adapter. The options list is read
 * on each bind, so a row's highlight follows whatever the option's selected flag holds at that
 * moment. Each bind sets both the background tint and the title colour, so a recycled row never
 * keeps another option's look.
 */
package it.lornero.prontoeasy.ui.view.reservations.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reservation.ReservationSelectOption
import it.lornero.prontoeasy.databinding.ViewHolderReservationSelectItemBinding

class ReservationOptionsSelectAdapter(
    private val options: List<ReservationSelectOption>,
    private val onOptionSelectListener: OnOptionSelectListener
) : RecyclerView.Adapter<ReservationOptionsSelectAdapter.ViewHolder>() {

    interface OnOptionSelectListener {
        fun onOptionSelected(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ViewHolderReservationSelectItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding, onOptionSelectListener)
    }

    override fun getItemCount(): Int = options.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindOption(options[position])
    }

    class ViewHolder(
        private val itemBinding: ViewHolderReservationSelectItemBinding,
        onOptionSelectListener: OnOptionSelectListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemBinding.root.setOnClickListener {
                // The position is checked because a tap can land while the row is being removed or
                // is not yet laid out, and then it reads NO_POSITION.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onOptionSelectListener.onOptionSelected(absoluteAdapterPosition)
                }
            }
        }

        @Suppress("REDUNDANT_ELSE_IN_WHEN")
        fun bindOption(option: ReservationSelectOption) {
            itemBinding.title.text = option.title
            // A null info becomes an empty string, so a recycled row doesn't keep the text of an
            // earlier option.
            itemBinding.info.text = if (option.info != null) option.info else ""

            // Only an explicit true counts as selected; false and null both take the unselected
            // colours.
            if (option.selected == true) {
                itemBinding.root.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.purple_6b
                        )
                    )
                itemBinding.title.setTextColor(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        R.color.white
                    )
                )
            } else {
                itemBinding.root.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            when (getDefaultNightMode()) {
                                MODE_NIGHT_NO -> R.color.white
                                MODE_NIGHT_YES -> R.color.grey_40
                                else -> R.color.grey_40
                            }
                        )
                    )
                itemBinding.title.setTextColor(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        when (getDefaultNightMode()) {
                            // The text colour mirrors the background choice: black_21 on the white
                            // background and white on grey_40.
                            MODE_NIGHT_NO -> R.color.black_21
                            MODE_NIGHT_YES -> R.color.white
                            else -> R.color.white
                        }
                    )
                )

            }
        }
    }
}
