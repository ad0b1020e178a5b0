/*
 * Collects the details of a new reservation with one team member, starting from a chosen time. The
 * screen shows the operator, the date and a one-hour time range, lets the user pick a service from
 * a bottom sheet, and accepts notes of up to 750 characters. onCreate prepares Italian-locale
 * formatters that take their month and weekday names from resources, and it works out the end
 * time. onViewCreated then fills the view through setReservation. The change-date button opens a
 * second bottom sheet with twelve months of calendar grids, and tapping a day there fills morning
 * and afternoon quarter-hour slots with randomly drawn states. Selection state for that sheet
 * lives in locals captured by its listeners, while the chosen service length is kept in
 * serviceSelected.
 */
package it.lornero.prontoeasy.ui.view.reservations_team.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.AutoTransition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reservation.ReservationCalendarDay
import it.lornero.prontoeasy.data.model.reservation.ReservationCalendarMonth
import it.lornero.prontoeasy.data.model.reservation.ReservationSelectOption
import it.lornero.prontoeasy.data.model.reservation.ReservationSlot
import it.lornero.prontoeasy.data.model.reservation.ReservationTimeSlot
import it.lornero.prontoeasy.data.model.reservations_team.TeamMember
import it.lornero.prontoeasy.databinding.DialogReservationOptionSelectBinding
import it.lornero.prontoeasy.databinding.DialogTeamCalendarBinding
import it.lornero.prontoeasy.databinding.FragmentNewReservationTeamBinding
import it.lornero.prontoeasy.ui.view.reservations.adapters.CalendarDaysAdapter
import it.lornero.prontoeasy.ui.view.reservations.adapters.CalendarMonthsAdapter
import it.lornero.prontoeasy.ui.view.reservations.adapters.ReservationOptionsSelectAdapter
import it.lornero.prontoeasy.ui.view.reservations.decorations.CalendarMonthItemDecoration
import it.lornero.prontoeasy.ui.view.reservations.decorations.ReservationOptionDecoration
import it.lornero.prontoeasy.ui.view.reservations.decorations.ReservationTimeSlotDecoration
import it.lornero.prontoeasy.ui.view.reservations.fragments.ReservationsListFragment
import it.lornero.prontoeasy.ui.view.reservations_team.adapters.TimeSlotsAdapter
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

/**
 * teamMember and selectedTime come through the constructor and drive every value shown; param1 and
 * param2 arrive separately through the arguments bundle that newInstance fills.
 */
class NewReservationTeamFragment(private val teamMember: TeamMember, private val selectedTime: Date) :
    Fragment() {
    private var param1: String? = null

    private var param2: String? = null

    private var _binding: FragmentNewReservationTeamBinding? = null

    /**
     * Non-null access to the view binding. It works only after onCreateView has assigned _binding;
     * before that the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * The day, weekday and month formatters get their month and weekday names replaced in
     * onCreate; timeFormat prints only digits, so it is left as is.
     */
    private val dayDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale("it"))

    private val timeFormat = SimpleDateFormat("HH:mm", Locale("it"))

    internal val weekDayDateFormat = SimpleDateFormat("EEEE d MMMM yyyy", Locale("it"))

    private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale("it"))

    /**
     * End of the shown time range, set in onCreate to selectedTime plus one hour; for example, a
     * 10:00 start is shown as 10:00 - 11:00.
     */
    private val calendarEnd = Calendar.getInstance()

    /**
     * Minutes of the chosen service, 60 or 30, written by the services dialog; it stays null until
     * an option is tapped.
     */
    internal var serviceSelected: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back the strings that newInstance stored; without arguments both stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started, and back presses pop this fragment off the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    parentFragmentManager.popBackStack()
                }
            })

        // The names are swapped in before any formatting happens, so the labels in setReservation
        // and the calendar dialog use R.array.months and R.array.calendar_weekdays instead of the
        // locale defaults.
        val symbols = DateFormatSymbols(Locale("it"))
        symbols.months = requireContext().resources.getStringArray(R.array.months)
        symbols.weekdays = requireContext().resources.getStringArray(R.array.calendar_weekdays)

        dayDateFormat.dateFormatSymbols = symbols
        weekDayDateFormat.dateFormatSymbols = symbols
        monthFormat.dateFormatSymbols = symbols
        // Needs selectedTime from the constructor, and must run before setReservation reads
        // calendarEnd.
        calendarEnd.time = selectedTime
        calendarEnd.add(Calendar.HOUR, 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNewReservationTeamBinding.inflate(inflater, container, false)

        // Keeps the form above the soft keyboard. The bottom spacer's margin becomes the IME inset
        // plus 12sdp, so with the keyboard hidden the margin is just 12sdp.
        binding.root.setOnApplyWindowInsetsListener { view, insets ->
            val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
            binding.bottomSpace.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin =
                    insetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom + this@NewReservationTeamFragment.resources.getDimensionPixelSize(
                        com.intuit.sdp.R.dimen._12sdp
                    )
                layoutParams = params
            }
            // Dispatchers.Main posts this block rather than running it inline, so the scroll
            // happens after the listener returns. It scrolls down by the keyboard height only
            // while the keyboard is showing.
            CoroutineScope(Dispatchers.Main).launch {
                if (insetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom > 0) {
                    binding.scrollView.scrollTo(
                        0,
                        binding.scrollView.scrollY + insetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    )
                }
            }
            // Returned unconsumed so that child views still receive the insets.
            insets
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.navBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // The order of these two options matters, because the dialog maps position 0 to 60 minutes
        // and any other position to 30.
        binding.viewService.setOnClickListener {
            showServicesDialog(listOf(
                ReservationSelectOption(resources.getString(R.string.appointment), "60 min"),
                ReservationSelectOption(resources.getString(R.string.product_reservation), "30 min")
            ))
        }

        // Runs after onCreate has configured the formatters, so the date label already uses the
        // resource month names.
        setReservation()

        binding.btnChangeDate.setOnClickListener {
            showCalendarDialog(requireContext(), teamMember)
        }
    }

    /**
     * Shows the member, the date and the start-end range, and links the notes field to its
     * counter; the lint warning is suppressed for the composed range text.
     */
    @SuppressLint("SetTextI18n")
    private fun setReservation() {
        binding.operator.text = teamMember.member
        binding.date.text = dayDateFormat.format(selectedTime)
        binding.time.text =
            "%s - %s".format(timeFormat.format(selectedTime), timeFormat.format(calendarEnd.time))
        // The counter starts at 0 of 750 and afterTextChanged keeps it in step. The length filter
        // uses the same 750, so the shown count cannot go above it.
        binding.wordsCounter.text = resources.getString(R.string.words_count).format(0, 750)

        binding.notesEditText.filters = arrayOf(InputFilter.LengthFilter(750))
        binding.notesEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Counts characters, not words; a null Editable shows 0.
                binding.wordsCounter.text =
                    resources.getString(R.string.words_count).format(p0?.length ?: 0, 750)
            }
        })
    }

    /**
     * Shows the given options in a bottom sheet. A tap closes the sheet and copies the chosen
     * option's title and info into the form.
     */
    private fun showServicesDialog(services: List<ReservationSelectOption>) {
        val dialogBinding =
            DialogReservationOptionSelectBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(dialogBinding.root)

        dialogBinding.title.text = resources.getString(R.string.select_service)
        val autoTransition = AutoTransition()
        autoTransition.duration = 10
        autoTransition.interpolator = DecelerateInterpolator()
        val adapter = ReservationOptionsSelectAdapter(
            services,
            object : ReservationOptionsSelectAdapter.OnOptionSelectListener {
                override fun onOptionSelected(position: Int) {
                    dialog.dismiss()
                    binding.service.text = services[position].title
                    binding.duration.text = services[position].info
                    // Hides the placeholder and shows the chosen service and duration labels in
                    // its place.
                    binding.selectService.visibility = View.GONE
                    binding.service.visibility = View.VISIBLE
                    binding.duration.visibility = View.VISIBLE
                    // The stored value depends only on position, not on the info text: the first
                    // option stores 60 and every other option stores 30.
                    serviceSelected = if (position == 0) 60 else 30
                }
            })
        dialogBinding.rvOptions.layoutManager = LinearLayoutManager(requireContext())
        dialogBinding.rvOptions.adapter = adapter
        dialogBinding.rvOptions.setHasFixedSize(true)
        dialogBinding.rvOptions.addItemDecoration(ReservationOptionDecoration())

        dialog.show()
    }

    /**
     * Builds a full-height bottom sheet with a month-by-month calendar for the member and a
     * time-slot grid for the tapped day. All selection state is held in locals captured by the
     * listeners, so each opening starts again from today.
     */
    private fun showCalendarDialog(context: Context, member: TeamMember) {
        // Starts at today, so today's cell is marked selected when the grids are built; each
        // accepted day tap replaces it.
        var dateSelected = Calendar.getInstance()
        val dialogBinding = DialogTeamCalendarBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.teamMember.text = member.member
        dialogBinding.business.text = "Negozio Demo"

        val months = mutableListOf<ReservationCalendarMonth>()
        // Per-day values are drawn at random from this list, nulls included, for every day that is
        // not before today.
        val quantity = listOf(
            0, 1, null, 2, 3, null, 8, null, 4, 5, null, 8,
            8, null, 6, 7, 8
        )
        // Index of the month that holds the current highlight; 0 matches the initial selection of
        // today.
        var monthSelected = 0

        // The first two months are built synchronously so the sheet has content when it first
        // shows; the remaining months are added by the delayed coroutine below.
        for (i in 0 until 2) {
            val cal = Calendar.getInstance()
            cal.add(Calendar.MONTH, i)
            // Today's day number, read before cal moves to the 1st. The English locale keeps the
            // digits parseable by toInt.
            val currentDay =
                SimpleDateFormat("d", Locale("en")).format(cal.time)
            cal.set(Calendar.DAY_OF_MONTH, 1)

            val calendarDays = mutableListOf<ReservationCalendarDay>()
            val lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            // The weekday name is formatted in English because getWeekDay matches English names.
            val dayString =
                SimpleDateFormat("EEEE", Locale("en")).format(cal.time)
            val firstDayInMonthWeekDay = getWeekDay(dayString)

            // Adds one blank cell for each weekday before the 1st in a Monday-first grid; the
            // do-while runs exactly firstDayInMonthWeekDay times. For example, a month starting on
            // Wednesday (2) gets two blanks, and one starting on Monday (0) gets none.
            if (firstDayInMonthWeekDay >= 1) {
                var g = 1
                do {
                    calendarDays.add(ReservationCalendarDay("", null, false))
                } while (g++ != firstDayInMonthWeekDay)
            }

            if (lastDay >= 1) {
                var j = 1
                do {
                    // In the current month, days before today get a null value; with today being
                    // the 10th, days 1 to 9 get null. A cell is marked selected when its day and
                    // month match dateSelected, and the year is not compared.
                    if (i == 0 && j < currentDay.toInt()) {
                        calendarDays.add(
                            ReservationCalendarDay(
                                j.toString(),
                                null,
                                dateSelected.get(Calendar.DAY_OF_MONTH) == j && dateSelected.get(Calendar.MONTH) == cal.get(
                                    Calendar.MONTH
                                )
                            )
                        )
                    } else calendarDays.add(
                        ReservationCalendarDay(
                            j.toString(),
                            quantity.random(),
                            dateSelected.get(Calendar.DAY_OF_MONTH) == j && dateSelected.get(Calendar.MONTH) == cal.get(
                                Calendar.MONTH
                            )
                        )
                    )
                } while (j++ != lastDay)
            }

            // Pads the grid to whole weeks; for example, 2 leading blanks plus 31 days make 33
            // cells, so two trailing blanks bring the total to 35.
            while (calendarDays.size % 7 != 0) {
                calendarDays.add(ReservationCalendarDay("", null, false))
            }

            months.add(
                ReservationCalendarMonth(
                    monthFormat.format(cal.time),
                    calendarDays
                )
            )
        }

        // The remaining months are built after a short delay
        CoroutineScope(Dispatchers.Main).launch {
            // Appends into the same months list the adapter holds, so the full refresh afterwards
            // shows twelve months starting with the current one.
            delay(500)
            for (i in 2 until 12) {
                val cal = Calendar.getInstance()
                cal.add(Calendar.MONTH, i)
                val currentDay =
                    SimpleDateFormat("d", Locale("en")).format(cal.time)
                cal.set(Calendar.DAY_OF_MONTH, 1)

                val calendarDays = mutableListOf<ReservationCalendarDay>()
                val lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                val dayString =
                    SimpleDateFormat("EEEE", Locale("en")).format(cal.time)
                val firstDayInMonthWeekDay = getWeekDay(dayString)

                if (firstDayInMonthWeekDay >= 1) {
                    var g = 1
                    do {
                        calendarDays.add(ReservationCalendarDay("", null, false))
                    } while (g++ != firstDayInMonthWeekDay)
                }

                if (lastDay >= 1) {
                    var j = 1
                    do {
                        // Because i is at least 2 here, every day takes the else branch and gets a
                        // random value from quantity.
                        if (i == 0 && j < currentDay.toInt()) {
                            calendarDays.add(
                                ReservationCalendarDay(
                                    j.toString(),
                                    null,
                                    dateSelected.get(Calendar.DAY_OF_MONTH) == j && dateSelected.get(
                                        Calendar.MONTH
                                    ) == cal.get(Calendar.MONTH)
                                )
                            )
                        } else calendarDays.add(
                            ReservationCalendarDay(
                                j.toString(),
                                quantity.random(),
                                dateSelected.get(Calendar.DAY_OF_MONTH) == j && dateSelected.get(
                                    Calendar.MONTH
                                ) == cal.get(Calendar.MONTH)
                            )
                        )
                    } while (j++ != lastDay)
                }

                // Same padding to whole weeks as in the first two months.
                while (calendarDays.size % 7 != 0) {
                    calendarDays.add(ReservationCalendarDay("", null, false))
                }

                months.add(
                    ReservationCalendarMonth(
                        monthFormat.format(cal.time),
                        calendarDays
                    )
                )
            }

            (dialogBinding.rvCalendar.adapter as CalendarMonthsAdapter).notifyDataSetChanged()
        }

        // Both lists are cleared and refilled on every day tap; the morning and afternoon buttons
        // pass one of them to the slot adapter.
        val morningSlots = mutableListOf<ReservationTimeSlot>()
        val afternoonSlots = mutableListOf<ReservationTimeSlot>()
        // Which half of the day the slot grid shows; it is read when a day tap builds a new
        // adapter.
        var afternoonSelected = false

        val dayClickListener = object : CalendarDaysAdapter.OnDayClickListener {
            override fun onDayClicked(day: Int, indexMonth: Int, indexDay: Int) {
                val today = Calendar.getInstance().timeInMillis
                // Rebuilt from today: move indexMonth months ahead, then set the tapped day. For
                // example, indexMonth 1 with day 5 gives the 5th of next month.
                dateSelected = Calendar.getInstance()
                dateSelected.add(Calendar.MONTH, indexMonth)
                dateSelected.set(Calendar.DAY_OF_MONTH, day)

                val millis = dateSelected.timeInMillis - today
                val d = millis / 1000 / 60 / 60 / 24
                // In the current month, a day before today is ignored: the method returns before
                // any selection or slot changes.
                if (indexMonth == 0) {
                    val dayDateSelected =
                        SimpleDateFormat("d", Locale("en")).format(dateSelected.time)
                            .toInt()
                    val todayDate =
                        SimpleDateFormat("d", Locale("en")).format(Calendar.getInstance().time)
                            .toInt()
                    if (dayDateSelected < todayDate) return
                }

                // The old month's flags are cleared and that row is redrawn before monthSelected
                // moves, so the previous highlight disappears even when the new day is in another
                // month.
                for (e in months[monthSelected].calendarDays)
                    e.selected = false
                (dialogBinding.rvCalendar.adapter as CalendarMonthsAdapter).notifyItemChanged(
                    monthSelected
                )
                monthSelected = indexMonth
                months[indexMonth].calendarDays[indexDay].selected = true
                (dialogBinding.rvCalendar.adapter as CalendarMonthsAdapter).notifyItemChanged(
                    indexMonth
                )

                val date = weekDayDateFormat.format(dateSelected.time)
                dialogBinding.viewTime.visibility = View.VISIBLE
                // Upper-cases the first character of the formatted date and leaves the rest
                // unchanged.
                dialogBinding.txtDate.text = "%s%s".format(date.substring(0, 1).uppercase(), date.substring(1))

                morningSlots.clear()

                // Morning slots start at 08:45 and add 15 minutes before each of the 14 entries,
                // which gives 09:00 through 12:15.
                val cal1 = Calendar.getInstance()
                cal1.set(Calendar.HOUR_OF_DAY, 8)
                cal1.set(Calendar.MINUTE, 45)

                // Each slot takes a random flag from this list and a random state from status.
                val quantity = listOf(
                    true, false
                )
                val status = listOf(
                    ReservationSlot.Type.IDLE, ReservationSlot.Type.RESERVED,
                    ReservationSlot.Type.PENDING, ReservationSlot.Type.AVAILABLE
                )

                for (i in 0 until 14) {
                    cal1.add(Calendar.MINUTE, 15)
                    morningSlots.add(
                        ReservationTimeSlot(
                            SimpleDateFormat("HH:mm", Locale("en")).format(cal1.time),
                            quantity.random(),
                            false,
                            status.random()
                        )
                    )
                }

                afternoonSlots.clear()
                // Afternoon slots use the same 15-minute steps from 12:15, which gives 12:30
                // through 15:45.
                val cal2 = Calendar.getInstance()
                cal2.set(Calendar.HOUR_OF_DAY, 12)
                cal2.set(Calendar.MINUTE, 15)
                for (i in 0 until 14) {
                    cal2.add(Calendar.MINUTE, 15)
                    afternoonSlots.add(
                        ReservationTimeSlot(
                            SimpleDateFormat("HH:mm", Locale("en")).format(cal2.time),
                            quantity.random(),
                            false,
                            status.random()
                        )
                    )
                }

                // A new adapter is set on every day tap and shows the half chosen by
                // afternoonSelected; tapping a slot only closes the sheet.
                dialogBinding.rvTimeSlots.layoutManager = GridLayoutManager(context, 5)
                dialogBinding.rvTimeSlots.adapter =
                    TimeSlotsAdapter(
                        if (afternoonSelected) afternoonSlots else morningSlots,
                        object : TimeSlotsAdapter.OnTimeSlotClickListener {
                            override fun onTimeSlotClicked(position: Int) {
                                dialog.dismiss()
                            }
                        })
                dialogBinding.rvTimeSlots.setHasFixedSize(true)
                // The decoration is added only once, so repeated day taps do not stack extra
                // spacing.
                if (dialogBinding.rvTimeSlots.itemDecorationCount == 0)
                    dialogBinding.rvTimeSlots.addItemDecoration(ReservationTimeSlotDecoration())
                (dialogBinding.rvTimeSlots.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                    false
            }
        }

        // The adapter gets the months list itself, which the delayed coroutine and the day
        // listener both change in place.
        val calendarAdapter = CalendarMonthsAdapter(months, dayClickListener)
        // A 55sdp start padding is passed to the month decoration, and the section callback
        // decides where headers are drawn.
        val paddingStart = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._55sdp)

        val itemDecoration =
            CalendarMonthItemDecoration(
                context,
                paddingStart,
                true,
                getSectionCallback(months)
            )

        val layoutManager = ReservationsListFragment.PreloadLinearLayoutManager(context)

        dialogBinding.rvCalendar.layoutManager = layoutManager
        dialogBinding.rvCalendar.adapter = calendarAdapter
        dialogBinding.rvCalendar.addItemDecoration(itemDecoration)
        // Fixed size, together with the change animations turned off in the next statement, lets
        // notifyItemChanged redraw a month in place without a cross-fade.
        dialogBinding.rvCalendar.setHasFixedSize(true)
        (dialogBinding.rvCalendar.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        // Works as a toggle. The inactive button gets a grey stroke, with black_21 text when night
        // mode is off and white text otherwise; the active button gets a purple fill with white
        // text.
        dialogBinding.btnMorning.setOnClickListener {
            afternoonSelected = false
            dialogBinding.btnAfternoon.setBackgroundResource(R.drawable.rectangle_stroke_6_grey_da)
            dialogBinding.btnAfternoon.backgroundTintList = null
            dialogBinding.btnAfternoon.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.black_21 else R.color.white
                )
            )

            dialogBinding.btnMorning.setBackgroundResource(R.drawable.rectangle_corner_6)
            dialogBinding.btnMorning.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.purple_6b))
            dialogBinding.btnMorning.setTextColor(ContextCompat.getColor(context, R.color.white))

            // childCount is above zero only after a day tap has filled the grid; before that, only
            // the flag changes, and the next day tap picks it up.
            if (dialogBinding.rvTimeSlots.childCount > 0)
                (dialogBinding.rvTimeSlots.adapter as TimeSlotsAdapter).updateTimeSlots(
                    morningSlots
                )
        }

        // Mirror of the morning button, with the two roles swapped.
        dialogBinding.btnAfternoon.setOnClickListener {
            afternoonSelected = true
            dialogBinding.btnMorning.setBackgroundResource(R.drawable.rectangle_stroke_6_grey_da)
            dialogBinding.btnMorning.backgroundTintList = null
            dialogBinding.btnMorning.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.black_21 else R.color.white
                )
            )

            dialogBinding.btnAfternoon.setBackgroundResource(R.drawable.rectangle_corner_6)
            dialogBinding.btnAfternoon.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.purple_6b))
            dialogBinding.btnAfternoon.setTextColor(ContextCompat.getColor(context, R.color.white))

            if (dialogBinding.rvTimeSlots.childCount > 0)
                (dialogBinding.rvTimeSlots.adapter as TimeSlotsAdapter).updateTimeSlots(
                    afternoonSlots
                )
        }

        dialogBinding.cancel.setOnClickListener {
            dialog.dismiss()
        }

        (dialogBinding.root.parent as View).let { vw ->
            BottomSheetBehavior.from(vw).apply {
                // The behaviour is looked up on the root's parent, which exists only after
                // setContentView; the sheet opens fully expanded instead of at a peek height.
                peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Sets the minimum height to the whole screen height, so the expanded sheet fills the
        // display.
        dialogBinding.layout.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
        dialog.show()
    }

    // Position of an English weekday name in a Monday-first week
    private fun getWeekDay(day: String?): Int {
        // Any other name, null included, maps to 0, which means no leading blank cells in the
        // grid.
        return when (day) {
            "Monday" -> 0
            "Tuesday" -> 1
            "Wednesday" -> 2
            "Thursday" -> 3
            "Friday" -> 4
            "Saturday" -> 5
            "Sunday" -> 6
            else -> 0
        }
    }

    private fun getSectionCallback(months: List<ReservationCalendarMonth>): CalendarMonthItemDecoration.SectionCallback {
        return object : CalendarMonthItemDecoration.SectionCallback {
            /**
             * A header is drawn at the first month and wherever a month's type differs from the
             * month before it.
             */
            override fun isSectionHeader(position: Int): Boolean {
                return position == 0 || months[position].type != months[position - 1].type
            }

            override fun getSectionHeaderName(position: Int): String {
                return months[position].type
            }
        }
    }

    companion object {
        private const val TAG = "NewReservationTeamFragment"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment NewReservationTeamFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String, teamMember: TeamMember, selectedTime: Date) =
            NewReservationTeamFragment(teamMember, selectedTime).apply {
                // Only the two strings go into arguments; teamMember and selectedTime travel
                // through the constructor.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
