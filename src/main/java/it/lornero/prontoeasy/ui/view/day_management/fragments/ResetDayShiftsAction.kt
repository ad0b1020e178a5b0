/*
 * Invoked as a no-argument function, it drives the fragment's internal members directly. The steps
 * run in order: show the loader, empty the working list, replace the day's intervals with null
 * placeholders, re-enable adding and refresh the list. It then sends the whole-week request.
 */
package it.lornero.prontoeasy.ui.view.day_management.fragments

import it.lornero.prontoeasy.data.model.schedule_index.ScheduleTimeInterval
import it.lornero.prontoeasy.data.model.schedule_index.Shift
import it.lornero.prontoeasy.ui.view.day_management.adapters.TimeShiftsAdapter

// Resets the selected day to two empty intervals and sends the updated schedule
internal class ResetDayShiftsAction(private val fragment: DayManagementFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadingDialog.show()
        fragment.tempTimeShifts.clear()
        (fragment.scheduleShifts[fragment.dayPosition] as Shift).timeShifts = listOf(ScheduleTimeInterval(null, null), ScheduleTimeInterval(null, null))
        fragment.setAddTimeShiftVisibility(true)
        (fragment.binding.timeShiftsList.adapter as TimeShiftsAdapter).notifyDataSetChanged()
        // The request is built after the placeholders are set, so the day goes out as "off"; the
        // fragment's store observer handles the reply.
        fragment.scheduleUpdateViewModel.updateSchedule(fragment.appAccessToken, fragment.activityType, fragment.activityId, fragment.setScheduleUpdateRequest())
    }
}
