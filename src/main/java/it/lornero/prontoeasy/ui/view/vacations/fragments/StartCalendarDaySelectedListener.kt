/*
 * Handles a tap on a day in the start calendar of the add-vacation dialog. The tapped day becomes
 * the only selected one, and its day and month offset are written back through shared Ref cells.
 * The fragment's start calendar is then rebuilt from today plus that offset. If the new start
 * falls after the end date, the end date is moved onto it and its time is reset. The end calendar
 * is then refreshed and the start time is reset.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import it.lornero.prontoeasy.data.model.CalendarDay
import it.lornero.prontoeasy.databinding.DialogAddVacationBinding
import it.lornero.prontoeasy.ui.view.time_management.adapters.CalendarDaysAdapter
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import kotlin.jvm.internal.Ref

/**
 * The Ref parameters are mutable cells, so writes here change state held by whoever created them,
 * not copies.
 */
class StartCalendarDaySelectedListener(
    private val calendarDays: Ref.ObjectRef<List<CalendarDay>>,
    private val selectedDayPosition: Ref.IntRef,
    private val dialogBinding: DialogAddVacationBinding,
    private val selectedDay: Ref.IntRef,
    private val selectedMonth: Ref.IntRef,
    private val elapsedMonths: Ref.IntRef,
    private val fragment: ManageVacationsFragment
) : CalendarDaysAdapter.OnDaySelectedListener {
    override fun onDaySelected(position: Int) {
        val selectedDayItem = calendarDays.element[position]
        // Taps on null or inactive items are ignored, and so is any tap while selectedDayPosition
        // still holds -1.
        if (selectedDayItem?.isActive == true && selectedDayPosition.element != -1) {
            // Deselect all selected days first
            for (i in calendarDays.element.indices) {
                // Each cleared item is redrawn individually so that its old highlight does not
                // stay on screen.
                if (calendarDays.element[i]?.selected == true) {
                    calendarDays.element[i]?.selected = false
                    (dialogBinding.calendarPagerStart.adapter as CalendarDaysAdapter).notifyItemChanged(
                        i
                    )
                }
            }

            // Select the new day
            selectedDayItem.selected = true
            selectedDayPosition.element = position
            selectedDay.element = selectedDayItem.day
            // The month is kept as a count of months after today's month, not as a calendar month
            // number.
            selectedMonth.element = elapsedMonths.element

            // Then, notify the adapter about the day item change
            (dialogBinding.calendarPagerStart.adapter as CalendarDaysAdapter).notifyItemChanged(
                position
            )
            // The day is reset to 1 first. Otherwise, with a stored day of 31 and today in
            // February, setting MONTH would give 31 February, which a lenient Calendar rolls into
            // March.
            fragment.startDateCalendar[DAY_OF_MONTH] = 1
            fragment.startDateCalendar[YEAR] = fragment.todayCalendar[YEAR]// Anno
            fragment.startDateCalendar[MONTH] = fragment.todayCalendar[MONTH]
            // Example: today in November with elapsedMonths 3 gives 1 February of the next year,
            // because add carries into YEAR.
            fragment.startDateCalendar.add(MONTH, elapsedMonths.element)
            fragment.startDateCalendar[DAY_OF_MONTH] =
                selectedDayItem.day// Primo giorno del mese/anno selezionato

            dialogBinding.dateStart.text =
                fragment.shortDayDateFormat.format(fragment.startDateCalendar.time)

            //If start calendar time is later than end calendar reset end calendar
            if (fragment.startDateCalendar.timeInMillis > fragment.endDateCalendar.timeInMillis) {
                // Only year, month and day are copied here, and the end's time is left to
                // resetEndCalendarTime below.
                fragment.endDateCalendar[YEAR] =
                    fragment.startDateCalendar[YEAR]// Anno
                fragment.endDateCalendar[MONTH] =
                    fragment.startDateCalendar[MONTH]// Mese
                fragment.endDateCalendar[DAY_OF_MONTH] =
                    fragment.startDateCalendar[DAY_OF_MONTH]// Giorno

                dialogBinding.dateEnd.text =
                    fragment.shortDayDateFormat.format(fragment.endDateCalendar.time)

                fragment.resetEndCalendarTime(dialogBinding)
            }
            // Runs on every accepted tap, whether or not the end date was moved.
            fragment.setEndCalendar(dialogBinding)
            fragment.resetStartCalendarTime(dialogBinding)
        }
    }
}
