/*
 * Lets the user change a reservation's end time by dragging a handle that stretches a time
 * indicator over a list of hour rows. After a short suspend, the function reads measured view
 * sizes, scrolls the hour list near the booking's start hour, and sizes and positions the
 * indicator from the start and end times. A press on the handle installs a touch listener on the
 * scroll view. That listener grows or shrinks the indicator, maps its pixel height to an end time
 * written into newTime, shrinks two labels when the indicator gets short, and auto-scrolls near
 * the edges. Releasing removes that listener and snaps both height and time to a quarter hour.
 */
package it.lornero.prontoeasy.ui.view.reservations.fragments

import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.DialogChangeReservationIntervalBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

/**
 * Extension on the fragment. booking supplies the start hour and minute. newTime is the end time
 * and is changed in place during the drag, so the caller's Calendar holds the chosen end
 * afterwards. currSpinnerSelectedHour doubles as the index of the start hour's row in rvHours, and
 * currSpinnerSelectedMinute is the start minute used to offset the pixel-to-time mapping.
 */
internal suspend fun NewReservationFragment.showChangeDurationDelayed(
    binding: DialogChangeReservationIntervalBinding,
    booking: Calendar,
    duration: Int,
    endMinute: Int,
    endHour: Int,
    currSpinnerSelectedHour: Int,
    newTime: Calendar,
    currSpinnerSelectedMinute: Int
) {
    // Everything below reads measuredHeight values, which stay 0 until the dialog has been laid
    // out. A zero hourLayoutHeight would make the division a few lines down throw.
    delay(10)
    val spacingXs = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)
    // Holds the last quarter-hour minute picked (0, 15, 30 or 45). It outlives each press, so the
    // haptic check at the next press starts from the last chosen value.
    var customDuration = endMinute
    val hourLayoutHeight =
        binding.rvHours[0].findViewById<ConstraintLayout>(R.id.constraint_layout).measuredHeight
    val scrollViewHeight = binding.nestedScrollView.measuredHeight
    // Number of whole hour rows that fit in the viewport, minus one. The scroll puts the start
    // hour about half that many rows below the top: with a 500px viewport, 100px rows and a 10:00
    // start, tempVisibility is 4 and the offset is (10 - 2) * 100 = 800px.
    val tempVisibility = (scrollViewHeight/hourLayoutHeight) - 1
    val startTime = SimpleDateFormat("H", Locale("it")).format(booking.time)
    binding.nestedScrollView.scrollTo(
        0,
        ((startTime).toInt() - (tempVisibility/2)) * hourLayoutHeight ,
    )
    // CUSTOM DURATION
    // MATCH PADDING DELLO SFONDO DEL PICKER
    val minutesInHourLayoutHeight = (hourLayoutHeight - 3 * spacingXs).toFloat()
    // Each hour row loses 3 * spacingXs to the picker background padding, so minutes are scaled
    // over the remaining height. With 100px rows and spacingXs 2, a minute is 94 / 60 ≈ 1.57px and
    // a quarter is 23.5px.
    val singleMinutesInHourLayoutHeight = minutesInHourLayoutHeight / 60f
    val quarterHourLayoutHeight = minutesInHourLayoutHeight / 4f

    // DA TENERE A 30
    var initialY = if (duration == 30) (2 * quarterHourLayoutHeight).toInt() else hourLayoutHeight - 3 * spacingXs

    // CORREZIONE POSIZIONE SELECTED TIME INDICATOR
    if (endMinute > 0) {
        // initialY starts at two quarters when duration is 30, otherwise at a full hour minus
        // padding. Here it gains 3 * spacingXs for each hour between currSpinnerSelectedHour and
        // endHour, which is the padding the minute scale leaves out. This only applies when the
        // end is not on the hour.
        initialY += (endHour - currSpinnerSelectedHour) * (3 * spacingXs)
    }

    // This height is the starting point for every drag, because each press re-reads it as
    // initialY.
    binding.selectedTimeIndicator.updateLayoutParams<ViewGroup.LayoutParams> {
        height = initialY
    }
    binding.selectedTimeIndicator.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        // Top of the indicator: the start row offset, plus the start minute in pixels, plus one
        // spacing for the background inset. For 10:30 with the sizes above, this is 10 * 100 +
        // round(30 * 1.57) + 2 = 1049px.
        topMargin =
            currSpinnerSelectedHour * hourLayoutHeight + (SimpleDateFormat("m", Locale("it")).format(booking.time).toInt() * singleMinutesInHourLayoutHeight).roundToInt() + spacingXs
    }

    val locale = Locale("en")
    // Shows the current end time. The same pattern and locale are reused whenever newTime changes.
    binding.selectedTime.text = SimpleDateFormat("HH:mm", locale).format(newTime.time)

    // prevHour remembers the single hour label currently hidden, so it can be made visible again
    // before another one is hidden. When the end falls exactly on the hour, the label of row
    // currSpinnerSelectedHour is hidden first.
    var prevHour = 0
    if (newTime.get(Calendar.MINUTE) == 0) {
        binding.rvHours[currSpinnerSelectedHour].findViewById<TextView>(R.id.hour).visibility = View.INVISIBLE
        prevHour = currSpinnerSelectedHour
    }

    // Height of the scrollable content. The drag never lets the indicator's bottom (topMargin +
    // height) reach past it.
    val tempNestedScrollViewContent = binding.nestedScrollView.getChildAt(0).measuredHeight

    // Original pixel text sizes of the two labels inside the indicator. The text is shrunk below
    // these when the indicator gets short, and is restored to them but never beyond.
    val initialTextSize = binding.clientName.textSize
    val productBookingInitialTextSize = binding.productBooking.textSize
    // A pixel height, not a text size: the client name's measured height plus its top margin. Once
    // the indicator is no taller than this, the labels start shrinking.
    val minimumTextSize = binding.clientName.measuredHeight + ((binding.clientName.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

    // The handle's listener only acts on ACTION_DOWN. It arms the drag by installing a listener on
    // the scroll view, which handles the drag from then on.
    binding.selectedTimeHandler.setOnTouchListener { _, ev ->
        val action = ev.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {

                // Drag state is reset on every press. The scroll view listener set below is
                // installed anew on each press, and its closures capture these fresh variables.
                initialY = binding.selectedTimeIndicator.measuredHeight
                var prevY: Float? = null
                var startY: Float? = null
                var lastQuarter: Int? = null

                val yUp = -1*binding.nestedScrollView.scrollY.toFloat().absoluteValue + binding.nestedScrollView.measuredHeight.toFloat().absoluteValue
                // Confirms the grab with a haptic tick, forced even when the system haptic setting
                // is off.
                requireActivity().window.decorView.performHapticFeedback(
                    HapticFeedbackConstants.CONFIRM,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )

                // Auto-scroll trigger lines in content coordinates. offsetTopNestedScrollView sits
                // two handle heights above the visible bottom edge, and
                // offsetBottomNestedScrollView sits two handle heights below the visible top edge.
                // Both are recomputed after every auto-scroll.
                var offsetTopNestedScrollView = binding.nestedScrollView.scrollY + binding.nestedScrollView.measuredHeight - binding.selectedTimeHandler.measuredHeight * 2
                var offsetBottomNestedScrollView = binding.nestedScrollView.scrollY + binding.selectedTimeHandler.measuredHeight * 2

                // Last quarter a haptic tick was given for. It is seeded from customDuration so
                // that a press does not tick again for the quarter already selected.
                var hasVibrated = customDuration

                // Returning true from this listener stops the scroll view from scrolling by itself
                // while the handle is dragged. It only moves through the explicit scrollTo calls
                // below.
                binding.nestedScrollView.setOnTouchListener { _, event ->

                    if(binding.selectedTimeIndicator.measuredHeight <= minimumTextSize || binding.clientName.textSize < initialTextSize){
                        // Text shrinks one pixel for each pixel of indicator height below
                        // minimumTextSize, and is capped at the original size. With an initial
                        // size of 40px, minimumTextSize 100 and a height of 80, the client name
                        // drops to 20px. The second condition lets the text grow back once the
                        // indicator is taller again.
                        val textSize = binding.selectedTimeIndicator.measuredHeight - minimumTextSize + initialTextSize
                        if(textSize <= initialTextSize){ binding.clientName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize) }
                        else{ binding.clientName.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTextSize) }
                    }
                    if(binding.selectedTimeIndicator.measuredHeight <= minimumTextSize || binding.productBooking.textSize < productBookingInitialTextSize){
                        // Same rule for the product label, using its own original size.
                        val textSize = binding.selectedTimeIndicator.measuredHeight - minimumTextSize + productBookingInitialTextSize
                        if(textSize <= productBookingInitialTextSize){ binding.productBooking.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize) }
                        else{ binding.productBooking.setTextSize(TypedValue.COMPLEX_UNIT_PX, productBookingInitialTextSize) }
                    }

                    // The first event of the drag fixes the origin. The height then follows the
                    // finger's total travel since that event, added to the height at press.
                    if (startY == null) startY = event.y

                    val scrollingY = event.y - startY!!
                    val newHeight = (initialY + scrollingY).toInt()

                    // The new height is applied only if it exceeds one quarter hour and the
                    // indicator's bottom stays inside the scroll content. Otherwise the previous
                    // height is kept.
                    if (quarterHourLayoutHeight < newHeight) {
                        if (((binding.selectedTimeIndicator.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + newHeight < tempNestedScrollViewContent) {
                            binding.selectedTimeIndicator.updateLayoutParams<ViewGroup.LayoutParams> {
                                height = newHeight
                            }
                        }
                    }

                    // The indicator starts selectedQuarters quarters into its first hour row, so
                    // that offset is added back before counting hours.
                    val selectedQuarters = currSpinnerSelectedMinute / 15
                    // Whole hour rows from the top of the start row to the indicator's end. It
                    // reads measuredHeight, which reflects the last layout pass rather than the
                    // height just requested.
                    val numOfHours = (binding.selectedTimeIndicator.measuredHeight + (selectedQuarters * quarterHourLayoutHeight).toInt()) / hourLayoutHeight

                    // Minutes covered by the indicator past its last full hour
                    val minuteQuarter = ((if (numOfHours > 0) {
                        // The pixels left past those hours are divided by pixels per minute. The
                        // hour step is the full row height while minutes use the padded-down
                        // height, so the result can exceed 59. With 100px rows, a :15 start
                        // (selectedQuarters 1) and a 150px indicator: numOfHours = (150 + 23) /
                        // 100 = 1, and minutes = (150 + 24 - 100) / 1.57 = 47.
                        binding.selectedTimeIndicator.measuredHeight + quarterHourLayoutHeight.roundToInt() * selectedQuarters - hourLayoutHeight * numOfHours
                    } else {
                        binding.selectedTimeIndicator.measuredHeight + quarterHourLayoutHeight.roundToInt() * selectedQuarters
                    }) / singleMinutesInHourLayoutHeight).toInt()

                    // Hides at most one hour label near the indicator's end. At 11 minutes or less
                    // it hides the row before currSpinnerSelectedHour + numOfHours. At 50 or more
                    // it hides that row itself, if it exists. In between, only the previously
                    // hidden label is restored.
                    if (minuteQuarter <= 11) {
                        binding.rvHours[prevHour].findViewById<TextView>(R.id.hour).visibility = View.VISIBLE
                        binding.rvHours[currSpinnerSelectedHour+numOfHours-1].findViewById<TextView>(R.id.hour).visibility = View.INVISIBLE
                        prevHour = currSpinnerSelectedHour+numOfHours-1
                    } else if (minuteQuarter >= 50) {
                        if (currSpinnerSelectedHour+numOfHours < binding.rvHours.childCount) {
                            binding.rvHours[prevHour].findViewById<TextView>(R.id.hour).visibility = View.VISIBLE
                            binding.rvHours[currSpinnerSelectedHour+numOfHours].findViewById<TextView>(R.id.hour).visibility = View.INVISIBLE
                            prevHour = currSpinnerSelectedHour+numOfHours
                        } else{
                            binding.rvHours[prevHour].findViewById<TextView>(R.id.hour).visibility = View.VISIBLE
                        }
                    } else{
                        binding.rvHours[prevHour].findViewById<TextView>(R.id.hour).visibility = View.VISIBLE
                    }

                    // prevY gives the drag direction. The first event counts as neither up nor
                    // down.
                    if (prevY == null) prevY = event.y

                    if (event.y > prevY!!) {

                        // Dragging down maps minutes to a quarter: 0 to 13 gives :00, 14 to 28
                        // gives :15, 29 to 43 gives :30, and 44 to 59 gives :45. Anything else (60
                        // or more, or negative) gives the next hour at :00. With 47 minutes and a
                        // 10:15 start, newTime becomes 11:45. Each case is skipped when
                        // lastQuarter equals the value it tests.
                        when {
                            minuteQuarter in 0 until 14 -> {
                                if (lastQuarter != 1) {
                                    newTime.set(Calendar.HOUR_OF_DAY, currSpinnerSelectedHour + numOfHours)
                                    newTime.set(Calendar.MINUTE, 0)
                                    lastQuarter = 4
                                    customDuration = 0
                                }
                            }
                            minuteQuarter in 14 until 29 -> {
                                if (lastQuarter != 2) {
                                    newTime.set(Calendar.HOUR_OF_DAY, currSpinnerSelectedHour + numOfHours)
                                    newTime.set(Calendar.MINUTE, 15)
                                    lastQuarter = 1
                                    customDuration = 15
                                }
                            }

                            minuteQuarter in 29 until 44 -> {
                                if (lastQuarter != 3) {
                                    newTime.set(Calendar.HOUR_OF_DAY, currSpinnerSelectedHour + numOfHours)
                                    newTime.set(Calendar.MINUTE, 30)
                                    lastQuarter = 2
                                    customDuration = 30
                                }
                            }

                            minuteQuarter in 44 until 60 -> {
                                if (lastQuarter != 4) {
                                    newTime.set(Calendar.HOUR_OF_DAY, currSpinnerSelectedHour + numOfHours)
                                    newTime.set(Calendar.MINUTE, 45)
                                    lastQuarter = 3
                                    customDuration = 45
                                }
                            }

                            else -> {
                                if (lastQuarter != 1) {
                                    newTime.set(Calendar.HOUR_OF_DAY, currSpinnerSelectedHour + numOfHours + 1)
                                    newTime.set(Calendar.MINUTE, 0)
                                    lastQuarter = 4
                                    customDuration = 0
                                }
                            }
                        }

                        // The label is refreshed on every downward move, even when no case changed
                        // newTime.
                        binding.selectedTime.text = SimpleDateFormat("HH:mm", locale).format(newTime.time)

                        // When the handle passes the lower trigger line, the view scrolls by the
                        // overshoot, so the handle stays two handle heights above the visible
                        // bottom.
                        if (binding.selectedTimeHandler.y > offsetTopNestedScrollView) {
                            binding.nestedScrollView.scrollTo(0, binding.nestedScrollView.scrollY + (binding.selectedTimeHandler.y - offsetTopNestedScrollView).toInt())
                            offsetTopNestedScrollView = binding.nestedScrollView.scrollY + binding.nestedScrollView.measuredHeight - binding.selectedTimeHandler.measuredHeight * 2
                            offsetBottomNestedScrollView = binding.nestedScrollView.scrollY + binding.selectedTimeHandler.measuredHeight * 2
                        }
                    } else if (event.y < prevY!!) {

                        // Dragging up uses shifted bands that round toward the later quarter: 0 to
                        // 15 gives :15, 16 to 30 gives :30, 31 to 45 gives :45, and 46 to 60 gives
                        // the next hour at :00. Anything else gives the next hour at :15. The same
                        // 47 minutes from a 10:15 start give 12:00 here instead of 11:45.
                        when {
                            minuteQuarter in 0 until 16 -> {
                                if (lastQuarter != 4) {
                                    newTime.set(Calendar.HOUR_OF_DAY, currSpinnerSelectedHour + numOfHours)
                                    newTime.set(Calendar.MINUTE, 15)
                                    lastQuarter = 1
                                    customDuration = 15
                                }
                            }
                            minuteQuarter in 16 until 31 -> {
                                if (lastQuarter != 1) {
                                    newTime.set(Calendar.HOUR_OF_DAY, currSpinnerSelectedHour + numOfHours)
                                    newTime.set(Calendar.MINUTE, 30)
                                    lastQuarter = 2
                                    customDuration = 30
                                }
                            }

                            minuteQuarter in 31 until 46 -> {
                                if (lastQuarter != 2) {
                                    newTime.set(Calendar.HOUR_OF_DAY, currSpinnerSelectedHour + numOfHours)
                                    newTime.set(Calendar.MINUTE, 45)
                                    lastQuarter = 3
                                    customDuration = 45
                                }
                            }

                            minuteQuarter in 46 until 61 -> {
                                if (lastQuarter != 3) {
                                    newTime.set(Calendar.HOUR_OF_DAY, currSpinnerSelectedHour + numOfHours + 1)
                                    newTime.set(Calendar.MINUTE, 0)
                                    lastQuarter = 4
                                    customDuration = 0
                                }
                            }
                            else -> {
                                if (lastQuarter != 4) {
                                    newTime.set(Calendar.HOUR_OF_DAY, currSpinnerSelectedHour + numOfHours + 1)
                                    newTime.set(Calendar.MINUTE, 15)
                                    lastQuarter = 1
                                    customDuration = 15
                                }
                            }
                        }

                        binding.selectedTime.text = SimpleDateFormat("HH:mm", locale).format(newTime.time)

                        // Mirror of the downward case. The delta is negative, so the view scrolls
                        // up by the amount the handle went above the upper trigger line.
                        if (binding.selectedTimeHandler.y < offsetBottomNestedScrollView) {
                            binding.nestedScrollView.scrollTo(0, binding.nestedScrollView.scrollY + (binding.selectedTimeHandler.y - offsetBottomNestedScrollView).toInt())
                            offsetTopNestedScrollView = binding.nestedScrollView.scrollY + binding.nestedScrollView.measuredHeight - binding.selectedTimeHandler.measuredHeight * 2
                            offsetBottomNestedScrollView = binding.nestedScrollView.scrollY + binding.selectedTimeHandler.measuredHeight * 2
                        }
                    }

                    prevY = event.y
                    // A haptic tick fires once each time the selected quarter changes, not on
                    // every move event.
                    when (customDuration) {
                        0 -> {
                            if(hasVibrated != 0){
                                requireActivity().window.decorView.performHapticFeedback(
                                    HapticFeedbackConstants.CONFIRM,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                )
                                hasVibrated = 0
                            }
                        }
                        15 -> {
                            if(hasVibrated != 15){
                                requireActivity().window.decorView.performHapticFeedback(
                                    HapticFeedbackConstants.CONFIRM,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                )
                                hasVibrated = 15
                            }
                        }
                        30 -> {
                            if(hasVibrated != 30){
                                requireActivity().window.decorView.performHapticFeedback(
                                    HapticFeedbackConstants.CONFIRM,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                )
                                hasVibrated = 30
                            }
                        }
                        45 -> {
                            if(hasVibrated != 45){
                                requireActivity().window.decorView.performHapticFeedback(
                                    HapticFeedbackConstants.CONFIRM,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                )
                                hasVibrated = 45
                            }
                        }
                    }


                    if (event.action == MotionEvent.ACTION_UP) {
                        // The drag ends here, so the list scrolls normally again until the next press.
                        binding.nestedScrollView.setOnTouchListener(null)
                        // Snap the indicator height to the nearest quarter hour
                        var finaleQuarter = if (numOfHours > 0) {
                            // These snap bands are centred on the quarters (6 to 20 goes to :15,
                            // 51 and above to the next hour), unlike the direction-dependent bands
                            // used during the drag. With at least one hour, 0 to 5 minutes snaps
                            // to the hour boundary minus its padding.
                            when (minuteQuarter) {
                                in 0 until 6 -> numOfHours * hourLayoutHeight - 3 * spacingXs
                                in 6 until 21 -> numOfHours * hourLayoutHeight + quarterHourLayoutHeight.toInt()
                                in 21 until 36 -> numOfHours * hourLayoutHeight + (2 * quarterHourLayoutHeight).toInt()
                                in 36 until 51 -> numOfHours * hourLayoutHeight + (3 * quarterHourLayoutHeight).toInt()
                                else -> numOfHours * hourLayoutHeight + (4 * quarterHourLayoutHeight).toInt()
                            }
                        } else {
                            // Within the first hour, the height never snaps below one quarter.
                            when (minuteQuarter) {
                                in 0 until 21 -> quarterHourLayoutHeight
                                in 21 until 36 -> 2 * quarterHourLayoutHeight
                                in 36 until 51 -> 3 * quarterHourLayoutHeight
                                else -> 4 * quarterHourLayoutHeight
                            }.toInt()
                        }

                        // Removes the start-minute offset added when measuring. Example:
                        // numOfHours 1, 47 minutes and a :15 start give 100 + 70 - 24 = 146px.
                        finaleQuarter -= quarterHourLayoutHeight.roundToInt() * selectedQuarters

                        binding.selectedTimeIndicator.updateLayoutParams<ViewGroup.LayoutParams> {
                            height = finaleQuarter
                        }

                        when {

                            (minuteQuarter in (0..5)) -> {
                                // The end time uses the same bands as the height snap, so the
                                // label matches the snapped indicator.
                                newTime.set(Calendar.HOUR_OF_DAY, currSpinnerSelectedHour + numOfHours)
                                newTime.set(Calendar.MINUTE, 0)
                            }

                            (6 <= minuteQuarter && minuteQuarter < 21) -> {
                                newTime.set(Calendar.HOUR_OF_DAY, currSpinnerSelectedHour + numOfHours)
                                newTime.set(Calendar.MINUTE, 15)
                            }

                            (21 <= minuteQuarter && minuteQuarter < 36) -> {
                                newTime.set(Calendar.HOUR_OF_DAY, currSpinnerSelectedHour + numOfHours)
                                newTime.set(Calendar.MINUTE, 30)
                            }

                            (36 <= minuteQuarter && minuteQuarter < 51) -> {
                                newTime.set(Calendar.HOUR_OF_DAY, currSpinnerSelectedHour + numOfHours)
                                newTime.set(Calendar.MINUTE, 45)
                            }

                            else -> {
                                newTime.set(Calendar.HOUR_OF_DAY, currSpinnerSelectedHour + numOfHours + 1)
                                newTime.set(Calendar.MINUTE, 0)
                            }
                        }

                        binding.selectedTime.text = SimpleDateFormat("HH:mm", locale).format(newTime.time)


                        // PULIZIA

                        if (newTime.get(Calendar.MINUTE) > 0) {
                            // When the end is not on the hour, the last hidden hour label is shown
                            // again.
                            binding.rvHours[prevHour].findViewById<TextView>(R.id.hour).visibility = View.VISIBLE
                        }

                        // COME INIZIALIZZARE

                        if(finaleQuarter <= minimumTextSize || binding.clientName.textSize < initialTextSize){
                            // Repeats the label sizing with finaleQuarter, since measuredHeight
                            // would still hold the pre-snap height until the next layout pass.
                            val textSize = finaleQuarter - minimumTextSize + initialTextSize
                            if(textSize <= initialTextSize){ binding.clientName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize) }
                            else{ binding.clientName.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialTextSize) }
                        }
                        if(finaleQuarter <= minimumTextSize || binding.productBooking.textSize < productBookingInitialTextSize){
                            val textSize = finaleQuarter - minimumTextSize + productBookingInitialTextSize
                            if(textSize <= productBookingInitialTextSize){ binding.productBooking.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize) }
                            else{ binding.productBooking.setTextSize(TypedValue.COMPLEX_UNIT_PX, productBookingInitialTextSize) }
                        }
                    }

                    // Consumes every event during the drag.
                    true
                }
            }
        }
        // The handle consumes all its events, including the press that armed the drag.
        true
    }
}
