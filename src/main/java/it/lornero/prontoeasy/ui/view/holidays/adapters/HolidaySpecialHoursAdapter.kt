/*
 * Shows a list of holiday special-hour shifts, one row per HolidaySpecialHour, each with a start
 * and an end time, optional inline wheel pickers for each, and a delete control. onBindViewHolder
 * hands the item at a position to the holder, which sets the visibility of the pickers and delete
 * control, then copies the "hours:minutes" strings into the text views and pickers. User actions
 * leave the adapter only through the five listener interfaces, each given the row's absolute
 * adapter position. A picker change updates the row's text and reports the new time, but nothing
 * here writes to the HolidaySpecialHour or the list. The inner holder reads the adapter's list
 * size to decide whether to show delete and which background the end area gets.
 */
package it.lornero.prontoeasy.ui.view.holidays.adapters

import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.shawnlin.numberpicker.NumberPicker
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.holidays.HolidaySpecialHour
import it.lornero.prontoeasy.databinding.HolidaySpecialHourListViewHolderBinding

/**
 * The list is only read here; its size drives getItemCount, the delete control's visibility and
 * the end area's background in every bound row.
 */
class HolidaySpecialHoursAdapter(private val holidaySpecialHours: List<HolidaySpecialHour>,
    private val onFromViewClickListener: OnFromViewClickListener,
    private val onToViewClickListener: OnToViewClickListener,
    private val onFromTimeChangeListener: OnFromTimeChangeListener,
    private val onToTimeChangeListener: OnToTimeChangeListener,
    private val onItemDeleteListener: OnItemDeleteListener) : RecyclerView.Adapter<HolidaySpecialHoursAdapter.ViewHolder>() {

    companion object {
        // Picker types passed to setTimePicker
        private const val PICKER_FROM = 0
        /**
         * setTimePicker compares only against PICKER_FROM, so this and any other value route
         * changes to the "to" listener.
         */
        private const val PICKER_TO = 1
    }

    /**
     * Called with the row's absolute adapter position; the holder skips the call when that
     * position is NO_POSITION.
     */
    interface OnFromViewClickListener {
        fun onFromViewClicked(position: Int)
    }

    interface OnToViewClickListener {
        fun onToViewClicked(position: Int)
    }

    interface OnFromTimeChangeListener {
        /**
         * newTime is two zero-padded numbers joined by a colon, e.g. hour 7 and minute 5 give
         * "07:05".
         */
        fun onFromTimeChanged(newTime: String, position: Int)
    }

    interface OnToTimeChangeListener {
        fun onToTimeChanged(newTime: String, position: Int)
    }

    interface OnItemDeleteListener {
        fun onItemDeleted(position: Int)
    }

    /**
     * Declared inner so its methods can read holidaySpecialHours. The click listeners are plain
     * constructor parameters because only init uses them, while the time-change listeners are
     * properties because the picker callbacks set up in setTimePicker call them later.
     */
    inner class ViewHolder(
        private val itemBinding: HolidaySpecialHourListViewHolderBinding,
        onFromViewClickListener: OnFromViewClickListener,
        onToViewClickListener: OnToViewClickListener,
        private val onFromTimeChangeListener: OnFromTimeChangeListener,
        private val onToTimeChangeListener: OnToTimeChangeListener,
        onItemDeleteListener: OnItemDeleteListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Delete shows only when the list has more than one item, so the only remaining row never
         * offers it.
         */
        fun bindHolidaySpecialHour(holidaySpecialHour : HolidaySpecialHour) {
            viewDelete(holidaySpecialHours.size > 1)
            viewFromPicker(holidaySpecialHour.viewPickerStart)
            viewToPicker(holidaySpecialHour.viewPickerEnd)
            itemBinding.timeStart.text = holidaySpecialHour.holidayTimeShift.startTime
            itemBinding.timeEnd.text = holidaySpecialHour.holidayTimeShift.endTime
            // Each time must be non-null and hold at least one colon with numbers on both sides of
            // it: a null time throws NullPointerException, no colon throws
            // IndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
            var currentHourStart = holidaySpecialHour.holidayTimeShift.startTime!!.split(":")[0].toInt()
            var currentMinuteStart = holidaySpecialHour.holidayTimeShift.startTime!!.split(":")[1].toInt()
            // Picker values are indices into the "00".."23" and "00".."59" labels built in
            // setTimePicker, so the parsed number is used directly, e.g. "09:30" sets hour 9 and
            // minute 30.
            itemBinding.hourPickerStart.value = currentHourStart
            itemBinding.minutePickerStart.value = currentMinuteStart
            var currentHourEnd = holidaySpecialHour.holidayTimeShift.endTime!!.split(":")[0].toInt()
            var currentMinuteEnd = holidaySpecialHour.holidayTimeShift.endTime!!.split(":")[1].toInt()
            itemBinding.hourPickerEnd.value = currentHourEnd
            itemBinding.minutePickerEnd.value = currentMinuteEnd
        }

        /**
         * All five start-picker views are switched together; GONE also removes them from the
         * layout rather than just hiding them.
         */
        private fun viewFromPicker(visible : Boolean) {
            if (visible) {
                itemBinding.startPicker.visibility = VISIBLE
                itemBinding.startSelectionView.visibility = VISIBLE
                itemBinding.hourPickerStart.visibility = VISIBLE
                itemBinding.minutePickerStart.visibility = VISIBLE
                itemBinding.separatorPickerStart.visibility = VISIBLE
            } else {
                itemBinding.startPicker.visibility = GONE
                itemBinding.startSelectionView.visibility = GONE
                itemBinding.hourPickerStart.visibility = GONE
                itemBinding.minutePickerStart.visibility = GONE
                itemBinding.separatorPickerStart.visibility = GONE
            }
        }

        /**
         * Only MODE_NIGHT_YES as the app's default night mode selects grey_40; every other mode,
         * including following the system, gives white.
         */
        private fun viewToPicker(visible : Boolean) {
            if (visible) {
                if (absoluteAdapterPosition == 0) {
                    if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES)
                        itemBinding.viewEnd.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
                    else
                        itemBinding.viewEnd.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.grey_40))
                } else {
                    if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES)
                        itemBinding.viewEnd.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
                    else
                        itemBinding.viewEnd.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.grey_40))
                }
                itemBinding.endPicker.visibility = VISIBLE
                itemBinding.endSelectionView.visibility = VISIBLE
                itemBinding.hourPickerEnd.visibility = VISIBLE
                itemBinding.minutePickerEnd.visibility = VISIBLE
                itemBinding.separatorPickerEnd.visibility = VISIBLE
            } else {
                // With exactly one row and the end picker hidden, the end area gets the
                // rectangle_corner_bottom_11 drawable tinted white or grey_40; otherwise it gets a
                // flat color, and setBackgroundColor replaces any drawable a recycled holder still
                // carried.
                if (holidaySpecialHours.size == 1) {
                    itemBinding.viewEnd.background = ResourcesCompat.getDrawable(itemView.resources, R.drawable.rectangle_corner_bottom_11, null)
                    if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES)
                        itemBinding.viewEnd.backgroundTintList = ResourcesCompat.getColorStateList(itemView.resources, R.color.white, null)
                    else
                        itemBinding.viewEnd.backgroundTintList = ResourcesCompat.getColorStateList(itemView.resources, R.color.grey_40, null)
                } else {
                    if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES)
                        itemBinding.viewEnd.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
                    else
                        itemBinding.viewEnd.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.grey_40))
                }

                itemBinding.endPicker.visibility = GONE
                itemBinding.endSelectionView.visibility = GONE
                itemBinding.hourPickerEnd.visibility = GONE
                itemBinding.minutePickerEnd.visibility = GONE
                itemBinding.separatorPickerEnd.visibility = GONE
            }
        }

        /**
         * The container, divider and icon of the delete control are toggled as one unit.
         */
        private fun viewDelete(visible : Boolean){
            if (visible) {
                itemBinding.viewDelete.visibility = VISIBLE
                itemBinding.deleteDivider.visibility = VISIBLE
                itemBinding.delete.visibility = VISIBLE
            } else {
                itemBinding.viewDelete.visibility = GONE
                itemBinding.deleteDivider.visibility = GONE
                itemBinding.delete.visibility = GONE
            }
        }

        /**
         * Configures one hour/minute pair and wires both to the same time TextView. Each picker's
         * callback reads the other picker's current value, so the reported string always has both
         * parts; with hour 8 showing, scrolling minutes to 5 writes and reports "08:05". The
         * wheels wrap, so moving minutes from 59 to 00 does not change the hour.
         */
        private fun setTimePicker(pickerType: Int, hourPicker : NumberPicker, minutePicker: NumberPicker, time: TextView) {
            val hours : ArrayList<String> = ArrayList()
            val minutes : ArrayList<String> = ArrayList()
            for (i in 0..59) {
                // Index i gets label String.format("%02d", i), so index and displayed number
                // always match, e.g. index 5 shows "05".
                minutes.add(String.format("%02d", i))
            }
            for (i in 0..23) {
                hours.add(String.format("%02d", i))
            }

            val typefaceNormal = ResourcesCompat.getFont(itemView.context, R.font.roboto)
            // Both typefaces load the same font, so the selected item differs from the others only
            // in whatever else the picker changes for it.
            val typefaceSelected = ResourcesCompat.getFont(itemView.context, R.font.roboto)

            minutePicker.setWrapSelectorWheel(true)
            minutePicker.wheelItemCount = 7
            minutePicker.minValue = 0
            // The range 0..59 matches the 60 labels assigned as displayedValues two lines below.
            minutePicker.maxValue = minutes.size - 1
            // Reset to 0 here; bindHolidaySpecialHour later sets the real value.
            minutePicker.value = 0
            minutePicker.displayedValues = minutes.toTypedArray()
            minutePicker.typeface = typefaceNormal
            minutePicker.setSelectedTypeface(typefaceSelected)
            minutePicker.setOnValueChangedListener { _, _, newVal ->
                itemView.performHapticFeedback(HapticFeedbackConstants.GESTURE_END, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                time.text = "${String.format("%02d",hourPicker.value)}:${String.format("%02d",newVal)}"
                // pickerType decides which listener hears the change; the position comes from
                // absoluteAdapterPosition when the wheel moves.
                if(pickerType == PICKER_FROM) {
                    onFromTimeChangeListener.onFromTimeChanged("${String.format("%02d", hourPicker.value)}:${String.format("%02d",newVal)}", absoluteAdapterPosition)
                } else {
                    onToTimeChangeListener.onToTimeChanged("${String.format("%02d", hourPicker.value)}:${String.format("%02d",newVal)}", absoluteAdapterPosition)
                }
            }

            hourPicker.setWrapSelectorWheel(true)
            hourPicker.wheelItemCount = 7
            hourPicker.minValue = 0
            hourPicker.maxValue = hours.size - 1
            hourPicker.value = 0
            hourPicker.displayedValues = hours.toTypedArray()
            hourPicker.typeface = typefaceNormal
            hourPicker.setSelectedTypeface(typefaceSelected)
            hourPicker.setOnValueChangedListener { _, _, newVal ->
                itemView.performHapticFeedback(HapticFeedbackConstants.GESTURE_END, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                // Mirrors the minute callback with the roles swapped: the new hour is combined
                // with the minute picker's current value.
                time.text = "${String.format("%02d",newVal)}:${String.format("%02d",minutePicker.value)}"
                if(pickerType == PICKER_FROM) {
                    onFromTimeChangeListener.onFromTimeChanged("${String.format("%02d",newVal)}:${String.format("%02d",minutePicker.value)}", absoluteAdapterPosition)
                } else {
                    onToTimeChangeListener.onToTimeChanged("${String.format("%02d",newVal)}:${String.format("%02d",minutePicker.value)}", absoluteAdapterPosition)
                }
            }
        }

        /**
         * Runs once per holder at creation, before any bind, so listeners and picker setup are not
         * repeated when the holder is recycled.
         */
        init {
            itemBinding.viewStart.setOnClickListener {
                // NO_POSITION means the holder is not bound to a position in this adapter, such as
                // during removal, so the click is ignored.
                if (absoluteAdapterPosition != NO_POSITION)
                    onFromViewClickListener.onFromViewClicked(absoluteAdapterPosition)
            }

            itemBinding.viewEnd.setOnClickListener {
                if (absoluteAdapterPosition != NO_POSITION)
                    onToViewClickListener.onToViewClicked(absoluteAdapterPosition)
            }

            itemBinding.viewDelete.setOnClickListener {
                if (absoluteAdapterPosition != NO_POSITION)
                    onItemDeleteListener.onItemDeleted(absoluteAdapterPosition)
            }

            // The start pickers feed timeStart and the onFromTimeChanged callback, the end pickers
            // feed timeEnd and onToTimeChanged.
            setTimePicker(PICKER_FROM, itemBinding.hourPickerStart, itemBinding.minutePickerStart, itemBinding.timeStart)
            setTimePicker(PICKER_TO, itemBinding.hourPickerEnd, itemBinding.minutePickerEnd, itemBinding.timeEnd)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view to parent itself;
        // parent is still passed so the layout params resolve.
        val itemBinding = HolidaySpecialHourListViewHolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding, onFromViewClickListener, onToViewClickListener, onFromTimeChangeListener, onToTimeChangeListener, onItemDeleteListener)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position comes from RecyclerView and indexes straight into the list, so it must be
        // within 0 until getItemCount().
        holder.bindHolidaySpecialHour(holidaySpecialHours[position])
    }

    override fun getItemCount(): Int {
        return holidaySpecialHours.size
    }
}
