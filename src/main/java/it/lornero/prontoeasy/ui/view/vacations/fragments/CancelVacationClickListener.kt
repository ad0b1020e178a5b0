/*
 * Click listener for the cancel button of the add-vacation dialog, forwarding its captured state
 * and the clicked view to onCancelVacationClick.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import android.view.View
import it.lornero.prontoeasy.databinding.DialogAddVacationBinding
import it.lornero.prontoeasy.ui.view.time_management.adapters.CalendarDaysAdapter
import kotlin.jvm.internal.Ref

class CancelVacationClickListener(
    private val firstIndex: Ref.IntRef,
    private val fragment: ManageVacationsFragment,
    private val binding: DialogAddVacationBinding,
    private val selectedVacation: Ref.ObjectRef<*>,
    private val startIndex: Ref.IntRef,
    private val endIndex: Ref.IntRef,
    private val adapter: CalendarDaysAdapter
) : View.OnClickListener {
    /**
     * Ref boxes are passed rather than their values, so the handler sees the indexes and selection
     * as they are at click time.
     */
    override fun onClick(view: View?) = onCancelVacationClick(this.firstIndex, this.fragment, this.binding, this.selectedVacation, this.startIndex, this.endIndex, this.adapter, view)
}
