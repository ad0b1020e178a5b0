/*
 * Shows one month as a seven-column grid of day cells, with blank cells first so that day 1 falls
 * under its weekday and Monday sits in the first column. onCreate reads the month length and first
 * weekday name from the arguments that newInstance builds. onViewCreated then builds the cell
 * list, marks today and earlier days inactive in the current month (monthIndex 0), and attaches
 * the adapter. A tap on an active day sends its position and a computed Date to the shared
 * BaseCalendarViewModel. Every month fragment observing selectedPosition then clears its own
 * highlight, and only the month with the matching index shows the selection.
 */
package it.lornero.prontoeasy.utils

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import it.lornero.prontoeasy.data.model.CalendarDay
import it.lornero.prontoeasy.data.model.DayPosition
import it.lornero.prontoeasy.databinding.FragmentCalendarMonthBinding
import it.lornero.prontoeasy.ui.view.time_management.adapters.CalendarDaysAdapter
import it.lornero.prontoeasy.ui.viewmodel.BaseCalendarViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Deals with the single view representing a month of the year
 * */
class CalendarMonthFragment(private val monthIndex: Int, private val calendarViewModel: BaseCalendarViewModel) : Fragment() {

    private var _binding: FragmentCalendarMonthBinding? = null
    private val binding get() = _binding!!

    /**
     * Default used only when no arguments are set; newInstance puts the real month length into the
     * arguments.
     */
    private var monthMaximumDays: Int = 27

    /**
     * English weekday name of day 1; getWeekDay turns it into a count of blank cells.
     */
    private var monthStartDay: String? = null
    /**
     * Day number kept as text: the observer sets it and the cell loop parses it with toInt.
     */
    private var monthSelectedDay: String? = null

    /**
     * Index in the cell list, blanks included, of the cell built as selected.
     */
    private var monthSelectedDayPosition: Int? = null

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            monthMaximumDays = it.getInt(MONTH_MAXIMUM_DAYS)
            monthStartDay = it.getString(MONTH_START_DAY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCalendarMonthBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.days.layoutManager = GridLayoutManager(requireContext(), 7)
        binding.days.setHasFixedSize(true)

        val days = ArrayList<CalendarDay?>()

        // For example "Wednesday" gives 2 null cells, so day 1 lands in the third column; null
        // entries are the blank cells.
        val weekDay = getWeekDay(monthStartDay)
        for (i in 1..weekDay)
            days.add(null)

        for (i in 1..monthMaximumDays) {
            if( monthSelectedDay != null && monthSelectedDay!!.toInt() == i){
                val calendarDay = CalendarDay(i, true, false, true, true)
                days.add(calendarDay)
                monthSelectedDayPosition = days.indexOf(calendarDay)

            } else
                days.add(CalendarDay(i, false, false, true, true))
        }

        // LiveData only delivers once the view lifecycle is started, which comes after the adapter
        // below is attached, so the cast finds it. Clearing first and re-selecting only on a
        // matching monthIndex keeps a single highlighted day across all months.
        calendarViewModel.selectedPosition.observe(viewLifecycleOwner) { newPosition ->
            (binding.days.adapter as CalendarDaysAdapter).clearSelectedDay()

            if (newPosition.monthIndex == monthIndex) {
                (binding.days.adapter as CalendarDaysAdapter).setSelectedDay(newPosition.dayIndex)
                monthSelectedDay = newPosition.day.toString()
            }
        }

        // monthIndex 0 is the current month: if today is the 15th, day 15 gets isToday and days 1
        // to 15 become inactive, so neither today nor any earlier day can be picked.
        if (monthIndex==0) {

            val calendarInstance = Calendar.getInstance()
            // The pattern "d" gives the day of month without padding, such as "7"; the English
            // locale keeps the digits ASCII so that toInt can parse them.
            val dateFormat = SimpleDateFormat("d",Locale("en"))
            val currentDay = dateFormat.format(calendarInstance.time).toInt()

            for (day in days) {

                if (day?.day == currentDay)
                    day.isToday = true

                if (day?.day != null && day.day <= currentDay)
                    day.isActive = false

            }
        }

        binding.days.adapter =
            CalendarDaysAdapter(days, object :
                CalendarDaysAdapter.OnDaySelectedListener {
                // position counts the blank cells, so it indexes days directly and matches the
                // dayIndex that the observer later passes to setSelectedDay.
                override fun onDaySelected(position: Int) {
                    val calendarDay = days[position]
                    if( calendarDay != null && calendarDay.isActive){
                        calendarViewModel.setSelectedPosition(DayPosition(monthIndex, position, calendarDay.day))
                        // Starts from now, moves monthIndex months ahead, then sets the day:
                        // monthIndex 2 with day 10 gives the 10th two months from now, with the
                        // current time of day kept.
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.MONTH, monthIndex)
                        calendar.set(Calendar.DATE, calendarDay.day)
                        calendarViewModel.setSelectedDate(calendar.time)
                    }

                }
            }, object : CalendarDaysAdapter.OnDayTouchListener {
                override fun onDayTouched(motionEvent: MotionEvent) {
                    // Here you can perform any action based on the touch event
                }
            })

        // The grid is disabled, and the listener returns true, which consumes any touch reaching
        // the list itself so that its own handling, such as scrolling, does not run.
        binding.days.isEnabled = false

        binding.days.setOnTouchListener { v, event ->

            // Return true to intercept the touch event and prevent it from being dispatched to the views below
            true
        }
    }

    // Number of empty cells before the first day of the month (week starts on Monday)
    private fun getWeekDay(monthStartDay: String?): Int = when (monthStartDay) {
        "Monday" -> {
            0
        }

        "Tuesday" -> {
            1
        }

        "Wednesday" -> {
            2
        }

        "Thursday" -> {
            3
        }

        "Friday" -> {
            4
        }

        "Saturday" -> {
            5
        }

        "Sunday" -> {
            6
        }

        else -> {
            0
        }
    }


    /**
     * Month length and first weekday travel in the arguments that onCreate reads back; the month
     * index and view model go straight to the constructor.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            monthDays: Int,
            monthStartDay: String,
            monthIndex: Int,
            calendarViewModel: BaseCalendarViewModel
        ) =
            CalendarMonthFragment(monthIndex, calendarViewModel).apply {
                arguments = Bundle().apply {
                    putInt(MONTH_MAXIMUM_DAYS, monthDays)
                    putString(MONTH_START_DAY, monthStartDay)
                    putString(MONTH_SELECTED_DAY, monthSelectedDay)
                }
            }
    }
}

/**
 * Bundle keys shared by newInstance and onCreate.
 */
private const val MONTH_MAXIMUM_DAYS = "month_maximum_days"
private const val MONTH_START_DAY = "month_start_day"
private const val MONTH_SELECTED_DAY = "month_selected_day"
