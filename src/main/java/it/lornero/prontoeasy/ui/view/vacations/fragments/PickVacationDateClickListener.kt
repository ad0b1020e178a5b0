/*
 * Wraps onPickDateClick as a View.OnClickListener, so the dialog's date pickers can be bound once
 * with their binding, fragment and view lists. Each click forwards that fixed state together with
 * the clicked view.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import it.lornero.prontoeasy.databinding.DialogAddVacationBinding

/**
 * The four lists are passed through untouched to onPickDateClick; their order and element types
 * must match that function's parameters.
 */
class PickVacationDateClickListener(
    private val binding: DialogAddVacationBinding,
    private val fragment: ManageVacationsFragment,
    private val firstList: List<TextView?>,
    private val secondList: List<TextView?>,
    private val thirdList: List<LinearLayout?>,
    private val fourthList: List<TextView?>
) : View.OnClickListener {
    /**
     * The clicked view, which the signature allows to be null, is passed last.
     */
    override fun onClick(view: View?) = onPickDateClick(this.binding, this.fragment, this.firstList, this.secondList, this.thirdList, this.fourthList, view)
}
