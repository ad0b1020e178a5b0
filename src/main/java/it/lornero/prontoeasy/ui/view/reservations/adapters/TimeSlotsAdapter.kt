/*
 * Lists reservation time slots as tappable rows and reports taps on available slots to a listener
 * by position. The adapter owns a mutable list that updateTimeSlots refills in place before
 * redrawing every row. The holder's click handler reads that same list, so availability is checked
 * against the current contents. How a row looks depends on the slot's available and selected flags
 * and on the app's default night mode.
 */
package it.lornero.prontoeasy.ui.view.reservations.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reservation.ReservationTimeSlot
import it.lornero.prontoeasy.databinding.ViewHolderReservationTimeSlotBinding

class TimeSlotsAdapter(
    private val timeSlots: MutableList<ReservationTimeSlot>,
    private val onTimeSlotClickListener: OnTimeSlotClickListener
) : RecyclerView.Adapter<TimeSlotsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ViewHolderReservationTimeSlotBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onTimeSlotClickListener
        )
    }

    override fun getItemCount(): Int {
        return timeSlots.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindTimeSlot(timeSlots[position])
    }

    /**
     * Clears and refills the list passed to the constructor, so the caller's list object changes
     * too. notifyDataSetChanged then rebinds every visible row.
     */
    fun updateTimeSlots(newTimeSlots: List<ReservationTimeSlot>) {
        timeSlots.clear()
        timeSlots.addAll(newTimeSlots)
        notifyDataSetChanged()
    }

    inner class ViewHolder(
        private val itemBinding: ViewHolderReservationTimeSlotBinding,
        onTimeSlotClickListener: OnTimeSlotClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        init {

            // The listener is set once per holder, not per bind. The position is read at click
            // time, so it stays correct after recycling.
            itemBinding.root.setOnClickListener {

                // NO_POSITION skips taps on a row that is being removed or is not yet laid out.
                // Taps on unavailable slots are ignored.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION && timeSlots[absoluteAdapterPosition].available)
                    onTimeSlotClickListener.onTimeSlotClicked(absoluteAdapterPosition)
            }

        }

        fun bindTimeSlot(timeSlot: ReservationTimeSlot) {

            itemBinding.root.text = timeSlot.time

            // Available unselected slots get an outlined shape. Selected slots get a purple fill
            // with white text. Unavailable slots get a grey fill with grey text. A slot that is
            // both selected and unavailable gets the selected look.
            if (timeSlot.available && !timeSlot.selected) {

                // Only MODE_NIGHT_NO counts as light. Any other default mode, including
                // follow-system, picks the dark resources.
                itemBinding.root.setBackgroundResource(if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.drawable.rectangle_stroke_6_grey_da else R.drawable.rectangle_stroke_6_white)

                // Clearing the tint stops a recycled row from keeping the tint of an earlier
                // selected or unavailable slot.
                itemBinding.root.backgroundTintList = null
                itemBinding.root.setTextColor(ContextCompat.getColor(itemBinding.root.context, if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.black_21 else R.color.white))

            } else {

                itemBinding.root.setBackgroundResource(R.drawable.rectangle_corner_6)

                if (timeSlot.selected) {

                    itemBinding.root.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            R.color.purple_6b
                        )
                    )
                    itemBinding.root.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.white))

                } else {

                    itemBinding.root.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.grey_da else R.color.grey_40
                        )
                    )
                    itemBinding.root.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.grey_8c))

                }

            }
        }

    }

    interface OnTimeSlotClickListener {
        fun onTimeSlotClicked(position: Int)
    }

}
