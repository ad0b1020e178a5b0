/*
 * Shows holidays in a RecyclerView with the same row layout logic and shared date formatter as the
 * plain holidays list, but with the states reversed. A row with at least one complete time shift
 * is checked, enabled and green, showing those hours. A row whose shifts all lack a start or end
 * time is locked, greyed and shows the close string. A row with no shifts is unchecked and
 * enabled. The checkbox click keeps the box checked before notifying, while a click on the row
 * body only notifies.
 */
package it.lornero.prontoeasy.ui.view.holidays.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.holidays.Holiday
import it.lornero.prontoeasy.data.model.holidays.HolidayTimeShift
import it.lornero.prontoeasy.databinding.HolidayWithSpecialHourListViewHolderBinding
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

class HolidaysWithSpecialHoursAdapter(
    private val holidays: MutableList<Holiday>,
    private val onHolidayClickListener: OnHolidayClickListener
) : RecyclerView.Adapter<HolidaysWithSpecialHoursAdapter.ViewHolder>() {

    interface OnHolidayClickListener {
        fun onHolidayClicked(position: Int)
    }

    /**
     * Shared by all rows, and each ViewHolder init replaces its weekday and month names before any
     * row is bound.
     */
    private val simpleDateFormat = SimpleDateFormat("EEEE d MMMM yyyy", Locale("it"))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = HolidayWithSpecialHourListViewHolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding, onHolidayClickListener)
    }

    override fun getItemCount(): Int {
        return holidays.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is valid for holidays only while the list has not shrunk without the
        // adapter being notified.
        holder.bindHoliday(holidays[position])
    }

    /**
     * It is inner to reach the adapter's simpleDateFormat.
     */
    inner class ViewHolder(
        private val itemBinding: HolidayWithSpecialHourListViewHolderBinding,
        onHolidayClickListener: OnHolidayClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.root.setOnClickListener {
                // The guard skips clicks that arrive while the row has no adapter position, such
                // as during removal.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    // Unlike the row click in the plain holidays list, this leaves the checkbox
                    // untouched.
                    onHolidayClickListener.onHolidayClicked(absoluteAdapterPosition)
                }
            }
            itemBinding.status.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    // CheckBox has already toggled on this click, and forcing true undoes a toggle
                    // to unchecked. So clicking a checked box leaves it checked, and clicking an
                    // unchecked one checks it.
                    itemBinding.status.isChecked = true
                    onHolidayClickListener.onHolidayClicked(absoluteAdapterPosition)
                }
            }
            // Use local date style.
            val dateFormatSymbols = DateFormatSymbols.getInstance(Locale("it", "IT"))
            // The arrays must match DateFormatSymbols indexing: months 0 to 11, and weekdays 1 to
            // 7 from Calendar.SUNDAY.
            dateFormatSymbols.months = itemBinding.root.resources.getStringArray(R.array.months)
            dateFormatSymbols.weekdays = itemBinding.root.resources.getStringArray(R.array.calendar_weekdays)
            // Each holder sets the same symbols again on the shared formatter.
            simpleDateFormat.dateFormatSymbols = dateFormatSymbols
        }

        fun bindHoliday(holiday: Holiday) {
            itemBinding.date.text = simpleDateFormat.format(holiday.date)
            itemBinding.holiday.text = holiday.name
            val specialHours: MutableList<HolidayTimeShift> = ArrayList()
            for (holidayTimeShift in holiday.holidayTimeShifts) {
                // A shift counts only when both times are present, so a shift with only a start
                // time is left out.
                if (holidayTimeShift.startTime != null && holidayTimeShift.endTime != null) {
                    specialHours.add(holidayTimeShift)
                }
            }
            // The left check is implied by the right one, since specialHours comes from
            // holidayTimeShifts. Each branch resets every view property because holders are
            // recycled.
            if (holiday.holidayTimeShifts.isNotEmpty() && specialHours.isNotEmpty()) {
                val hours = StringBuilder()
                for (holidayTimeShift in specialHours) {
                    // Three tabs separate the shifts, and trim strips the last ones.
                    hours.append(holidayTimeShift.toString() + "\t\t\t")
                }
                itemBinding.specialHours.text = hours.trim()
                itemBinding.specialHours.visibility = View.VISIBLE
                itemBinding.status.isChecked = true
                itemBinding.status.isEnabled = true
                itemBinding.root.isEnabled = true
                itemBinding.status.buttonDrawable = ContextCompat.getDrawable(
                    itemBinding.root.context,
                    if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
                        R.drawable.custom_checkbox_white_green_40b4
                    } else {
                        R.drawable.custom_checkbox_grey_da_green_40b4
                    }
                )
                enableHoliday()
            } else if (holiday.holidayTimeShifts.isNotEmpty()) {
                itemBinding.specialHours.visibility = View.VISIBLE
                itemBinding.specialHours.text = itemBinding.root.resources.getString(R.string.close)
                itemBinding.status.isChecked = true
                itemBinding.status.isEnabled = false
                itemBinding.root.isEnabled = false
                itemBinding.status.buttonDrawable = ContextCompat.getDrawable(
                    itemBinding.root.context,
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                        R.drawable.custom_checkbox_grey_da
                    } else {
                        R.drawable.custom_checkbox_grey_8c
                    }
                )
                disableHoliday()
            } else {
                itemBinding.specialHours.visibility = View.GONE
                itemBinding.specialHours.text = ""
                itemBinding.status.isChecked = false
                itemBinding.status.isEnabled = true
                itemBinding.root.isEnabled = true
                itemBinding.status.buttonDrawable = ContextCompat.getDrawable(
                    itemBinding.root.context,
                    if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
                        R.drawable.custom_checkbox_white_green_40b4
                    } else {
                        R.drawable.custom_checkbox_grey_da_green_40b4
                    }
                )
                enableHoliday()
            }
            // The separator shows only when there are exactly two complete shifts.
            itemBinding.specialHoursSeparator.visibility = if (specialHours.size == 2) View.VISIBLE
            else View.GONE
        }

        /**
         * Greys the date, name and closed text for the locked row.
         */
        private fun disableHoliday() {
            itemBinding.date.setTextColor(
                ContextCompat.getColor(itemBinding.root.context, R.color.grey_8c)
            )
            itemBinding.holiday.setTextColor(
                ContextCompat.getColor(itemBinding.root.context, R.color.grey_8c)
            )
            itemBinding.specialHours.setTextColor(
                ContextCompat.getColor(itemBinding.root.context, R.color.grey_8c)
            )
        }

        /**
         * Any default night mode other than MODE_NIGHT_NO gives white text, and the hours are
         * green whatever the mode.
         */
        private fun enableHoliday() {
            itemBinding.date.setTextColor(
                ContextCompat.getColor(itemBinding.root.context, if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                    R.color.black_21
                } else {
                    R.color.white
                })
            )
            itemBinding.holiday.setTextColor(
                ContextCompat.getColor(itemBinding.root.context, if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                    R.color.black_21
                } else {
                    R.color.white
                })
            )
            itemBinding.specialHours.setTextColor(
                ContextCompat.getColor(itemBinding.root.context, R.color.green_40b4)
            )
        }
    }
}
