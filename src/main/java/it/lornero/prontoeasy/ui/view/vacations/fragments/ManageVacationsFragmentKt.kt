@file:JvmName("ManageVacationsFragmentKt")

package it.lornero.prontoeasy.ui.view.vacations.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import it.lornero.prontoeasy.ProntoEasyApp
import it.lornero.prontoeasy.data.model.vacations_index.Vacation
import it.lornero.prontoeasy.databinding.DialogAddVacationBinding
import it.lornero.prontoeasy.ui.view.time_management.adapters.CalendarDaysAdapter
import java.util.Calendar
import kotlin.jvm.internal.Ref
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

/**
 * Confirm of the add-vacation sheet: the fragment checks the period and asks for the next opening
 * time; the vacation held by [selectedVacation] is updated, or a new one is stored when it holds
 * none. The month offset, the selected day positions and the calendar adapter stay as they are.
 */
@Suppress("UNUSED_PARAMETER")
fun onSaveVacationClick(
    firstIndex: Ref.IntRef,
    binding: DialogAddVacationBinding,
    fragment: ManageVacationsFragment,
    selectedVacation: Ref.ObjectRef<*>,
    startIndex: Ref.IntRef,
    endIndex: Ref.IntRef,
    adapter: CalendarDaysAdapter,
    view: View?
) {
    fragment.saveVacation(binding, selectedVacation.element as? Vacation)
}

/**
 * Cancel of the add-vacation sheet: closes it without saving and forgets the vacation being edited.
 */
@Suppress("UNUSED_PARAMETER")
fun onCancelVacationClick(
    firstIndex: Ref.IntRef,
    fragment: ManageVacationsFragment,
    binding: DialogAddVacationBinding,
    selectedVacation: Ref.ObjectRef<*>,
    startIndex: Ref.IntRef,
    endIndex: Ref.IntRef,
    adapter: CalendarDaysAdapter,
    view: View?
) {
    (selectedVacation as Ref.ObjectRef<Any?>).element = null
    fragment.addVacationDialog.dismiss()
}

/**
 * A tap on a date row opens the views of the first list and closes those of the other three, as
 * one animated change.
 */
@Suppress("UNUSED_PARAMETER")
fun onPickDateClick(
    binding: DialogAddVacationBinding,
    fragment: ManageVacationsFragment,
    firstList: List<TextView?>,
    secondList: List<TextView?>,
    thirdList: List<LinearLayout?>,
    fourthList: List<TextView?>,
    view: View?
) {
    TransitionManager.beginDelayedTransition(binding.constraintLayout, AutoTransition())
    fragment.handleViewsVisibility(View.GONE, secondList.filterNotNull())
    fragment.handleViewsVisibility(View.GONE, thirdList.filterNotNull())
    fragment.handleViewsVisibility(View.GONE, fourthList.filterNotNull())
    fragment.handleViewsVisibility(View.VISIBLE, firstList.filterNotNull())
}
