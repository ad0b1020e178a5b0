/*
 * After a 300 ms pause, checks the end all-day switch and has the fragment reset its latest end
 * time.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import it.lornero.prontoeasy.databinding.DialogAddVacationBinding

import kotlinx.coroutines.delay

suspend fun resetEndAllDayAlt(dialogBinding: DialogAddVacationBinding, fragment: ManageVacationsFragment) {

    delay(300)
    dialogBinding.allDayEndSwitch.isChecked = true


    fragment.resetLatestEndTime()

}
