/*
 * Handles a tap in the service sheet. It closes the sheet, shows the chosen service's title and
 * info, and resets the form so the date and time steps must be done again. The last step records
 * the service length in minutes on the fragment, which the calendar and duration sheets read
 * later.
 */
package it.lornero.prontoeasy.ui.view.reservations.fragments

import android.view.View
import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.lornero.prontoeasy.data.model.reservation.ReservationSelectOption
import it.lornero.prontoeasy.ui.view.reservations.adapters.ReservationOptionsSelectAdapter

class ServiceOptionSelectListener(
    private val dialog: BottomSheetDialog,
    private val fragment: NewReservationFragment,
    private val services: List<ReservationSelectOption>
): ReservationOptionsSelectAdapter.OnOptionSelectListener {
    override fun onOptionSelected(position: Int) {

        // The sheet is dismissed before the form is updated, so the form changes happen after the
        // sheet starts to close.
        dialog.dismiss()

        fragment.binding.service.text = services[position].title
        fragment.binding.duration.text = services[position].info


        val root = fragment.binding.root
        // The transition records the layout now and animates the visibility changes made below
        // when the next frame is drawn.
        TransitionManager.beginDelayedTransition(root as ViewGroup, AutoTransition())
        fragment.binding.selectService.visibility = View.GONE
        fragment.binding.service.visibility = View.VISIBLE


        // Duration
        fragment.binding.duration.visibility = View.VISIBLE
        // What time?
        fragment.binding.whatTime.visibility = View.VISIBLE
        // Select date
        fragment.binding.btnSelectDate.visibility = View.VISIBLE

        // View date and time
        fragment.binding.viewDate.visibility = View.GONE
        // Any date and time confirmed earlier is hidden, because it was computed with the previous
        // service length.
        fragment.binding.date.visibility = View.GONE
        fragment.binding.time.visibility = View.GONE
        fragment.binding.btnChangeDuration.visibility = View.GONE
        fragment.binding.btnChangeDate.visibility = View.GONE

        // Notes
        fragment.binding.txtAddNotes.visibility = View.GONE
        fragment.binding.viewNotes.visibility = View.GONE
        fragment.binding.notesInputLayout.visibility = View.GONE
        fragment.binding.wordsCounter.visibility = View.GONE

        fragment.binding.btnSaveReservation.visibility = View.GONE

        // Position 0 gives 60 minutes and any other position gives 30, matching the order of the
        // options built in onViewCreated.
        fragment.serviceSelected = if(position == 0) 60 else 30 // Set duration of service selected
    }
}
