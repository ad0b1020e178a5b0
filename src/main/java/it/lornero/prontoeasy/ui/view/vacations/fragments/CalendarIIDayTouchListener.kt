/*
 * Turns a horizontal swipe over the day grid into a month change by clicking the forward or
 * backward chevron view. Start and end x positions live in shared Ref boxes between events.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import android.view.MotionEvent
import android.view.View

import it.lornero.prontoeasy.ui.view.time_management.adapters.CalendarDaysAdapter

import kotlin.jvm.internal.Ref

class CalendarIIDayTouchListener(
    private val xStart: Ref.FloatRef,
    private val xEnd: Ref.FloatRef,
    private val forwardChevronView: View,
    private val backwardChevronView: View
) : CalendarDaysAdapter.OnDayTouchListener {
    override fun onDayTouched(event: MotionEvent) {


        if (event.action == MotionEvent.ACTION_DOWN) {
            xStart.element = event.x
            xEnd.element = event.x
        }

        if (event.action == MotionEvent.ACTION_UP) {
            xEnd.element = event.x
            // Swiping left moves to the next month
            if (xEnd.element - xStart.element < 0) {
                forwardChevronView.performClick()

            }

            // Swiping right moves to the previous month
            else if (xEnd.element - xStart.element > 0) {
                backwardChevronView.performClick()
            }

        }
    }
}
