/*
 * Waits 300 ms, then checks the end all-day switch and resets the latest end time; a cancel during
 * the wait skips both.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import it.lornero.prontoeasy.databinding.DialogAddVacationBinding

import kotlinx.coroutines.delay

suspend fun resetEndAllDay(dialogBinding: DialogAddVacationBinding, fragment: ManageVacationsFragment) {

    delay(300)
    dialogBinding.allDayEndSwitch.isChecked = true


 fragment.resetLatestEndTime()

}
