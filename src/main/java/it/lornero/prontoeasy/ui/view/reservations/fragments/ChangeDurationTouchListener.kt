/*
 * Adapts ChangeDurationDialogTouchHandler.handleTouch to View.OnTouchListener. Every argument
 * except the view and the event is fixed when the listener is built, so one listener instance
 * carries a whole drag context.
 */
package it.lornero.prontoeasy.ui.view.reservations.fragments

import android.view.MotionEvent
import android.view.View
import it.lornero.prontoeasy.databinding.DialogChangeReservationIntervalBinding
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * The Ref boxes are shared mutable holders, so whatever handleTouch writes into them is seen by
 * every other holder of the same boxes, and touch state lasts from one event to the next. The
 * plain values stay fixed for the listener's life.
 */
class ChangeDurationTouchListener(
    // this class wraps the logic (handleTouch) and passes all needed refs/params
    val binding: DialogChangeReservationIntervalBinding,
    val startIndex: Int,
    val startX: Float,
    val startY: Float,
    val selectedSlot: Ref.ObjectRef<*>,
    val startMinutes: Ref.IntRef,
    val pixelsPerMinute: Float,
    val minInterval: Int,
    val maxInterval: Int,
    val stepInterval: Int,
    val threshold: Float,
    val lastMinutes: Ref.IntRef,
    val fallback: Int,
    val first: Ref.ObjectRef<*>,
    val second: Ref.ObjectRef<*>,
    val calendar: Calendar,
    val minuteRef: Ref.IntRef,
    val hourRef: Ref.IntRef,
    val startHourRef: Ref.IntRef,
    val startMinuteRef: Ref.IntRef,
    val fragment: NewReservationFragment,
    val mode: Int
) : View.OnTouchListener {
    override fun onTouch(
        v: View?,
        event: MotionEvent?
    ): Boolean {
        // Forwards every event, even when v or event is null, and returns the handler's result as
        // the consumed flag that Android reads.
        return ChangeDurationDialogTouchHandler.handleTouch(
            binding = binding,
            startIndex = startIndex,
            startX = startX,
            startY = startY,
            selectedSlot = selectedSlot,
            startMinutes = startMinutes,
            pixelsPerMinute = pixelsPerMinute,
            minInterval = minInterval,
            maxInterval = maxInterval,
            stepInterval = stepInterval,
            threshold = threshold,
            lastMinutes = lastMinutes,
            fallback = fallback,
            first = first,
            second = second,
            calendar = calendar,
            minuteRef = minuteRef,
            hourRef = hourRef,
            startHourRef = startHourRef,
            startMinuteRef = startMinuteRef,
            fragment = fragment,
            mode = mode,
            v = v,
            event = event
        )
    }
}
