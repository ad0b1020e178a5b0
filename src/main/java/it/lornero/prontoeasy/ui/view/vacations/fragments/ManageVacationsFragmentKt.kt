@file:JvmName("ManageVacationsFragmentKt")

package it.lornero.prontoeasy.ui.view.vacations.fragments

import it.lornero.prontoeasy.ProntoEasyApp
import it.lornero.prontoeasy.databinding.DialogAddVacationBinding
import java.util.Calendar
import kotlinx.coroutines.delay

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

suspend fun syncEndTime(
    dialogBinding: DialogAddVacationBinding,
    nextHour: Int,
    fragment: ManageVacationsFragment
) {
    // Waits 600 ms before touching the picker, so the value set here lands after the picker's own
    // update.
    delay(600)
    if (dialogBinding.hourPickerEnd.value != nextHour) {
        dialogBinding.hourPickerEnd.value = nextHour
        fragment.endDateCalendar.set(Calendar.HOUR_OF_DAY, nextHour)
        dialogBinding.timeEnd.text =
            ProntoEasyApp.timeFormat.format(fragment.endDateCalendar.time)
    }
}
suspend fun syncStartTime(
    dialogBinding: DialogAddVacationBinding,
    fragment: ManageVacationsFragment
) {
    delay(600)
    val nextHourCalendar = Calendar.getInstance()
    nextHourCalendar.add(Calendar.HOUR_OF_DAY, 1)
    // Hour of now plus one, wrapping past midnight: at 23:40 this gives 0.
    val nextHour =
        ProntoEasyApp.hourFormat.format(nextHourCalendar.time).toInt()
    // Skips the write when the picker already shows that hour, leaving the calendar and label
    // untouched.
    if (dialogBinding.hourPickerStart.value != nextHour) {
        dialogBinding.hourPickerStart.value = nextHour

        fragment.startDateCalendar.set(Calendar.HOUR_OF_DAY, nextHour)
        dialogBinding.timeStart.text =
            ProntoEasyApp.timeFormat.format(fragment.startDateCalendar.time)
    }
}
