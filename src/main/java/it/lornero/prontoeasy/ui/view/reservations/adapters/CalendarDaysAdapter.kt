/*
 * Renders one month of reservation days as cells in a seven-column grid and reports taps. A
 * ReservationCalendarDay with an empty day string is a blank cell; others show the day number, a
 * selection marker and an appointment badge whose colours depend on the count, the night mode and,
 * for month index 0, whether the day is before today. month is the month's position in
 * CalendarMonthsAdapter's list, and only index 0 is compared against today. Taps on numbered cells
 * go to OnDayClickListener.
 */
package it.lornero.prontoeasy.ui.view.reservations.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reservation.ReservationCalendarDay
import it.lornero.prontoeasy.databinding.ViewHolderCalendarDayBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarDaysAdapter(
    private val days: List<ReservationCalendarDay>,
    private val month: Int,
    private val onDayClickListener: OnDayClickListener
) : RecyclerView.Adapter<CalendarDaysAdapter.ViewHolder>() {

    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Today's day of month as unpadded digits, so the 5th gives 5 and compares directly with day
     * strings; computed once when the adapter is built.
     */
    private val today = SimpleDateFormat(
        "d", Locale("en")
    ).format(calendar.time)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ViewHolderCalendarDayBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ), onDayClickListener
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindDay(days[position])
    }

    override fun getItemCount() = days.size

    /**
     * Inner so the click listener can read days and month from the adapter.
     */
    inner class ViewHolder(
        private val itemBinding: ViewHolderCalendarDayBinding,
        onDayClickListener: OnDayClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        init {
            itemBinding.root.setOnClickListener {
                // Ignores taps while the holder has no position and on blank cells with an empty
                // day; a non-empty day must parse as an Int here.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    if (days[absoluteAdapterPosition].day.isNotEmpty()) {
                        // Passes the parsed day, this grid's month index and the cell's position,
                        // e.g. day 12 in the third month at cell 14 gives (12, 2, 14).
                        onDayClickListener.onDayClicked(
                            days[absoluteAdapterPosition].day.toInt(),
                            month,
                            absoluteAdapterPosition
                        )
                    }
                }
            }
        }

        /**
         * Recycled holders keep earlier state, so both branches set the visibility of both
         * markers.
         */
        fun bindDay(reservationCalendarDay: ReservationCalendarDay) {
            if (reservationCalendarDay.day.isNotEmpty()) {
                // Made visible again because a recycled holder may come from a blank cell that hid
                // it.
                itemBinding.appointments.visibility = View.VISIBLE
                itemBinding.day.text = reservationCalendarDay.day
                itemBinding.viewSelected.visibility =
                    if (reservationCalendarDay.selected) View.VISIBLE else View.INVISIBLE
                // Purple day text when selected or, in month index 0 only, when the cell is today;
                // otherwise black_21 in light mode and white in any other mode.
                if (reservationCalendarDay.selected || (month == 0 && reservationCalendarDay.day == today))
                    itemBinding.day.setTextColor(
                        ContextCompat.getColor(
                            itemBinding.root.context, R.color.purple_6b
                        )
                    ) else {
                    // Only MODE_NIGHT_NO picks the light resources here and below; any other
                    // default mode, including follow-system, gets the dark ones.
                    itemBinding.day.setTextColor(
                        ContextCompat.getColor(
                            itemBinding.root.context,
                            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                                R.color.black_21
                            else
                                R.color.white
                        )
                    )
                }
                // Badge buckets: 0 to 7 appointments green, exactly 8 red, null or anything else a
                // dash in grey; e.g. 3 shows 3p in green and 8 shows 8p in red.
                val appointments = reservationCalendarDay.appointments
                when {
                    appointments != null && appointments in 0..7 -> {
                        itemBinding.appointments.text = String.format(
                            "%sp",
                            reservationCalendarDay.appointments.toString()
                        )
                        itemBinding.appointments.background = ContextCompat.getDrawable(
                            itemBinding.root.context,
                            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                                R.drawable.rectangle_green_40b4_stroke_3_green_c6
                            else
                                R.drawable.rectangle_green_14_stroke_3_green_40b4
                        )
                        itemBinding.appointments.setTextColor(
                            ContextCompat.getColor(
                                itemBinding.root.context,
                                R.color.green_40b4
                            )
                        )
                    }
                    appointments == 8 -> {
                        itemBinding.appointments.text = String.format(
                            "%sp",
                            reservationCalendarDay.appointments.toString()
                        )
                        itemBinding.appointments.background = ContextCompat.getDrawable(
                            itemBinding.root.context,
                            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                                R.drawable.rectangle_red_ff3b_stroke_3_red_ffb7
                            else
                                R.drawable.rectangle_red_4d_stroke_3_red_ff3b
                        )
                        itemBinding.appointments.setTextColor(
                            ContextCompat.getColor(
                                itemBinding.root.context,
                                R.color.red_ff3b
                            )
                        )
                    }
                    else -> {
                        // In month index 0, days before today get the dimmer grey style; with
                        // today as 10, day 9 is dimmed and day 10 is not. Other months always use
                        // the plain grey style.
                        itemBinding.appointments.text = "-"
                        if (month == 0) {
                            if (reservationCalendarDay.day.toInt() < today.toInt()) {
                                itemBinding.appointments.background = ContextCompat.getDrawable(
                                    itemBinding.root.context,
                                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                                        R.drawable.rectangle_grey_eb_stroke_1_grey_dc
                                    else
                                        R.drawable.rectangle_black_26_stroke_1_grey_8c
                                )
                                itemBinding.appointments.setTextColor(
                                    ContextCompat.getColor(
                                        itemBinding.root.context,
                                        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                                            R.color.grey_dc
                                        else
                                            R.color.grey_8c
                                    )
                                )
                            } else {
                                itemBinding.appointments.background = ContextCompat.getDrawable(
                                    itemBinding.root.context,
                                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.drawable.rectangle_grey_d9_stroke_1_grey_8c
                                    else R.drawable.rectangle_black_26_stroke_1_grey_8c
                                )
                                itemBinding.appointments.setTextColor(
                                    ContextCompat.getColor(
                                        itemBinding.root.context,
                                        R.color.grey_8c
                                    )
                                )
                            }
                        } else {
                            itemBinding.appointments.background = ContextCompat.getDrawable(
                                itemBinding.root.context,
                                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO)
                                    R.drawable.rectangle_grey_d9_stroke_1_grey_8c
                                else
                                    R.drawable.rectangle_black_26_stroke_1_grey_8c
                            )
                            itemBinding.appointments.setTextColor(
                                ContextCompat.getColor(
                                    itemBinding.root.context,
                                    R.color.grey_8c
                                )
                            )
                        }
                    }
                }


            } else {
                // Blank cell: both markers hidden with INVISIBLE, so the cell keeps its size in
                // the grid.
                itemBinding.viewSelected.visibility = View.INVISIBLE
                itemBinding.appointments.visibility = View.INVISIBLE
            }

            // Runs for blank and numbered cells alike, so padding cells keep the column stripes.
            setStripedBackground(absoluteAdapterPosition)
        }

        /**
         * With seven columns, position % 7 is the grid column: in light mode 0, 2, 4 are white, 1,
         * 3, 5 white_f6 and 6 white again; e.g. position 10 is column 3 and gets white_f6.
         */
        private fun setStripedBackground(position: Int) {
            when (position % 7) {
                0, 2, 4 -> {
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                        itemBinding.root.setBackgroundColor(
                            ContextCompat.getColor(
                                itemBinding.root.context,
                                R.color.white
                            )
                        )
                    } else {
                        itemBinding.root.setBackgroundResource(R.drawable.bg_black_line_end)
                    }
                }
                1, 3, 5 -> {
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                        itemBinding.root.setBackgroundColor(
                            ContextCompat.getColor(
                                itemBinding.root.context,
                                R.color.white_f6
                            )
                        )
                    } else {
                        itemBinding.root.setBackgroundResource(R.drawable.bg_black_21_line_end)
                    }
                }
                // In dark mode columns 0 to 5 use line-end drawables, while the last column gets a
                // plain black colour.
                6 -> {
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                        itemBinding.root.setBackgroundColor(
                            ContextCompat.getColor(
                                itemBinding.root.context,
                                R.color.white
                            )
                        )
                    } else {
                        itemBinding.root.setBackgroundColor(
                            ContextCompat.getColor(
                                itemBinding.root.context,
                                R.color.black
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * dayPosition is the cell's adapter position, counting any blank leading cells.
     */
    interface OnDayClickListener {
        fun onDayClicked(day: Int, monthPosition: Int, dayPosition: Int)
    }
}
