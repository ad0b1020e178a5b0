/*
 * Lists time shifts, each row showing a start and an end time as text, with hour and minute wheel
 * pickers under each time. The shift's startPickerVisible and endPickerVisible fields set whether
 * those pickers are visible. The adapter keeps no state of its own. Taps on the delete, start and
 * end views, and every wheel change, go out through five listener interfaces along with the row
 * position, and the caller changes its list and rebinds. Each holder wires its pickers once when
 * it is created, and bindTime then pushes the model's hour:minute strings into the labels and
 * wheel values.
 */
package it.lornero.prontoeasy.ui.view.day_management.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.shawnlin.numberpicker.NumberPicker
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.schedule_index.ScheduleTimeInterval
import it.lornero.prontoeasy.databinding.TimeShiftListViewHolderBinding

/**
 * All five listeners are passed unchanged to every ViewHolder the adapter creates. Rows are read
 * from timeShifts by index.
 */
class TimeShiftsAdapter(
    private val timeShifts: List<ScheduleTimeInterval>,
    private val onShiftDeleteListener: OnShiftDeleteListener,
    private val onStartViewClickListener: OnStartViewClickListener,
    private val onEndViewClickListener: OnEndViewClickListener,
    private val onStartTimeChangeListener: OnStartTimeChangeListener,
    private val onEndTimeChangeListener: OnEndTimeChangeListener
) : RecyclerView.Adapter<TimeShiftsAdapter.ViewHolder>() {
    companion object {
        private const val TAG = "TimeShiftsAdapter"
    }

    class ViewHolder(
        private val itemBinding: TimeShiftListViewHolderBinding,
        onShiftDeleteListener: OnShiftDeleteListener,
        onStartViewClickListener: OnStartViewClickListener,
        onEndViewClickListener: OnEndViewClickListener,
        private val onStartTimeChangeListener: OnStartTimeChangeListener,
        private val onEndTimeChangeListener: OnEndTimeChangeListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * These values tell setTimePicker which time-change listener a pair of wheels reports to.
         * Any value other than PICKER_FROM goes to the end listener.
         */
        companion object {
            private const val PICKER_FROM = 0
            private const val PICKER_TO = 1
        }

        init {
            itemBinding.deleteView.setOnClickListener {
                // absoluteAdapterPosition is NO_POSITION while a row is being removed or is not
                // yet laid out. Clicks in that window are dropped instead of sending -1 to the
                // listener.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION)
                    onShiftDeleteListener.onShiftDeleted(absoluteAdapterPosition)
            }
            itemBinding.startView.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION)
                    onStartViewClickListener.onStartViewClicked(absoluteAdapterPosition)
            }
            itemBinding.endView.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION)
                    onEndViewClickListener.onEndViewClicked(absoluteAdapterPosition)
            }
            // The pickers are configured once per holder, not on every bind, so their ranges and
            // listeners carry over when the holder is recycled. bindTime only moves the wheel
            // values.
            setTimePicker(PICKER_FROM, itemBinding.startHourPicker, itemBinding.startMinutePicker, itemBinding.startTime)
            setTimePicker(PICKER_TO, itemBinding.endHourPicker, itemBinding.endMinutePicker, itemBinding.endTime)
        }

        fun bindTime(timeShift: ScheduleTimeInterval) {
            // Each label takes the hour and minute text as it is stored. For example, "09:30"
            // splits into "09" and "30" and is shown as "09:30".
            itemBinding.startTime.text = (String.format("%1s:%2s", timeShift.start?.split(":")?.get(0), timeShift.start?.split(":")?.get(1)))
            itemBinding.endTime.text = (String.format("%1s:%2s", timeShift.end?.split(":")?.get(0), timeShift.end?.split(":")?.get(1)))
            // Wheel values are the parsed integers, and a null time falls back to 0. For example,
            // "09:30" puts the hour wheel on index 9, which displays "09", and the minute wheel on
            // 30.
            itemBinding.startHourPicker.value = timeShift.start?.split(":")?.get(0)?.toInt() ?: 0
            itemBinding.startMinutePicker.value = timeShift.start?.split(":")?.get(1)?.toInt() ?: 0
            itemBinding.endHourPicker.value = timeShift.end?.split(":")?.get(0)?.toInt() ?: 0
            itemBinding.endMinutePicker.value = timeShift.end?.split(":")?.get(1)?.toInt() ?: 0
            // The model values are assigned directly as view visibility, so they must be View
            // constants such as View.VISIBLE or View.GONE.
            setStartPickerVisibility(timeShift.startPickerVisible)
            setEndPickerVisibility(timeShift.endPickerVisible)
        }

        /**
         * Builds zero-padded labels, 24 for hours and 60 for minutes, and maps wheel index i to
         * label i, so a wheel's value is the hour or minute itself. Each change listener builds an
         * "HH:mm" string from the changed wheel's new value and the other wheel's current value.
         * It writes that string to the label and reports it with the row position to the start or
         * end listener, chosen by pickerType.
         */
        private fun setTimePicker(pickerType: Int, hourPicker: NumberPicker, minutePicker: NumberPicker, time: TextView) {
            val hoursArray = ArrayList<String>()
            val minutesArray = ArrayList<String>()
            for (i in 0..59) {
                val f = "%02d"
                minutesArray.add(String.format(f, i))
            }
            for (i in 0..23) {
                val f = "%02d"
                hoursArray.add(String.format(f, i))
            }
            var typeface: Typeface? = null
            var selectedTypeface: Typeface? = null

            try {
                typeface = ResourcesCompat.getFont(itemView.context, R.font.roboto)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                selectedTypeface = ResourcesCompat.getFont(itemView.context, R.font.roboto)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // With wrapping on, the minute wheel rolls from 59 back to 00. Seven items are visible
            // at a time.
            minutePicker.wrapSelectorWheel = true
            minutePicker.wheelItemCount = 7
            minutePicker.minValue = 0
            // maxValue is the last index, 59, so the range holds 60 values, one for each entry in
            // displayedValues.
            minutePicker.maxValue = minutesArray.size - 1
            minutePicker.value = 0
            minutePicker.displayedValues = minutesArray.toTypedArray()
            minutePicker.typeface = typeface
            minutePicker.setSelectedTypeface(selectedTypeface)
            minutePicker.setOnValueChangedListener { picker, oldVal, newVal ->
                itemView.performHapticFeedback(13, 2)
                // Example: the hour wheel is on 9 and the minute wheel moves to 5. This gives
                // "09:05" for both the label and the listener.
                time.text = String.format("%02d:%02d", hourPicker.value, newVal)
                if (pickerType == PICKER_FROM)
                    onStartTimeChangeListener.onStartTimeChanged(String.format("%02d:%02d", hourPicker.value, newVal), adapterPosition)
                else
                    onEndTimeChangeListener.onEndTimeChanged(String.format("%02d:%02d", hourPicker.value, newVal), adapterPosition)
            }
            hourPicker.wrapSelectorWheel = true
            hourPicker.wheelItemCount = 7
            hourPicker.minValue = 0
            // maxValue is 23, so the 24 hour labels cover indexes 0 to 23.
            hourPicker.maxValue = hoursArray.size - 1
            hourPicker.value = 0
            hourPicker.displayedValues = hoursArray.toTypedArray()
            hourPicker.typeface = typeface
            hourPicker.setSelectedTypeface(selectedTypeface)
            hourPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                itemView.performHapticFeedback(13, 2)
                // Example: the minute wheel is on 30 and the hour wheel moves to 14. This gives
                // "14:30".
                time.text = String.format("%02d:%02d", newVal, minutePicker.value)
                if (pickerType == PICKER_FROM)
                    onStartTimeChangeListener.onStartTimeChanged(String.format("%02d:%02d", newVal, minutePicker.value), adapterPosition)
                else
                    onEndTimeChangeListener.onEndTimeChanged(String.format("%02d:%02d", newVal, minutePicker.value), adapterPosition)
            }
        }

        /**
         * Applies one visibility value to the whole start picker group, so the frame, the
         * selection view, both wheels and the separator always show or hide together.
         */
        private fun setStartPickerVisibility(visibility: Int) {
            itemBinding.startPickerView.visibility = visibility
            itemBinding.startSelectionView.visibility = visibility
            itemBinding.startHourPicker.visibility = visibility
            itemBinding.startPickersSeparator.visibility = visibility
            itemBinding.startMinutePicker.visibility = visibility
        }

        /**
         * Does the same for the end picker group, driven by endPickerVisible.
         */
        private fun setEndPickerVisibility(visibility: Int) {
            itemBinding.endPickerView.visibility = visibility
            itemBinding.endSelectionView.visibility = visibility
            itemBinding.endHourPicker.visibility = visibility
            itemBinding.endPickersSeparator.visibility = visibility
            itemBinding.endMinutePicker.visibility = visibility
        }
    }

    /**
     * The click interfaces carry only the row position, and the caller looks up the shift in its
     * own list.
     */
    interface OnShiftDeleteListener {
        fun onShiftDeleted(position: Int)
    }

    interface OnStartViewClickListener {
        fun onStartViewClicked(position: Int)
    }

    interface OnEndViewClickListener {
        fun onEndViewClicked(position: Int)
    }

    /**
     * newTime is always zero-padded "HH:mm" built from the two wheels. The position comes from
     * adapterPosition at the moment of the change.
     */
    interface OnStartTimeChangeListener {
        fun onStartTimeChanged(newTime: String, position: Int)
    }

    interface OnEndTimeChangeListener {
        fun onEndTimeChanged(newTime: String, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            TimeShiftListViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onShiftDeleteListener,
            onStartViewClickListener,
            onEndViewClickListener,
            onStartTimeChangeListener,
            onEndTimeChangeListener
        )
    }

    /**
     * Every bind reapplies the text, wheel values and picker visibility, since a recycled holder
     * still shows the previous shift's values.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return holder.bindTime(timeShifts[position])
    }

    override fun getItemCount(): Int = timeShifts.size
}
