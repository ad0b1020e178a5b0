/*
 * Callback that sends the fragment's start and end calendars to the view model as a new vacation,
 * each split into a date string and a time string.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import it.lornero.prontoeasy.ProntoEasyApp
import it.lornero.prontoeasy.data.model.vacation.VacationModelRequest

internal class StoreVacationAction(private val fragment: ManageVacationsFragment) : () -> Unit {
    override fun invoke() {
        // All-day depends only on the start: hour and minute both formatting to 0 give true, any
        // other start gives false, and the end is never checked.
        val isAllDay = ProntoEasyApp.hourFormat.format(fragment.startDateCalendar.time).toInt() == 0 && ProntoEasyApp.minuteFormat.format(fragment.startDateCalendar.time).toInt() == 0
        // Calendars are read when invoke runs, not when the action is built.
        fragment.manageVacationsViewModel.storeVacation(
            fragment.appAccessToken, fragment.activityType, fragment.activityId,
            VacationModelRequest(
                fragment.dateFormat.format(fragment.startDateCalendar.time),
                ProntoEasyApp.timeFormat.format(fragment.startDateCalendar.time),
                fragment.dateFormat.format(fragment.endDateCalendar.time),
                ProntoEasyApp.timeFormat.format(fragment.endDateCalendar.time), isAllDay
            )
        )
    }
}
