package it.lornero.prontoeasy.ui.view.reservations.fragments

import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.DialogChangeReservationIntervalBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Drag logic of the change-duration dialog, run by [ChangeDurationTouchListener] for each touch
 * event after a press on the duration handle. The drag moves one edge of the selected-time
 * indicator in steps of stepInterval minutes, and the dialog's refs follow it.
 */
object ChangeDurationDialogTouchHandler {

    /** The drag moves the end of the reservation; the start stays. */
    const val MODE_END = 0

    /** The drag moves the start of the reservation; the end stays. */
    const val MODE_START = 1

    /**
     * Edge times are minutes from 00:00, taken modulo this so they wrap at midnight.
     */
    private const val MINUTES_PER_DAY = 24 * 60

    /**
     * Handles one touch event of a drag and returns whether it was consumed.
     *
     * - startIndex: rvHours row of the hour the moving edge was in when the drag started.
     * - startX, startY: where the drag started, in v's coordinates.
     * - selectedSlot: the slot being changed; with none, nothing is resized and the event is not
     *   consumed.
     * - startMinutes: the duration when the drag started (fallback when it holds none); an ended
     *   drag stores its result here, so the next one continues from it.
     * - pixelsPerMinute: indicator height per minute.
     * - minInterval, maxInterval, stepInterval: bounds and step of the duration, in minutes.
     * - threshold: distance in pixels before a move counts as a drag.
     * - lastMinutes: the duration shown now; a step vibrates once when it changes.
     * - first, second: kept by the listener for the dialog; not read here.
     * - calendar: the time of the moving edge; selected_time shows it.
     * - hourRef, minuteRef: the end time; startHourRef, startMinuteRef: the start time.
     * - mode: [MODE_END] or [MODE_START].
     */
    fun handleTouch(
        binding: DialogChangeReservationIntervalBinding,
        startIndex: Int,
        startX: Float,
        startY: Float,
        selectedSlot: Ref.ObjectRef<*>,
        startMinutes: Ref.IntRef,
        pixelsPerMinute: Float,
        minInterval: Int,
        maxInterval: Int,
        stepInterval: Int,
        threshold: Float,
        lastMinutes: Ref.IntRef,
        fallback: Int,
        first: Ref.ObjectRef<*>,
        second: Ref.ObjectRef<*>,
        calendar: Calendar,
        minuteRef: Ref.IntRef,
        hourRef: Ref.IntRef,
        startHourRef: Ref.IntRef,
        startMinuteRef: Ref.IntRef,
        fragment: NewReservationFragment,
        mode: Int,
        v: View?,
        event: MotionEvent?
    ): Boolean {
        // dy is divided by pixelsPerMinute, so it must be positive. In each of these cases the
        // view handles the event as usual.
        if (event == null || selectedSlot.element == null || pixelsPerMinute <= 0f) return false

        // A value of 0 or below means no drag has ended yet, so the dialog's fallback duration is
        // the base.
        val baseMinutes = if (startMinutes.element > 0) startMinutes.element else fallback
        val dx = event.x - startX
        val dy = event.y - startY
        // dx counts only toward the threshold; the duration follows dy alone.
        val dragged = abs(dy) >= threshold || abs(dx) >= threshold

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Resetting to the base makes the first step of this drag differ from the shown
                // value, so that step vibrates.
                lastMinutes.element = baseMinutes
                performHaptic(fragment, v)
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves inside the threshold are taken, so the sheet does not scroll under the
                // finger, but they change nothing.
                if (!dragged) return true
                val minutes = minutesFor(baseMinutes, dy, pixelsPerMinute, minInterval, maxInterval, stepInterval, mode)
                // Views change and the device vibrates only when the drag crosses into another
                // step. Holding still or moving within one step does nothing.
                if (minutes != lastMinutes.element) {
                    applyMinutes(binding, startIndex, baseMinutes, minutes, pixelsPerMinute, lastMinutes, calendar, minuteRef, hourRef, startHourRef, startMinuteRef, mode)
                    performHaptic(fragment, v)
                }
            }

            MotionEvent.ACTION_UP -> {
                // A release inside the threshold keeps the duration shown last.
                val minutes = if (dragged) {
                    minutesFor(baseMinutes, dy, pixelsPerMinute, minInterval, maxInterval, stepInterval, mode)
                } else {
                    lastMinutes.element.takeIf { it > 0 } ?: baseMinutes
                }
                applyMinutes(binding, startIndex, baseMinutes, minutes, pixelsPerMinute, lastMinutes, calendar, minuteRef, hourRef, startHourRef, startMinuteRef, mode)
                // Saved so the next press continues from this duration. A cancel never reaches
                // this line and keeps the old base.
                startMinutes.element = minutes
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled drag goes back to the duration it started from.
                applyMinutes(binding, startIndex, baseMinutes, baseMinutes, pixelsPerMinute, lastMinutes, calendar, minuteRef, hourRef, startHourRef, startMinuteRef, mode)
            }
        }
        // Every event that gets this far is consumed, including other actions such as a second
        // pointer going down.
        return true
    }

    /**
     * Duration for a drag of dy pixels, rounded to the nearest step and kept within the bounds.
     * Dragging down lengthens the reservation in [MODE_END] and shortens it in [MODE_START].
     * Example: 60 minutes, 2 px per minute, step 15 and dy = 50 give 60 + 25 = 85, rounded to 90.
     */
    private fun minutesFor(
        baseMinutes: Int,
        dy: Float,
        pixelsPerMinute: Float,
        minInterval: Int,
        maxInterval: Int,
        stepInterval: Int,
        mode: Int
    ): Int {
        // Example at 2 px per minute: dy = -30 is -15 minutes, which shortens the reservation in
        // MODE_END.
        val deltaMinutes = dy / pixelsPerMinute
        val raw = if (mode == MODE_START) baseMinutes - deltaMinutes else baseMinutes + deltaMinutes
        // A step of 0 or less counts as 1, so the result is rounded to whole minutes.
        val step = stepInterval.coerceAtLeast(1)
        // roundToInt rounds halves up. With step 15, 82.5 minutes is 5.5 steps, which becomes 6,
        // giving 90.
        val snapped = (raw / step).roundToInt() * step
        // The floor is at least one step, so the duration never reaches 0. If maxInterval is
        // lower, high is raised to the floor. Example: minInterval 10, maxInterval 0 and step 15
        // always give 15.
        val low = minInterval.coerceAtLeast(step)
        val high = maxInterval.coerceAtLeast(low)
        return snapped.coerceIn(low, high)
    }

    /**
     * Shows [minutes] as the new duration: the indicator height (and, in [MODE_START], its top,
     * so its bottom stays), the moving edge's time in calendar, the time refs and the label, and
     * the hour label under an edge that falls on the hour.
     */
    private fun applyMinutes(
        binding: DialogChangeReservationIntervalBinding,
        startIndex: Int,
        baseMinutes: Int,
        minutes: Int,
        pixelsPerMinute: Float,
        lastMinutes: Ref.IntRef,
        calendar: Calendar,
        minuteRef: Ref.IntRef,
        hourRef: Ref.IntRef,
        startHourRef: Ref.IntRef,
        startMinuteRef: Ref.IntRef,
        mode: Int
    ) {
        lastMinutes.element = minutes

        val indicator = binding.selectedTimeIndicator
        val params = indicator.layoutParams
        // A height of 0, or a negative constant such as WRAP_CONTENT, is replaced by the measured
        // height.
        val oldHeight = params.height.takeIf { it > 0 } ?: indicator.measuredHeight
        // Example: 90 minutes at 1.5 px per minute gives 135 px.
        val newHeight = (minutes * pixelsPerMinute).roundToInt()
        // Without margin params only the height changes, so the top stays and the bottom moves.
        if (mode == MODE_START && params is ViewGroup.MarginLayoutParams) {
            // Top and height change by the same whole pixels, so the bottom edge does not drift.
            params.topMargin -= newHeight - oldHeight
        }
        params.height = newHeight
        // Assigning the params back requests a new layout; changing their fields alone would not.
        indicator.layoutParams = params

        // Both ends are read before either ref changes, so the fixed edge is the one the new edge
        // is measured from.
        val startOfDay = startHourRef.element * 60 + startMinuteRef.element
        val endOfDay = hourRef.element * 60 + minuteRef.element
        val edgeBefore: Int
        val edge: Int
        if (mode == MODE_START) {
            // The end stays fixed and the start is the end minus the duration, wrapping at
            // midnight. Example: end 00:30 and 60 minutes give 1410, which is 23:30.
            edgeBefore = Math.floorMod(endOfDay - baseMinutes, MINUTES_PER_DAY)
            edge = Math.floorMod(endOfDay - minutes, MINUTES_PER_DAY)
            startHourRef.element = edge / 60
            startMinuteRef.element = edge % 60
        } else {
            // The start stays fixed and the end is the start plus the duration, wrapping at
            // midnight. Example: start 23:00 and 90 minutes give 30, which is 00:30.
            edgeBefore = Math.floorMod(startOfDay + baseMinutes, MINUTES_PER_DAY)
            edge = Math.floorMod(startOfDay + minutes, MINUTES_PER_DAY)
            hourRef.element = edge / 60
            minuteRef.element = edge % 60
        }

        // Only the hour and minute change. The date in calendar stays the same even when the edge
        // wraps past midnight.
        calendar.set(Calendar.HOUR_OF_DAY, edge / 60)
        calendar.set(Calendar.MINUTE, edge % 60)
        // The fixed locale keeps the format from following the device language.
        binding.selectedTime.text = SimpleDateFormat("HH:mm", Locale("en")).format(calendar.time)

        // An edge on the hour would cover that row's hour label, so only that label is hidden.
        val hiddenRow = if (edge % 60 == 0) startIndex + (edge / 60 - edgeBefore / 60) else -1
        // hiddenRow is startIndex moved by the number of hours the edge crossed. Example:
        // startIndex 3 and an edge moving from 10:20 to 12:00 give row 5.
        for (row in 0 until binding.rvHours.childCount) {
            binding.rvHours.getChildAt(row).findViewById<TextView>(R.id.hour)?.visibility =
                if (row == hiddenRow) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun performHaptic(fragment: NewReservationFragment, v: View?) {
        // The window's decor view is tried first, then the touched view. With neither, nothing
        // vibrates.
        val view = fragment.activity?.window?.decorView ?: v ?: return
        // FLAG_IGNORE_GLOBAL_SETTING asks for feedback even when the system touch-feedback setting
        // is off.
        view.performHapticFeedback(
            HapticFeedbackConstants.CONFIRM,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
    }
}
