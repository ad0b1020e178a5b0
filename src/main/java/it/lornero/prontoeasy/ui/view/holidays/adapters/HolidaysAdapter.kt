/*
 * Shows a list of holidays in a RecyclerView, one row per entry of the caller's mutable list,
 * which is read at count and bind time. Each row shows the date, formatted with weekday and month
 * names from app resources, and the holiday name, then takes one of three looks based on its time
 * shifts. Rows with at least one shift that has both times are checked, locked and greyed. Rows
 * with shifts but none complete show the close string in red and stay clickable, and rows without
 * shifts are unchecked. Clicks are passed to the listener as the row's adapter position.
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
import it.lornero.prontoeasy.databinding.HolidayListViewHolderBinding
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

class HolidaysAdapter(
    private val holidays: MutableList<Holiday>,
    private val onHolidayClickListener: OnHolidayClickListener
) : RecyclerView.Adapter<HolidaysAdapter.ViewHolder>() {

    interface OnHolidayClickListener {
        fun onHolidayClicked(position: Int)
    }

    /**
     * One formatter is shared by every row of this adapter. The pattern gives the full weekday,
     * the day without a leading zero, the full month and a four-digit year. Each ViewHolder's init
     * replaces its symbols, and this runs before any bindHoliday call formats with it.
     */
    private val simpleDateFormat = SimpleDateFormat("EEEE d MMMM yyyy", Locale("it"))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = HolidayListViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding, onHolidayClickListener)
    }

    override fun getItemCount(): Int {
        return holidays.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position falls in 0 until holidays.size because getItemCount reads the same list, so
        // the list must not shrink without telling the adapter.
        holder.bindHoliday(holidays[position])
    }

    /**
     * It is inner so it can reach the adapter's shared simpleDateFormat.
     */
    inner class ViewHolder(
        private val itemBinding: HolidayListViewHolderBinding,
        onHolidayClickListener: OnHolidayClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.root.setOnClickListener {
                // NO_POSITION shows up while a row is being removed or before layout, and the
                // guard keeps -1 from reaching the listener.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    // A click on the row body flips the checkbox here by hand. A click on the
                    // checkbox itself is toggled by CheckBox, so that handler below only notifies.
                    itemBinding.status.isChecked = !itemBinding.status.isChecked
                    onHolidayClickListener.onHolidayClicked(absoluteAdapterPosition)
                }
            }
            itemBinding.status.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    onHolidayClickListener.onHolidayClicked(absoluteAdapterPosition)
                }
            }
            // Use local date style.
            val dateFormatSymbols = DateFormatSymbols.getInstance(Locale("it", "IT"))
            // The resource arrays replace the locale's names. They must follow DateFormatSymbols
            // indexing: months 0 to 11 from January, weekdays 1 to 7 from Calendar.SUNDAY with
            // index 0 unused.
            dateFormatSymbols.months = itemBinding.root.resources.getStringArray(R.array.months)
            dateFormatSymbols.weekdays = itemBinding.root.resources.getStringArray(R.array.calendar_weekdays)
            // Every new holder sets the same symbols again on the shared formatter.
            simpleDateFormat.dateFormatSymbols = dateFormatSymbols
        }

        fun bindHoliday(holiday: Holiday) {
            itemBinding.date.text = simpleDateFormat.format(holiday.date)
            itemBinding.holiday.text = holiday.name
            // Only shifts with both startTime and endTime set count as special hours. For example,
            // [09:00–12:00, null–null] leaves one entry.
            val specialHours: MutableList<HolidayTimeShift> = ArrayList()
            for (holidayTimeShift in holiday.holidayTimeShifts) {
                if (holidayTimeShift.startTime != null && holidayTimeShift.endTime != null) {
                    specialHours.add(holidayTimeShift)
                }
            }
            // specialHours is a subset of holidayTimeShifts, so the first check adds nothing.
            // Every branch sets the text, visibility, checked and enabled state, drawable and
            // colours, because recycled holders would otherwise keep the last holiday's look.
            if (holiday.holidayTimeShifts.isNotEmpty() && specialHours.isNotEmpty()) {
                val hours = StringBuilder()
                for (holidayTimeShift in specialHours) {
                    // Each shift's toString is followed by three tabs, and trim removes the
                    // trailing ones.
                    hours.append(holidayTimeShift.toString() + "\t\t\t")
                }
                itemBinding.specialHours.text = hours.trim()
                itemBinding.specialHours.visibility = View.VISIBLE
                // Both the checkbox and the row are disabled, so neither click listener fires for
                // this row.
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
            } else if (holiday.holidayTimeShifts.isNotEmpty()) {
                itemBinding.specialHours.visibility = View.VISIBLE
                itemBinding.specialHours.text = itemBinding.root.resources.getString(R.string.close)
                itemBinding.status.isChecked = true
                itemBinding.status.isEnabled = true
                itemBinding.root.isEnabled = true
                itemBinding.status.buttonDrawable = ContextCompat.getDrawable(
                    itemBinding.root.context,
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                        R.drawable.custom_checkbox_grey_da_red_ff3b
                    } else {
                        R.drawable.custom_checkbox_white_red_ff3b
                    }
                )
                enableHoliday()
            } else {
                itemBinding.specialHours.visibility = View.GONE
                itemBinding.specialHours.text = ""
                itemBinding.status.isChecked = false
                itemBinding.status.isEnabled = true
                itemBinding.root.isEnabled = true
                itemBinding.status.buttonDrawable = ContextCompat.getDrawable(
                    itemBinding.root.context,
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                        R.drawable.custom_checkbox_grey_da_red_ff3b
                    } else {
                        R.drawable.custom_checkbox_white_red_ff3b
                    }
                )
                enableHoliday()
            }
            // The separator shows only for exactly two complete shifts. A count of one, or three
            // or more, hides it.
            itemBinding.specialHoursSeparator.visibility = if (specialHours.size == 2) View.VISIBLE
            else View.GONE
        }

        /**
         * The date, name and hours all turn grey for the locked state.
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
         * Only MODE_NIGHT_NO gives dark text. Any other default mode, such as yes or
         * follow-system, gives white even if the system is in light mode.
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
                ContextCompat.getColor(itemBinding.root.context, R.color.red_ff3b)
            )
        }
    }
}
