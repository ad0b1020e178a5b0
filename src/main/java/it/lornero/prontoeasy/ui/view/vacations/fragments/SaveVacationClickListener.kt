/*
 * Click listener for the save button of the add-vacation dialog, forwarding its captured state and
 * the clicked view to onSaveVacationClick.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import android.view.View
import it.lornero.prontoeasy.databinding.DialogAddVacationBinding
import it.lornero.prontoeasy.ui.view.time_management.adapters.CalendarDaysAdapter
import kotlin.jvm.internal.Ref

class SaveVacationClickListener(
    private val firstIndex: Ref.IntRef,
    private val binding: DialogAddVacationBinding,
    private val fragment: ManageVacationsFragment,
    private val selectedVacation: Ref.ObjectRef<*>,
    private val startIndex: Ref.IntRef,
    private val endIndex: Ref.IntRef,
    private val adapter: CalendarDaysAdapter
) : View.OnClickListener {
    /**
     * Here binding comes before fragment, unlike the cancel listener; the order must match
     * onSaveVacationClick's parameters.
     */
    override fun onClick(view: View?) = onSaveVacationClick(this.firstIndex, this.binding, this.fragment, this.selectedVacation, this.startIndex, this.endIndex, this.adapter, view)
}
