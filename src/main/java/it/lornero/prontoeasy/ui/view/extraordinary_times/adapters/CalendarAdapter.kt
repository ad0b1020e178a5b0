/*
 * Shows a scrolling list of month grids, starting at the current month, in which each cell is
 * either a blank or a day that is enabled or greyed out. For each position, bindDays builds a list
 * of CalendarDay cells: blanks first, then the month's days. It disables days before today in the
 * first month and days covered by unavailableDates, then hands the list to a nested
 * CalendarDaysAdapter shown in a seven-column grid. Taps come back through that nested adapter and
 * are passed on together with the month's position.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.ProntoEasyApp
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.overriding_hours.DateRange
import it.lornero.prontoeasy.data.model.special_shift_index.CalendarDay
import it.lornero.prontoeasy.data.model.special_shift_index.CalendarMonth
import it.lornero.prontoeasy.databinding.ViewHolderCalendarBinding
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The item count comes from months.size, but the month drawn at each position is worked out from
 * the current date plus the position, not read from months.
 */
class CalendarAdapter(
    private val context: Context,
    private val months: List<CalendarMonth>,
    private val unavailableDates: List<DateRange>,
    private val onDayClickListener: OnDayClickListener
) :
    RecyclerView.Adapter<CalendarAdapter.ViewHolder>() {

    private val viewPool = RecyclerView.RecycledViewPool()
    private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale("it"))
    private val dayFormat = SimpleDateFormat("EEEE", Locale("it"))
    private val todayCalendar = Calendar.getInstance()
    /**
     * The current date run through ProntoEasyApp.dayFormat and parsed as an Int; bindDays compares
     * it with day-of-month numbers in the first month only.
     */
    private val today = ProntoEasyApp.dayFormat.format(todayCalendar.time).toInt()

    /**
     * Replaces the locale's month and weekday names with the R.array.months and
     * R.array.calendar_weekdays strings, so both formats produce the app's own names; bindDays
     * passes dayFormat's output to ProntoEasyApp.getWeekDay.
     */
    init {
        val dfs = DateFormatSymbols(Locale("it"))
        dfs.months = context.resources.getStringArray(R.array.months)
        dfs.weekdays = context.resources.getStringArray(R.array.calendar_weekdays)
        monthFormat.dateFormatSymbols = dfs
        dayFormat.dateFormatSymbols = dfs
        val weekdays: Array<String> = context.resources.getStringArray(R.array.calendar_weekdays)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewHolderCalendarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onDayClickListener)
    }

    override fun getItemCount() = months.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindDays()
    }


    interface OnDayClickListener {
        fun onDayClicked(day: Int, month: Int)
    }

    inner class ViewHolder(
        private val itemBinding: ViewHolderCalendarBinding,
        private val onDayClickListener: OnDayClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bindDays() {
            // Position 0 is the current month and position 2 is two months later; the day is set
            // to 1 so dayFormat yields the weekday of the month's first day.
            val year = Calendar.getInstance()
            year.add(Calendar.MONTH, absoluteAdapterPosition)
            year.set(Calendar.DAY_OF_MONTH, 1)

            val dates = ArrayList<CalendarDay>()
            //fill empty days
            var firstDay = ProntoEasyApp.getWeekDay(
                dayFormat.format(year.time),
                context.resources.getStringArray(R.array.weekdays)
            )
            // Blank, disabled cells shift day 1 into its weekday column; their count is the offset
            // returned by getWeekDay.
            while (firstDay > 0) {
                dates.add(CalendarDay(null, false))
                firstDay--
            }
            //add days
            if (absoluteAdapterPosition == 0) {
                //first month
                for (i in 1..year.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    // Only in the current month are past days disabled: with today = 14, days 1–13
                    // are greyed and 14 onward stay enabled.
                    dates.add(CalendarDay(i, i >= today))
                }

            } else {
                for (i in 1..year.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    dates.add(CalendarDay(i, true))
                }
            }
            //disable the days falling in an unavailable date range
            disablingUnavailableDates(dates, year)
            // Seven columns match the week, so the leading blanks line each day up under its
            // weekday.
            itemBinding.rvDays.layoutManager = GridLayoutManager(context, 7)
            val adapter =
                CalendarDaysAdapter(dates, absoluteAdapterPosition, object : CalendarDaysAdapter.OnDayClickListener {
                    override fun onDayClicked(day: Int) {
                        // Adds this month's position so the caller can tell which month the tapped
                        // day belongs to.
                        onDayClickListener.onDayClicked(day, absoluteAdapterPosition)
                    }
                })
            itemBinding.rvDays.adapter = adapter
            itemBinding.rvDays.setHasFixedSize(true)
        }


        /**
         * Parses each range and disables the cells it covers in this month, using the same
         * leading-blank offset as bindDays. The three same-month checks cover a range inside the
         * month, a range that starts here and runs past the month's end, and a range that ends
         * here. A month lying wholly inside a range is disabled by the last check.
         */
        private fun disablingUnavailableDates(dates: List<CalendarDay>, year: Calendar) {
            val firstDay = ProntoEasyApp.getWeekDay(
                dayFormat.format(year.time),
                context.resources.getStringArray(R.array.weekdays)
            )
            for (range in unavailableDates) {
                val firstDate = ProntoEasyApp.dateFormat.parse(range.StartDate)
                val secondDate = ProntoEasyApp.dateFormat.parse(range.endDate)

                if (firstDate != null && secondDate != null) {
                    if (ProntoEasyApp.haveSameMonth(firstDate, year.time) && ProntoEasyApp.haveSameMonth(
                            secondDate,
                            year.time
                        )
                    ) {
                        val startMin = ProntoEasyApp.dayFormat.format(firstDate).toInt()
                        val startMax = ProntoEasyApp.dayFormat.format(secondDate).toInt()
                        for (i in startMin..startMax) {
                            // A cell index is the day minus one plus the blank count: with 2
                            // blanks, day 5 is dates[6].
                            dates[i - 1 + firstDay].enabled = false
                        }
                    }
                }
                if (firstDate != null && secondDate != null) {
                    if (ProntoEasyApp.haveSameMonth(firstDate, year.time) && !ProntoEasyApp.haveSameMonth(
                            secondDate,
                            year.time
                        )
                    ) {
                        val startMin = ProntoEasyApp.dayFormat.format(firstDate).toInt()
                        // The range runs past this month, so cells are disabled from the start day
                        // through the month's last day.
                        val max = year.getActualMaximum(Calendar.DAY_OF_MONTH)
                        for (i in startMin..max) {
                            dates[i - 1 + firstDay].enabled = false
                        }
                    }
                }
                if (firstDate != null && secondDate != null) {
                    if (!ProntoEasyApp.haveSameMonth(firstDate, year.time) && ProntoEasyApp.haveSameMonth(
                            secondDate,
                            year.time
                        )
                    ) {
                        // The range began in an earlier month, so cells are disabled from day 1
                        // through the end day.
                        val endMax = ProntoEasyApp.dayFormat.format(secondDate).toInt()
                        for (i in 1..endMax) {
                            dates[i - 1 + firstDay].enabled = false
                        }
                    }
                }

                //disable the whole month when it lies strictly between the start and end months
                //region
                val fullStartDate = ProntoEasyApp.monthFormat.parse(range.StartDate)
                val fullEndDate = ProntoEasyApp.monthFormat.parse(range.endDate)
                // The current month is formatted and parsed with ProntoEasyApp.monthFormat, so it
                // is compared at the same granularity as the parsed range bounds.
                val fullCurrentDate = ProntoEasyApp.monthFormat.parse(ProntoEasyApp.monthFormat.format(year.time))

                // The comparisons are strict because the start and end months are handled above:
                // for a range from January to March, only February is wholly disabled here.
                if (fullCurrentDate != null && fullCurrentDate.compareTo(fullStartDate) > 0 && fullCurrentDate.compareTo(
                        fullEndDate
                    ) < 0
                ) {
                    for (date in dates) {
                        date.enabled = false
                    }
                }
                //endregion

            }

        }

    }
}
