/*
 * Callback that sends the fragment's start and end calendars to the view model as changes to an
 * existing vacation, in the same date and time shape as a new one.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import it.lornero.prontoeasy.ProntoEasyApp
import it.lornero.prontoeasy.data.model.vacation.VacationModelRequest
import it.lornero.prontoeasy.data.model.vacations_index.Vacation

internal class UpdateVacationAction(private val fragment: ManageVacationsFragment, private val vacation: Vacation) : () -> Unit {
    override fun invoke() {
        // Same all-day rule as storing: true only when the start's hour and minute both format to
        // 0; the end time is ignored.
        val isAllDay = ProntoEasyApp.hourFormat.format(fragment.startDateCalendar.time).toInt() == 0 && ProntoEasyApp.minuteFormat.format(fragment.startDateCalendar.time).toInt() == 0
        // The only difference from storing is vacation.id, fixed when the action is built, which
        // selects the record to change.
        fragment.manageVacationsViewModel.updateVacation(
            fragment.appAccessToken, fragment.activityType, fragment.activityId, vacation.id,
            VacationModelRequest(
                fragment.dateFormat.format(fragment.startDateCalendar.time),
                ProntoEasyApp.timeFormat.format(fragment.startDateCalendar.time),
                fragment.dateFormat.format(fragment.endDateCalendar.time),
                ProntoEasyApp.timeFormat.format(fragment.endDateCalendar.time), isAllDay
            )
        )
    }
}
