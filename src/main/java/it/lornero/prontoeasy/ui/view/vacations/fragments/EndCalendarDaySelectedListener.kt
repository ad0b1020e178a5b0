/*
 * Handles a tap on a day in the end-date calendar pager. It moves the single highlight to the
 * tapped day and stores its day and month offset in shared Ref boxes. It then rebuilds the
 * fragment's end date relative to the start date, shows it, and lets the fragment reset the end
 * time.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import androidx.recyclerview.widget.RecyclerView

import it.lornero.prontoeasy.data.model.CalendarDay
import it.lornero.prontoeasy.databinding.DialogAddVacationBinding
import it.lornero.prontoeasy.ui.view.time_management.adapters.CalendarDaysAdapter

import java.util.Calendar

import kotlin.jvm.internal.Ref

class EndCalendarDaySelectedListener(
    private val calendarDays: Ref.ObjectRef<MutableList<CalendarDay?>>,
    private val selectedDayPosition: Ref.IntRef,
    private val dialogBinding: DialogAddVacationBinding,
    private val selectedDay: Ref.IntRef,
    private val selectedMonth: Ref.IntRef,
    private val elapsedMonths: Ref.IntRef,
    private val fragment: ManageVacationsFragment
) : CalendarDaysAdapter.OnDaySelectedListener {
    override fun onDaySelected(position: Int) {

        val clickedDay = calendarDays.element[position]
        if (clickedDay != null && clickedDay.isActive && selectedDayPosition.element != RecyclerView.NO_POSITION) {

            // Deselect previously selected day
            for (i in calendarDays.element.indices) {
                if (calendarDays.element[i]?.selected == true) {
                    calendarDays.element[i]?.selected = false
                    (dialogBinding.calendarPagerEnd.adapter as CalendarDaysAdapter).notifyItemChanged(i)
                }
            }

            // Select the newly clicked day
            clickedDay.selected = true
            selectedDayPosition.element = position
            selectedDay.element = clickedDay.day
            // For this pager the stored month is the number of months elapsed since the start
            // date's month.
            selectedMonth.element = elapsedMonths.element
            (dialogBinding.calendarPagerEnd.adapter as CalendarDaysAdapter).notifyItemChanged(position)

            // The day is set to 1 before the start month is copied, so a day such as 31 cannot
            // spill into the next month when the month changes. E.g. start in March, elapsedMonths
            // 2 and tapped day 30 give May 1, then May 30.
            fragment.endDateCalendar.set(Calendar.DAY_OF_MONTH, 1)
            fragment.endDateCalendar.set(Calendar.YEAR, fragment.startDateCalendar.get(Calendar.YEAR))
            fragment.endDateCalendar.set(Calendar.MONTH, fragment.startDateCalendar.get(Calendar.MONTH))
            fragment.endDateCalendar.add(Calendar.MONTH, elapsedMonths.element)
            fragment.endDateCalendar.set(Calendar.DAY_OF_MONTH, clickedDay.day)

            dialogBinding.dateEnd.text = fragment.shortDayDateFormat.format(fragment.endDateCalendar.time)
            fragment.resetEndCalendarTime(dialogBinding)

        }
    }
}
