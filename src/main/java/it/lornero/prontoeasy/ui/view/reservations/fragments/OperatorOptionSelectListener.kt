/*
 * Handles a tap on a row of the operator sheet. It keeps exactly one operator selected in the
 * shared list, replaces the prompt with the chosen operator's title on the fragment, and closes
 * the sheet.
 */
package it.lornero.prontoeasy.ui.view.reservations.fragments

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.lornero.prontoeasy.data.model.reservation.ReservationSelectOption
import it.lornero.prontoeasy.ui.view.reservations.adapters.ReservationOptionsSelectAdapter

class OperatorOptionSelectListener (
    private val operators: List<ReservationSelectOption>,
    private val fragment: NewReservationFragment,
    private val dialog: BottomSheetDialog
    ): ReservationOptionsSelectAdapter.OnOptionSelectListener {
    override fun onOptionSelected(position: Int) {
        // The flags are changed on the list's own objects, so the next opening of the sheet sees
        // this choice.
        operators.forEach {it.selected = false}
        operators[position].selected = true
        (fragment.binding.selectOperator as View).visibility = View.GONE
        (fragment.binding.operator as View).visibility = View.VISIBLE
        fragment.binding.operator.text = operators[position].title
        dialog.dismiss()
    }
}
