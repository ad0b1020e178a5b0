/*
 * Click handler for a day list in the copy-time dialog. It toggles the tapped DayPicking,
 * refreshes that row, and ticks the select-all box only when every day in pickingDays is now
 * selected, interactive or not.
 */
package it.lornero.prontoeasy.ui.view.day_management.fragments

import it.lornero.prontoeasy.data.model.day_management.DayPicking
import it.lornero.prontoeasy.databinding.DialogCopyTimeBinding
import it.lornero.prontoeasy.ui.view.day_management.adapters.DaysPickerAdapter

class CopyTimeItemClickListener(
    private val pickingDays: List<DayPicking>,
    private val dialogBinding: DialogCopyTimeBinding
) : DaysPickerAdapter.OnItemClickListener {

    override fun onItemClicked(position: Int) {
        pickingDays[position].selected = !pickingDays[position].selected
        (dialogBinding.rvDays.adapter as DaysPickerAdapter).notifyItemChanged(position)

        val checkbox = dialogBinding.checkboxSelectAll
        // Example: with three days and two selected, selecting the third ticks the box, and
        // deselecting any day clears it.
        checkbox.isChecked = if (pickingDays[position].selected && pickingDays.all { it.selected }) {
            true
        } else {
            false
        }
    }

}
