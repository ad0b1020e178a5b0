/*
 * A touch listener for the start calendar's days that ignores every touch event.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import android.view.MotionEvent
import it.lornero.prontoeasy.ui.view.time_management.adapters.CalendarDaysAdapter

class StartCalendarDayTouchListener : CalendarDaysAdapter.OnDayTouchListener {
    override fun onDayTouched(event: MotionEvent) {}
}
