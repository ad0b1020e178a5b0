/*
 * Does the same steps as resetStartTimePicker1: wait 300 ms, check the all-day start switch, then
 * call resetLatestStartTime.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import it.lornero.prontoeasy.databinding.DialogAddVacationBinding
import kotlinx.coroutines.delay

internal suspend fun ManageVacationsFragment.resetStartTimePicker2(dialogBinding: DialogAddVacationBinding) {
    delay(300)
    dialogBinding.allDayStartSwitch.isChecked = true
    resetLatestStartTime()
}
