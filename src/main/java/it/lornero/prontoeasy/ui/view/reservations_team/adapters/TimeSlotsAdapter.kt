/*
 * Shows reservation time slots as views styled by slot type and reports clicks on available slots
 * only. The adapter owns the current list, and only updateTimeSlots can replace it. bindTimeSlot
 * styles each view from its slot. The inner ViewHolder reads the same list when a click arrives,
 * so the availability check follows the latest data.
 */
package it.lornero.prontoeasy.ui.view.reservations_team.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reservation.ReservationSlot
import it.lornero.prontoeasy.data.model.reservation.ReservationTimeSlot
import it.lornero.prontoeasy.databinding.ViewHolderReservationTimeSlotBinding

class TimeSlotsAdapter(timeSlots: List<ReservationTimeSlot>, private val onTimeSlotClickListener: OnTimeSlotClickListener) : RecyclerView.Adapter<TimeSlotsAdapter.ViewHolder>() {

    /**
     * Readable from outside but writable only here, and replaced as a whole by updateTimeSlots.
     */
    var timeSlots: List<ReservationTimeSlot> = timeSlots
        private set

    /**
     * Declared inner so the click handler can read the adapter's timeSlots.
     */
    inner class ViewHolder(private val itemBinding: ViewHolderReservationTimeSlotBinding, onTimeSlotClickListener: OnTimeSlotClickListener) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.root.setOnClickListener { view: View? ->
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION  && timeSlots[absoluteAdapterPosition].type == ReservationSlot.Type.AVAILABLE)
                    onTimeSlotClickListener.onTimeSlotClicked(absoluteAdapterPosition)
            }
        }

        fun bindTimeSlot(timeSlot: ReservationTimeSlot) {
            // The root view carries the text and text colour itself, so the layout's root is a
            // TextView or a subclass of it.
            itemBinding.root.text = timeSlot.time
            when (timeSlot.type) {
                ReservationSlot.Type.AVAILABLE -> {
                    itemBinding.root.setBackgroundResource(R.drawable.bg_green_white_stroke)
                    // Only RESERVED sets a tint. The other branches clear it so that a recycled
                    // view last bound to a reserved slot does not keep the blue tint over its new
                    // background.
                    itemBinding.root.backgroundTintList = null
                    itemBinding.root.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.green_40b4))
                }

                ReservationSlot.Type.RESERVED -> {
                    itemBinding.root.setBackgroundResource(R.drawable.rectangle_corner_6)
                    itemBinding.root.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(itemBinding.root.context, R.color.blue_19)))
                    itemBinding.root.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.white))
                }

                ReservationSlot.Type.PENDING -> {
                    itemBinding.root.setBackgroundResource(R.drawable.rectangle_purple_b5_stroke_6_purple_6b)
                    itemBinding.root.backgroundTintList = null
                    itemBinding.root.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.purple_6b))
                }

                ReservationSlot.Type.IDLE -> {
                    itemBinding.root.setBackgroundResource(R.drawable.rectangle_white_stroke_7_grey_da)
                    itemBinding.root.backgroundTintList = null
                    itemBinding.root.setTextColor(ContextCompat.getColor(itemBinding.root.context, R.color.black_21))
                }

                else -> {}
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ViewHolderReservationTimeSlotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding, onTimeSlotClickListener)
    }

    override fun getItemCount(): Int {
        return timeSlots.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindTimeSlot(timeSlots[position])
    }

    /**
     * Keeps the given list reference as is; notifyDataSetChanged then rebinds every visible row,
     * whatever changed.
     */
    fun updateTimeSlots(newTimeSlots: List<ReservationTimeSlot>) {
        timeSlots = newTimeSlots
        notifyDataSetChanged()
    }

    /**
     * Receives the index into timeSlots of an AVAILABLE slot that was clicked.
     */
    interface OnTimeSlotClickListener {
        fun onTimeSlotClicked(position: Int)
    }
}
