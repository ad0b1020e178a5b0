/*
 * Draws the cells of one month from CalendarAdapter as plain day numbers. Each cell is coloured by
 * whether it is enabled and by the default night mode, and today is highlighted in the first month
 * only. Taps on a cell that has a day number and is enabled are reported with that number; blank
 * or disabled cells ignore taps.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.special_shift_index.CalendarDay
import it.lornero.prontoeasy.databinding.ViewHolderCalendarDayIiBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarDaysAdapter(
    private val calendarDays: List<CalendarDay>,
    private val month: Int,
    private val onDayClickListener: OnDayClickListener
) : RecyclerView.Adapter<CalendarDaysAdapter.ViewHolder>() {

    private val dayNumberFormat = SimpleDateFormat("d", Locale("en"))
    private val todayCalendar = Calendar.getInstance()
    /**
     * The "d" pattern gives today's day of the month; the English locale keeps the digits
     * parseable by toInt.
     */
    private val today = dayNumberFormat.format(todayCalendar.time).toInt()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewHolderCalendarDayIiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onDayClickListener)
    }

    override fun getItemCount(): Int {
        return calendarDays.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindDay(calendarDays[position])
    }

    interface OnDayClickListener {
        fun onDayClicked(day: Int)
    }


    inner class ViewHolder(private val itemBinding: ViewHolderCalendarDayIiBinding, onDayClickListener: OnDayClickListener) :
        RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemBinding.root.setOnClickListener {
                // Looks up the cell by the holder's position at tap time, so recycled holders
                // report the cell they currently show.
                val day: Int? = calendarDays[absoluteAdapterPosition].day
                if (day != null && calendarDays[absoluteAdapterPosition].enabled) {
                    onDayClickListener.onDayClicked(day)
                }
            }
        }

        fun bindDay(calendarDay: CalendarDay) {
            if (calendarDay.day != null) {
                itemBinding.root.text = calendarDay.day.toString()
            } else {
                itemBinding.root.text = ""
            }
            // Uses the light-theme colour only when the default night mode is MODE_NIGHT_NO; any
            // other mode, including follow-system, gets the dark-theme colour.
            if (calendarDay.enabled) {
                itemBinding.root.setTextColor(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.black_21 else R.color.white
                    )
                )
            } else {
                itemBinding.root.setTextColor(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.grey_da else R.color.grey_40
                    )
                )
            }
            // This runs last, so it overrides the enabled or disabled colour: with today = 14 in
            // month 0, cell 14 turns purple_6b even if a range disabled it.
            if (month == 0 && calendarDay.day != null && calendarDay.day == today) {
                itemBinding.root.setTextColor(
                    ContextCompat.getColor(
                        itemBinding.root.context,
                        R.color.purple_6b
                    )
                )
            }
        }
    }
}
