/*
 * Reacts to the end-time minute picker: it gives haptic feedback, writes the minute into the
 * fragment's end calendar and shows the time. It then drives the all-day switch and the minute
 * picker's enabled flag. Picking 23:59 schedules resetEndAllDay on the view model scope, while any
 * other value cancels that job or clears the switch. An end at or before the start may disable the
 * picker and ask the fragment to sync the end time.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import android.view.HapticFeedbackConstants

import androidx.lifecycle.viewModelScope

import com.shawnlin.numberpicker.NumberPicker

import it.lornero.prontoeasy.ProntoEasyApp
import it.lornero.prontoeasy.databinding.DialogAddVacationBinding

import java.util.Calendar

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EndTimePickerListener (
    private val fragment : ManageVacationsFragment,
    private val dialogBinding: DialogAddVacationBinding,
    private val job: Ref.ObjectRef<Job?>,
    private val hourPickerState: Ref.IntRef,
    private val minutePickerState: Ref.IntRef,
    private val minutePickerEnabled: Ref.BooleanRef
    ) :NumberPicker.OnValueChangeListener{
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        fragment.requireActivity().window.decorView.performHapticFeedback(
            HapticFeedbackConstants.GESTURE_END,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )

        fragment.endDateCalendar[Calendar.MINUTE] = newVal
        dialogBinding.timeEnd.text =
            ProntoEasyApp.timeFormat.format(fragment.endDateCalendar.time)
        val startHourInt = ProntoEasyApp.hourFormat.format(fragment.startDateCalendar.time)
            .toInt()
        val startMinInt = ProntoEasyApp.minuteFormat.format(fragment.startDateCalendar.time)
            .toInt()

        // 23:59 switches the end to all day after a short delay
        if (newVal == 59 && dialogBinding.hourPickerEnd.value == 23) {
            job.element?.cancel()
            job.element = fragment.manageVacationsViewModel.viewModelScope.launch(Dispatchers.Main) {

                resetEndAllDay(dialogBinding, fragment)

            }

        }

        else if (job.element?.isActive == true || dialogBinding.allDayEndSwitch.isChecked) {

            job.element?.cancel()
            dialogBinding.allDayEndSwitch.isChecked = false

        }

        if (!fragment.endTimePickerHasMoved) {
            fragment.endTimePickerHasMoved = true
        }

        // E.g. start 10:30, end hour 10, minute set to 20: 10:20 is not after 10:30 and 20 < 30,
        // so with both states 0 the picker is disabled and the end is synced.
        if (fragment.endDateCalendar.timeInMillis <= fragment.startDateCalendar.timeInMillis){
            if (newVal < startMinInt && hourPickerState.element == 0 && minutePickerState.element == 0 && minutePickerEnabled.element) {
                minutePickerEnabled.element = false
                fragment.syncEndTime(dialogBinding)
            }

        }

        if (newVal >= startMinInt && dialogBinding.hourPickerEnd.value >= startHourInt) {
            minutePickerEnabled.element = true
        }

    }

}
