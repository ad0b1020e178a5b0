package it.lornero.prontoeasy.ui.view.vacations.fragments

import android.view.MotionEvent

import it.lornero.prontoeasy.ui.view.time_management.adapters.CalendarDaysAdapter

/**
 * The end calendar takes no swipe gestures; months change only through its other controls.
 */
class EndCalendarDayTouchListener : CalendarDaysAdapter.OnDayTouchListener {
    override fun onDayTouched(event: MotionEvent) {
        // No swipe handling for the end calendar
    }
}
