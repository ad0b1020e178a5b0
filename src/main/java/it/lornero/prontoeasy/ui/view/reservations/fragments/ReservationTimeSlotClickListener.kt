/*
 * Handles a tap in the time-slot grid. It keeps exactly one slot selected in the list, redraws
 * every slot, stores the tapped slot's time in the shared Ref box, and enables the sheet's confirm
 * button.
 */
package it.lornero.prontoeasy.ui.view.reservations.fragments

import it.lornero.prontoeasy.data.model.reservation.ReservationTimeSlot
import it.lornero.prontoeasy.databinding.DialogCalendarDateAndTimeBinding
import it.lornero.prontoeasy.ui.view.reservations.adapters.TimeSlotsAdapter
import kotlin.jvm.internal.Ref

class ReservationTimeSlotClickListener(
    private val timeSlots: List<ReservationTimeSlot>,
    private val dialogBinding: DialogCalendarDateAndTimeBinding,
    private val selectedTimeSlot: Ref.ObjectRef<String>,
    private val fragment: NewReservationFragment
    ): TimeSlotsAdapter.OnTimeSlotClickListener {
    override fun onTimeSlotClicked(position: Int) {
        timeSlots.forEach { it.selected = false }
        timeSlots[position].selected = true
        (dialogBinding.rvTimeSlots.adapter as TimeSlotsAdapter).notifyItemRangeChanged(0, timeSlots.size)

        selectedTimeSlot.element = timeSlots[position].time
        // with(fragment) brings the fragment's internal enableConfirmBtn extension into scope. The
        // button is enabled whether or not a service has been chosen.
        with(fragment) { dialogBinding.btnConfirm.enableConfirmBtn() }
    }
}
