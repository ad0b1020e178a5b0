/*
 * After suspending for 300 ms, checks the all-day start switch and then calls
 * resetLatestStartTime.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import it.lornero.prontoeasy.databinding.DialogAddVacationBinding
import kotlinx.coroutines.delay

internal suspend fun ManageVacationsFragment.resetStartTimePicker1(dialogBinding: DialogAddVacationBinding) {
    delay(300)
    dialogBinding.allDayStartSwitch.isChecked = true
    resetLatestStartTime()
}
