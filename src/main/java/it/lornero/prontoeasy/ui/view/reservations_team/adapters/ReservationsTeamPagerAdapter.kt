package it.lornero.prontoeasy.ui.view.reservations_team.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reservation.ReservationCalendarDay
import it.lornero.prontoeasy.data.model.reservation.ReservationCalendarMonth
import it.lornero.prontoeasy.data.model.reservation.ReservationSlot
import it.lornero.prontoeasy.data.model.reservation.ReservationTimeSlot
import it.lornero.prontoeasy.data.model.reservations_team.ReservationTeam
import it.lornero.prontoeasy.data.model.reservations_team.TeamMember
import it.lornero.prontoeasy.databinding.DialogTeamCalendarBinding
import it.lornero.prontoeasy.databinding.ViewHolderReservationsTeamBinding
import it.lornero.prontoeasy.ui.view.reservations.adapters.CalendarDaysAdapter
import it.lornero.prontoeasy.ui.view.reservations.adapters.CalendarMonthsAdapter
import it.lornero.prontoeasy.ui.view.reservations.decorations.CalendarMonthItemDecoration
import it.lornero.prontoeasy.ui.view.reservations.decorations.ReservationTimeSlotDecoration
import it.lornero.prontoeasy.ui.view.reservations.fragments.ReservationsListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Pager adapter with a fixed count of pages. Every page binds the same reservations list and team,
 * and only the page at position 0 shows the live current-time indicator.
 */
class ReservationsTeamPagerAdapter(
    private val hourSpace: Int,
    private val reservations: List<ReservationTeam>,
    private val onAvailableTimeSlotSelected: OnAvailableTimeSlotSelected
) :  RecyclerView.Adapter<ReservationsTeamPagerAdapter.ViewHolder>() {

    /**
     * This formatter is shared by every dialog opened from this adapter. showCalendarDialog
     * replaces its month and weekday names each time it runs.
     */
    private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale("it"))

    internal val dayDateFormat = SimpleDateFormat("EEEE d MMMM yyyy", Locale("it"))

    override fun getItemCount(): Int {
        // The count is fixed and does not depend on the reservations list. Each position gets the
        // same content; only position 0 differs, in bindHours.
        return 365
    }

    interface OnAvailableTimeSlotSelected {
        fun onTimeSelected(teamMember: TeamMember, selectedTime: Date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewHolderReservationsTeamBinding = ViewHolderReservationsTeamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, onAvailableTimeSlotSelected)
    }

    /**
     * The order matters. bindHours and bindTeamMembers attach the adapters whose first children
     * setListMargins later measures. setListMargins and setRemarkedTime launch on Main, so they
     * run after this bind returns.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindHours()
        holder.bindDayTimeTable()
        holder.bindDayReservations()
        holder.bindTeamMembers()
        holder.setListMargins()
        holder.setRemarkedTime()
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        if (holder.absoluteAdapterPosition == 0 && holder.timeIndicatorJob?.isActive != true) {
            holder.bindHours()
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        holder.timeIndicatorJob?.cancel()
    }

    /**
     * Builds and shows a full-height bottom sheet with a 12-month calendar for one team member.
     * Picking a day and then a time slot calls onAvailableTimeSlotSelected with that member and
     * date, then closes the sheet.
     */
    internal fun showCalendarDialog(context: Context, teamMember: TeamMember, onAvailableTimeSlotSelected: OnAvailableTimeSlotSelected) {

        val locale = Locale("it")
        val symbols = DateFormatSymbols(locale)
        symbols.months = context.resources.getStringArray(R.array.months)
        symbols.weekdays = context.resources.getStringArray(R.array.calendar_weekdays)
        // The symbols come from app resources and are applied to both shared formatters. This
        // affects month headers and the dialog date line everywhere in this adapter from now on.
        monthFormat.dateFormatSymbols = symbols
        dayDateFormat.dateFormatSymbols = symbols

        // This is captured and reassigned by the day listener, then read by the time-slot
        // listener. The time sent back is always built on the last day the user clicked.
        var calendarSelected: Calendar = Calendar.getInstance()

        val dialogBinding = DialogTeamCalendarBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.teamMember.text = teamMember.member
        dialogBinding.business.text = "Negozio Esempio Centro"
        // Possible appointment counts per future day. A null entry gives a day with no count, and
        // each future day draws one entry at random.
        val appointmentsOptions = listOf(0, 1, null, 2, 3, null, 8, null, 4, 5, null, 8, 8, null, 6, 7, 8)

        val calendarMonths = mutableListOf<ReservationCalendarMonth>()

        // Only the current and next month are built before the dialog is shown. Months 2 to 11 are
        // appended later in the coroutine below.
        for (i in 0 until 2) {
            val monthCalendar = Calendar.getInstance()

            // Add months to the current date
            monthCalendar.add(Calendar.MONTH, i)

            // Get current date informations to build the calendar
            val currentDay = SimpleDateFormat("d", Locale("en")).format(monthCalendar.time)
            // Set the first day of the month
            monthCalendar[Calendar.DAY_OF_MONTH] = 1
            // Get the total number of days in the month
            val totalDaysInMonth = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            // Get the day of the week for the first day of the month
            val dayOfWeek = SimpleDateFormat("EEEE", Locale("en")).format(monthCalendar.time)

            // Add additional space required by the start of the week calendar
            val calendarDays = mutableListOf<ReservationCalendarDay>()
            // getWeekDay returns 0 for Monday up to 6 for Sunday, so this adds that many blank
            // leading cells. A month starting on Monday gets none, because 1..0 is an empty range.
            for (j in 1..getWeekDay(dayOfWeek)) {
                calendarDays.add(ReservationCalendarDay("", null, false))
            }

            // Add the actual days to calendar
            for (day in 1..totalDaysInMonth) {
                // currentDay was read before the day-of-month was reset to 1. It is today's day
                // number, and it only matters for month 0.
                if (i == 0 && day < currentDay.toInt()) {
                    // Days in the past have no appointments
                    calendarDays.add(ReservationCalendarDay(day.toString(), null, selected = calendarSelected[Calendar.DAY_OF_MONTH] == day && calendarSelected[Calendar.MONTH] == monthCalendar[Calendar.MONTH]))
                } else {
                    // Future days are shown with a random number from the list
                    val randomIndex = appointmentsOptions.random()
                    calendarDays.add(ReservationCalendarDay(day.toString(), randomIndex, selected = calendarSelected[Calendar.DAY_OF_MONTH] == day && calendarSelected[Calendar.MONTH] == monthCalendar[Calendar.MONTH]))
                }
            }

            // Add empty elements at the end until the last week is complete
            while (calendarDays.size % 7 != 0) {
                // Pads the list to a multiple of 7 so the last row is complete. For example, 3
                // leading blanks plus 31 days is 34 cells, so 1 blank is added to make 35.
                calendarDays.add(ReservationCalendarDay("", null, false))
            }


            // monthFormat uses the resource month names set above. This string also serves as the
            // month's type, which getSectionCallback compares to place headers.
            val month = monthFormat.format(monthCalendar.time)
            calendarMonths.add(ReservationCalendarMonth(month, calendarDays))
        }

        // Add the remaining months after a short delay
        CoroutineScope(Dispatchers.Main).launch {
            // This waits until the dialog has been shown, then builds the remaining ten months on
            // the main thread.
            delay(500)
            // i starts at 2, so the i == 0 branch below never runs here. Every day in these months
            // gets a random count.
            for (i in 2 until 12) {
                val monthCalendar = Calendar.getInstance()

                // Add months to the current date
                monthCalendar.add(Calendar.MONTH, i)

                // Get current date informations to build the calendar
                val currentDay = SimpleDateFormat("d", Locale("en")).format(monthCalendar.time)
                // Set the first day of the month
                monthCalendar[Calendar.DAY_OF_MONTH] = 1
                // Get the total number of days in the month
                val totalDaysInMonth = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                // Get the day of the week for the first day of the month
                val dayOfWeek = SimpleDateFormat("EEEE", Locale("en")).format(monthCalendar.time)

                // Add additional space required by the start of the week calendar
                val calendarDays = mutableListOf<ReservationCalendarDay>()
                for (j in 1..getWeekDay(dayOfWeek)) {
                    calendarDays.add(ReservationCalendarDay("", null, false))
                }

                // Add the actual days to calendar
                for (day in 1..totalDaysInMonth) {
                    if (i == 0 && day < currentDay.toInt()) {
                        // Days in the past have no appointments
                        calendarDays.add(
                            ReservationCalendarDay(
                            day.toString(),
                            null,
                            selected = calendarSelected[Calendar.DAY_OF_MONTH] == day && calendarSelected[Calendar.MONTH] == monthCalendar[Calendar.MONTH]
                        ))
                    } else {
                        // Future days are shown with a random number from the list
                        val randomIndex = appointmentsOptions.random()
                        calendarDays.add(
                            ReservationCalendarDay(
                            day.toString(),
                            randomIndex,
                            selected = calendarSelected[Calendar.DAY_OF_MONTH] == day && calendarSelected[Calendar.MONTH] == monthCalendar[Calendar.MONTH]
                        ))
                    }
                }

                // Add empty elements at the end until the last week is complete
                while (calendarDays.size % 7 != 0) {
                    calendarDays.add(ReservationCalendarDay("", null, false))
                }

                // Add the calendar to the list
                val month = monthFormat.format(monthCalendar.time)
                calendarMonths.add(ReservationCalendarMonth(month, calendarDays))
            }
            // This reads the adapter from the RecyclerView, which is assigned further down before
            // dialog.show(). That happens well before this 500 ms delay ends.
            val calendarAdapter = dialogBinding.rvCalendar.adapter as CalendarMonthsAdapter
            // The whole list is refreshed because ten months were appended at the end of the same
            // list the adapter already holds.
            calendarAdapter.notifyDataSetChanged()
        }

        // Both lists stay the same instances for the whole life of the dialog. They are cleared
        // and refilled on each day click so the morning and afternoon buttons can swap between
        // them.
        val morningTimeSlots: ArrayList<ReservationTimeSlot> = ArrayList()
        val noonTimeSlots: ArrayList<ReservationTimeSlot> = ArrayList()

        val listener = object : CalendarDaysAdapter.OnDayClickListener {
            // This holds a month index, not a day index. Clicking a day clears every selection in
            // that whole month.
            private var lastSelectedDayPosition = 0

            override fun onDayClicked(day: Int, monthPosition: Int, dayPosition: Int) {
                // Get current time to compare with the select day
                val dateCurrent = Calendar.getInstance()
                val currentTime = dateCurrent.timeInMillis
                // Get the selected day
                val previousSelected = calendarSelected
                calendarSelected = Calendar.getInstance()
                // Restores the timestamps for each item to represent their position in the calendar
                calendarSelected.add(Calendar.MONTH, monthPosition)
                // The day is set on today's date shifted by monthPosition. The time of day is
                // still the current time until a slot is picked.
                calendarSelected[Calendar.DAY_OF_MONTH] = day

                val selectedTime = calendarSelected.timeInMillis
                val diffInSeconds = (selectedTime - currentTime) / 1000
                val diffInMinutes = diffInSeconds / 60
                val diffInHours = diffInMinutes / 60
                val diffInDays = diffInHours / 24

                // Only this month selected day can't be before the current day, no matter if selected time is after the current time
                if (monthPosition == 0) {
                    // Only the day numbers are compared, so today stays selectable at any hour.
                    // Earlier days of the current month are ignored.
                    val dateSelected = SimpleDateFormat("d", Locale("en")).format(calendarSelected.time)
                    val dateCurrent = SimpleDateFormat("d", Locale("en")).format(Calendar.getInstance().time)
                    if (dateSelected.toInt() < dateCurrent.toInt()) {
                        // Returning here leaves the previous selection and the time slots
                        // unchanged.
                        calendarSelected = previousSelected
                        return
                    }
                }

                // Clear the selection of the month of the previously selected day
                calendarMonths[lastSelectedDayPosition].calendarDays.forEach {
                    it.selected = false
                }

                // Update the adapter to redraw the previously selected day
                val calendarAdapter = dialogBinding.rvCalendar.adapter as CalendarMonthsAdapter
                // The previous month is redrawn before lastSelectedDayPosition is overwritten.
                // Otherwise its cleared state would never be shown.
                calendarAdapter.notifyItemChanged(lastSelectedDayPosition)

                // Update the selected day position
                lastSelectedDayPosition = monthPosition

                // Update the state of the selected day
                calendarMonths[monthPosition].calendarDays[dayPosition].selected = true

                // Update the adapter to redraw the selected day and show the time slots
                val newCalendarAdapter = dialogBinding.rvCalendar.adapter as CalendarMonthsAdapter
                newCalendarAdapter.notifyItemChanged(monthPosition)

                // Populate the time slots recyclerview with the selected day's slots
                val dayDate = dayDateFormat.format(calendarSelected.time)

                dialogBinding.viewTime.visibility = View.VISIBLE
                // This capitalizes the first letter of the formatted date, for example "lunedì 3
                // marzo 2025" becomes "Lunedì 3 marzo 2025".
                dialogBinding.txtDate.text = String.format(
                    "%s%s",
                    dayDate.substring(0, 1).uppercase(Locale.getDefault()),
                    dayDate.substring(1)
                )

                morningTimeSlots.clear()

                val dateTime = Calendar.getInstance()
                dateTime[Calendar.HOUR_OF_DAY] = 8
                // The first add happens before formatting, so 8:45 yields slots from 09:00 to
                // 12:15: 14 slots, 15 minutes apart.
                dateTime[Calendar.MINUTE] = 45

                val isRemarked = listOf(true, false)
                val slotsStatusEasy = listOf(ReservationSlot.Type.IDLE, ReservationSlot.Type.RESERVED, ReservationSlot.Type.PENDING, ReservationSlot.Type.AVAILABLE)

                (0 until 14).forEach { _ ->
                    dateTime.add(Calendar.MINUTE, 15)
                    // The "HH:mm" format fixes the shape that the time-slot click later splits on
                    // ":".
                    val hour = SimpleDateFormat("HH:mm", Locale("en")).format(dateTime.time)
                    val isRemarkedTime = isRemarked.random()
                    val slotStatus = slotsStatusEasy.random()
                    morningTimeSlots.add(ReservationTimeSlot(hour, isRemarkedTime, false, slotStatus))
                }

                noonTimeSlots.clear()

                // Create a noon date
                val noonTime = Calendar.getInstance()
                noonTime[Calendar.HOUR_OF_DAY] = 12
                // 12:15 plus 15 minutes before each format yields 14 slots from 12:30 to 15:45.
                noonTime[Calendar.MINUTE] = 15

                (0 until 14).forEach { _ ->
                    noonTime.add(Calendar.MINUTE, 15)

                    // Use the updated noon date to get the hour
                    val hour = SimpleDateFormat("HH:mm", Locale("en")).format(noonTime.time)

                    val isRemarkedTime = isRemarked.random()
                    val slotStatus = slotsStatusEasy.random()
                    noonTimeSlots.add(ReservationTimeSlot(hour, isRemarkedTime, false, slotStatus))
                }

                // Five slots per row, so 14 slots fill three rows, the last one holding four.
                dialogBinding.rvTimeSlots.layoutManager = GridLayoutManager(context, 5)

                val listener = object : TimeSlotsAdapter.OnTimeSlotClickListener {
                    override fun onTimeSlotClicked(position: Int) {
                        val timeSlotsAdapter = dialogBinding.rvTimeSlots.adapter as TimeSlotsAdapter
                        val selectedTimeSlot = timeSlotsAdapter.timeSlots[position]

                        // This parses the "HH:mm" text back into hour and minute on the selected
                        // day. The date part comes from the last day click.
                        calendarSelected[Calendar.HOUR_OF_DAY] = selectedTimeSlot.time.split(":")[0].toInt()
                        calendarSelected[Calendar.MINUTE] = selectedTimeSlot.time.split(":")[1].toInt()

                        onAvailableTimeSlotSelected.onTimeSelected(teamMember, calendarSelected.time)
                        dialog.dismiss()
                    }
                }

                // A new adapter is set on every day click, and it always starts with the morning
                // list. The morning and afternoon buttons keep whatever style they had before.
                dialogBinding.rvTimeSlots.adapter = TimeSlotsAdapter(morningTimeSlots, listener)

                dialogBinding.rvTimeSlots.setHasFixedSize(true)
                // onDayClicked runs many times, and this guard keeps the decoration from being
                // added more than once.
                if (dialogBinding.rvTimeSlots.itemDecorationCount == 0) {
                    dialogBinding.rvTimeSlots.addItemDecoration(ReservationTimeSlotDecoration())
                }

                val animator = dialogBinding.rvTimeSlots.itemAnimator as SimpleItemAnimator
                // Change animations are off, so refreshed items redraw in place instead of
                // cross-fading.
                animator.supportsChangeAnimations = false
            }
        }

        // Implement the calendar dialog
        val calendarMonthsAdapter = CalendarMonthsAdapter(calendarMonths, listener)

        // Vertical space reserved for each month header drawn by CalendarMonthItemDecoration.
        val offset = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._55sdp)
        val sectionCallback: CalendarMonthItemDecoration.SectionCallback = getSectionCallback(calendarMonths)

        val headersDecoration = CalendarMonthItemDecoration(context, offset, true, sectionCallback)

        val layoutManager = ReservationsListFragment.PreloadLinearLayoutManager(context)

        dialogBinding.rvCalendar.layoutManager = layoutManager
        dialogBinding.rvCalendar.adapter = calendarMonthsAdapter
        dialogBinding.rvCalendar.addItemDecoration(headersDecoration)
        dialogBinding.rvCalendar.setHasFixedSize(true)
        val animator = dialogBinding.rvCalendar.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false

        dialogBinding.btnMorning.setOnClickListener {
            dialogBinding.btnAfternoon.setBackgroundResource(R.drawable.rectangle_stroke_6_grey_da)
            dialogBinding.btnAfternoon.backgroundTintList = null
            dialogBinding.btnAfternoon.setTextColor(ContextCompat.getColor(context, if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.black_21 else R.color.white))

            dialogBinding.btnMorning.setBackgroundResource(R.drawable.rectangle_corner_6)
            dialogBinding.btnMorning.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context,R.color.purple_6b))
            dialogBinding.btnMorning.setTextColor(ContextCompat.getColor(context,R.color.white))
            // Until a day is picked the slot list has no children or adapter. The check skips the
            // cast in that case, so only the button style changes.
            if (dialogBinding.rvTimeSlots.childCount > 0) {
                val timeSlots = dialogBinding.rvTimeSlots.adapter as TimeSlotsAdapter
                timeSlots.updateTimeSlots(morningTimeSlots)
            }

        }

        dialogBinding.btnAfternoon.setOnClickListener {
            dialogBinding.btnMorning.setBackgroundResource(R.drawable.rectangle_stroke_6_grey_da)
            dialogBinding.btnMorning.backgroundTintList = null
            dialogBinding.btnMorning.setTextColor(ContextCompat.getColor(context, if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.black_21 else R.color.white))

            dialogBinding.btnAfternoon.setBackgroundResource(R.drawable.rectangle_corner_6)
            dialogBinding.btnAfternoon.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context,R.color.purple_6b))
            dialogBinding.btnAfternoon.setTextColor(ContextCompat.getColor(context,R.color.white))
            if (dialogBinding.rvTimeSlots.childCount > 0) {
                val timeSlots = dialogBinding.rvTimeSlots.adapter as TimeSlotsAdapter
                timeSlots.updateTimeSlots(noonTimeSlots)
            }
        }

        dialogBinding.cancel.setOnClickListener {
            dialog.dismiss()
        }

        // This is required to expand the bottom sheet dialog to the full screen
        val bottomSheet: View = dialogBinding.root.parent as View
        // Starting the sheet expanded, with peekHeight set as well, keeps it from opening
        // half-collapsed.
        BottomSheetBehavior.from(bottomSheet).let {
            it.peekHeight = ViewGroup.LayoutParams.MATCH_PARENT
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Fix the height of the dialog to the screen height
        dialogBinding.layout.minimumHeight = Resources.getSystem().displayMetrics.heightPixels

        // Showing last means every adapter and listener is already in place when the sheet
        // appears.
        dialog.show()
    }

    // Method to get the day of the week (integer)
    private fun getWeekDay(dayOfWeek: String?): Int {
        // The input is an English weekday name, because the callers format with Locale("en"). The
        // mapping is Monday-first, and any other string counts as Monday.
        return when (dayOfWeek) {
            "Monday" -> 0
            "Tuesday" -> 1
            "Wednesday" -> 2
            "Thursday" -> 3
            "Friday" -> 4
            "Saturday" -> 5
            "Sunday" -> 6
            // Handle invalid input or provide a default value
            else -> 0
        }
    }

    /**
     * A header is drawn at the first item and wherever the month string changes. Since every month
     * has a distinct name, every item gets a header.
     */
    private fun getSectionCallback(monthsAndYears: List<ReservationCalendarMonth>): CalendarMonthItemDecoration.SectionCallback {
        return object : CalendarMonthItemDecoration.SectionCallback {
            override fun isSectionHeader(position: Int): Boolean {

                // The check on position 0 short-circuits first, so index position - 1 is never -1.
                return (position == 0 || monthsAndYears[position].type !=
                        monthsAndYears[position - 1].type)
            }

            override fun getSectionHeaderName(position: Int): String {
                return monthsAndYears[position].type
            }
        }
    }


    /**
     * The class is inner so it can read hourSpace and reservations and call showCalendarDialog of
     * the enclosing adapter.
     */
    inner class ViewHolder(
        private val itemBinding: ViewHolderReservationsTeamBinding,
        private val onAvailableTimeSlotSelected: OnAvailableTimeSlotSelected
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        internal var timeIndicatorJob: Job? = null
        private val remarkedViews = mutableListOf<View>()

        fun bindDayTimeTable() {
            val adapter = TimeTableAdapter()
            // 24 columns, one per hour.
            itemBinding.rvTimeTable.layoutManager = GridLayoutManager(itemView.context, 24, GridLayoutManager.VERTICAL, false)
            itemBinding.rvTimeTable.adapter = adapter
            itemBinding.rvTimeTable.setHasFixedSize(true)
        }

        fun bindDayReservations() {
            val adapter = ReservationsTeamAdapter(hourSpace, reservations)
            itemBinding.rvReservations.layoutManager = LinearLayoutManager(itemView.context)
            itemBinding.rvReservations.adapter = adapter
        }

        fun bindHours() {
            val adapter = HorizontalHoursAdapter()
            val layoutManager = LinearLayoutManager(itemBinding.root.context, LinearLayoutManager.HORIZONTAL, false)
            itemBinding.rvHours.layoutManager = layoutManager
            itemBinding.rvHours.adapter = adapter
            itemBinding.rvHours.setHasFixedSize(true)
            timeIndicatorJob?.cancel()
            // Only the first page gets the moving indicator and its coroutine. Other pages hide
            // both views.
            if (this.absoluteAdapterPosition == 0) {
                itemBinding.currentTimeIndicator.visibility = View.VISIBLE
                itemBinding.ovalView.visibility = View.VISIBLE
                timeIndicatorJob = CoroutineScope(Dispatchers.Main).launch {
                    // Move at the very beginning the indicator
                    updateTimeIndicator()
                    // Scroll the hour view in order to correctly display the current time
                    scrollToTimeIndicator()
                    // Calculate the time needed to reach the new minute
                    val seconds = SimpleDateFormat("s", Locale("en")).format(Calendar.getInstance().time).toLong()
                    // This aligns updates to the minute boundary. For example, at 42 seconds it
                    // waits 18 s, then ticks every 60 s.
                    val millisecondsToWaitToReachNewMinute = (60 - seconds) * 1000
                    // Wait for the new minute
                    delay(millisecondsToWaitToReachNewMinute)
                    // The loop runs as long as its job is active. The job is cancelled when the
                    // holder is rebound or its view is detached.
                    while (isActive) {
                        // Update regularly the time indicator
                        updateTimeIndicator()
                        // Update the indicator every minute
                        delay(60000)
                    }
                }
            } else {
                itemBinding.currentTimeIndicator.visibility = View.GONE
                itemBinding.ovalView.visibility = View.GONE
            }
        }

        fun bindTeamMembers() {
            val teamMembers = ArrayList<TeamMember>(reservations.size)
            reservations.forEach {
                teamMembers.add(it.teamMember)
            }

            val listener = object : ReservationMembersAdapter.OnMemberClickListener {
                override fun onMemberClicked(position: Int) {
                    val context = itemBinding.root.context
                    val teamMember = (itemBinding.rvTeamMembers.adapter as ReservationMembersAdapter).teamMembers[position]
                    // The member comes from the adapter's own list at the clicked position. The
                    // handler passed into this holder is forwarded.
                    showCalendarDialog(context, teamMember, onAvailableTimeSlotSelected)
                }
            }

            val adapterTeamMembers = ReservationMembersAdapter(teamMembers, listener)

            val layoutManagerHorizontal = LinearLayoutManager(itemBinding.root.context)
            itemBinding.rvTeamMembers.layoutManager = layoutManagerHorizontal
            itemBinding.rvTeamMembers.adapter = adapterTeamMembers
            itemBinding.rvTeamMembers.setHasFixedSize(true)
        }

        // When the hours are horizontally displayed, each layout must be updated
        // to match their width with their hours to display
        fun setListMargins() {
            // Launching on Main defers the work until after the current bind. By then rvHours may
            // have laid out children that can be measured. If there are none, nothing changes.
            CoroutineScope(Dispatchers.Main).launch {
                if (itemBinding.rvHours.childCount > 0) {
                    val hour = itemBinding.rvHours[0].findViewById<TextView>(R.id.hour)
                    itemBinding.rvTimeTable.apply {
                        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                        // Half an hour-label width lines up the grid start with the label's
                        // centre. A 40 px label, for example, gives a 20 px margin.
                        layoutParams.marginStart = hour.measuredWidth / 2
                        this.layoutParams = layoutParams
                    }
                    itemBinding.rvReservations.apply {
                        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.marginStart = hour.measuredWidth / 2
                        this.layoutParams = layoutParams
                    }
                    // Add to team members' list the same margin as the hours' list since its layouts are aligned with this linear layout
                    itemBinding.rvTeamMembers.getChildAt(0)?.findViewById<ConstraintLayout>(R.id.constraint_layout)?.setPadding(0, itemBinding.rvHours.measuredHeight + itemBinding.root.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp), 0, 0)
                }
            }
        }

        internal fun updateTimeIndicator() {
            val cal: Calendar = Calendar.getInstance()
            itemBinding.currentTimeIndicator.apply {
                val params = this.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = (hourSpace * SimpleDateFormat("H", Locale("it")).format(cal.time).toInt())
                // hourSpace / 60 is integer division. For example, with hourSpace 120 at 14:30 the
                // margin is 120*14 + 2*30 = 1740 px. With hourSpace below 60 the minutes add
                // nothing.
                params.marginStart += (hourSpace / 60) * SimpleDateFormat("m", Locale("it")).format(cal.time).toInt()
                this.layoutParams = params
            }
        }

        internal fun scrollToTimeIndicator() {
            val cal: Calendar = Calendar.getInstance()
            // This scrolls to the start of the current hour only, and ignores the minutes.
            val toScroll = hourSpace * SimpleDateFormat("H", Locale("it")).format(cal.time).toInt()
            itemBinding.horizontalScrollView.scrollTo(toScroll, 0)
        }

        fun setRemarkedTime() {
            CoroutineScope(Dispatchers.Main).launch {
                remarkedViews.forEach { itemBinding.innerConstraintLayout.removeView(it) }
                remarkedViews.clear()
                createRemarkedTime("09:00", "13:00")
                createRemarkedTime("15:00", "19:30")
            }
        }

        /**
         * Adds a highlight band behind the other children of innerConstraintLayout, from startHour
         * to endHour. Both must be in "H:mm" or "HH:mm" form.
         */
        internal fun createRemarkedTime(startHour: String, endHour: String) {
            val view = View(itemBinding.root.context)
            view.id = View.generateViewId()
            remarkedViews.add(view)
            // Index 0 puts the band first in drawing order, so it sits under the other content.
            // Width is the hour span plus the end minutes only. For example, "15:00"-"19:30" with
            // hourSpace 120 gives 4*120 + 2*30 = 540 px, starting 1800 px in.
            itemBinding.innerConstraintLayout.addView(view, 0, ConstraintLayout.LayoutParams(
                (hourSpace * (endHour.split(":")[0].toInt() - startHour.split(":")[0].toInt()) +
                             (hourSpace / 60) * endHour.split(":")[1].toInt()), 0
            ).apply {
                // The margin only takes effect once the START constraint below is applied. A
                // height of 0 with top and bottom constraints stretches the band between them.
                marginStart = hourSpace * startHour.split(":")[0].toInt() + (hourSpace / 60) * startHour.split(":")[1].toInt()
            })
            val constraintSet = ConstraintSet()
            // Cloning after addView means the constraint set already includes the new view and
            // keeps the existing constraints.
            constraintSet.clone(itemBinding.innerConstraintLayout)
            // Set the remarked time to fill the vertical space between the hours and the reservations
            // # Remark the start side of the indicator to the start side of the RecyclerView that contains the reservations
            constraintSet.connect(view.id, ConstraintSet.START, itemBinding.rvReservations.id, ConstraintSet.START)
            // # Remark the top side of the indicator to the top side of the RecyclerView that contains the hours
            constraintSet.connect(view.id, ConstraintSet.TOP, itemBinding.rvHours.id, ConstraintSet.TOP)
            // # Remark the bottom side of the indicator to the top side of the RecyclerView that contains the reservations
            constraintSet.connect(view.id, ConstraintSet.BOTTOM, itemBinding.rvReservations.id, ConstraintSet.TOP)
            // Apply the constraints to the main layout
            constraintSet.applyTo(itemBinding.innerConstraintLayout)

            view.setBackgroundColor(ContextCompat.getColor(itemBinding.root.context, R.color.purple_4d))
        }
    }
}
