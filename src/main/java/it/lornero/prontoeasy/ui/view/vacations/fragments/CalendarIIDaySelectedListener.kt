/*
 * Handles a tap on a day cell in a month pager. It moves the highlight to the tapped day and
 * records its day and month offset in shared Ref boxes that the caller also reads. It then shows
 * the formatted date and passes it to onDateChanged.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import it.lornero.prontoeasy.data.model.CalendarDay
import it.lornero.prontoeasy.ui.view.time_management.adapters.CalendarDaysAdapter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlin.jvm.internal.Ref

class CalendarIIDaySelectedListener(
    private val calendarDays: Ref.ObjectRef<MutableList<CalendarDay?>>,
    private val selectedDayPosition: Ref.IntRef,
    private val daysPager: ViewPager2,
    private val selectedDay: Ref.IntRef,
    private val selectedMonth: Ref.IntRef,
    private val currentMonth: Ref.IntRef,
    private val selectedDateText: TextView,
    private val dateFormatDMY: SimpleDateFormat,
    private val onDateChanged: (Date) -> Unit
) : CalendarDaysAdapter.OnDaySelectedListener {
    override fun onDaySelected(position: Int) {

        val clickedDay = calendarDays.element[position]
        // Only non-null, active days are taken, and only while a selected position is already
        // recorded (not NO_POSITION).
        if (clickedDay != null && clickedDay.isActive && selectedDayPosition.element != RecyclerView.NO_POSITION) {

            // Deselect previously selected day
            for (i in calendarDays.element.indices) {
                // Every previously selected cell is cleared and redrawn, so at most one day stays
                // highlighted.
                if (calendarDays.element[i]?.selected == true) {
                    calendarDays.element[i]?.selected = false
                    (daysPager.adapter as CalendarDaysAdapter).notifyItemChanged(i)
                }
            }

            // Select the newly clicked day
            clickedDay.selected = true
            selectedDayPosition.element = position
            selectedDay.element = clickedDay.day
            selectedMonth.element = currentMonth.element
            (daysPager.adapter as CalendarDaysAdapter).notifyItemChanged(position)

            // Built from the current moment: the month offset is added first and the day is pinned
            // after, so Jan 31 plus 1 gives a February date, and day 5 then makes it Feb 5. The
            // time of day stays the current one.
            val startDate = Calendar.getInstance().apply {
                add(Calendar.MONTH, selectedMonth.element)
                set(Calendar.DAY_OF_MONTH, clickedDay.day)
            }
            selectedDateText.text = dateFormatDMY.format(startDate.time)
               val date = startDate.time
                onDateChanged(date)
            }
        }
    }
