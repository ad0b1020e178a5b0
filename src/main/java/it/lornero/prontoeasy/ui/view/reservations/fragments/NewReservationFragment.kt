/*
 * Drives the screen for booking a new reservation. The user names a client, picks an operator and
 * a service from bottom-sheet lists, then picks a day and a slot from a calendar sheet, and can
 * open a separate duration sheet afterwards. Choices come back through the shared binding and the
 * serviceSelected, selectedDay and selectedDayMonth fields, which the listener classes in this
 * package also read or write. The calendar is refilled on every opening with twelve months of days
 * whose appointment values and slot states are picked at random. The calendar's confirm path needs
 * a service chosen first, since it reads serviceSelected with !!.
 */
package it.lornero.prontoeasy.ui.view.reservations.fragments

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.lornero.prontoeasy.ProntoEasyApp
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.reservation.ReservationCalendarDay
import it.lornero.prontoeasy.data.model.reservation.ReservationCalendarMonth
import it.lornero.prontoeasy.data.model.reservation.ReservationSelectOption
import it.lornero.prontoeasy.data.model.reservation.ReservationSlot
import it.lornero.prontoeasy.data.model.reservation.ReservationTimeSlot
import it.lornero.prontoeasy.databinding.DialogCalendarDateAndTimeBinding
import it.lornero.prontoeasy.databinding.DialogChangeReservationIntervalBinding
import it.lornero.prontoeasy.databinding.DialogReservationOptionSelectBinding
import it.lornero.prontoeasy.databinding.FragmentNewReservationBinding
import it.lornero.prontoeasy.ui.view.reservations.adapters.CalendarDaysAdapter
import it.lornero.prontoeasy.ui.view.reservations.adapters.CalendarMonthsAdapter
import it.lornero.prontoeasy.ui.view.reservations.adapters.ReservationOptionsSelectAdapter
import it.lornero.prontoeasy.ui.view.reservations.adapters.ReservationsAdapter
import it.lornero.prontoeasy.ui.view.reservations.adapters.ReservationsHoursAdapter
import it.lornero.prontoeasy.ui.view.reservations.adapters.TimeSlotsAdapter
import it.lornero.prontoeasy.ui.view.reservations.decorations.CalendarMonthItemDecoration
import it.lornero.prontoeasy.ui.view.reservations.decorations.ReservationOptionDecoration
import it.lornero.prontoeasy.ui.view.reservations.decorations.ReservationTimeSlotDecoration
import it.lornero.prontoeasy.utils.ViewHelper
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

@Suppress("SameParameterValue")
class NewReservationFragment : Fragment() {
    companion object {
        private const val TAG = "NewReservationFragment"

        /**
         * Stores both strings in the arguments bundle under the same keys that onCreate reads
         * back, so they are kept when the fragment is re-created.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): NewReservationFragment {
            return NewReservationFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
        }
    }

    private var param1: String? = null

    private var param2: String? = null

    /**
     * Length in minutes of the chosen service. ServiceOptionSelectListener sets 60 for the first
     * option and 30 for any other. It stays null until a service is chosen, and both the calendar
     * confirm and the change-duration paths dereference it with !!.
     */
    internal var serviceSelected: Int? = null

    private var _binding: FragmentNewReservationBinding? = null

    /**
     * Non-null view of _binding. It throws NullPointerException if read before onCreateView has
     * inflated the layout.
     */
    internal val binding get() = _binding!!

    /**
     * All three formats use the Italian locale, and onCreate replaces their month and weekday
     * names, so they give the app's names only when used after onCreate.
     */
    private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale("it"))

    private val dayDateFormat = SimpleDateFormat("EEEE d MMMM yyyy", Locale("it"))

    private val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale("it"))

    /**
     * Captured when the fragment is constructed. onDayClicked reads its day of month as today, so
     * that value does not advance if the fragment stays alive past midnight.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Operators offered by the operator sheet. OperatorOptionSelectListener sets their selected
     * flags in place, so the flags stay on these objects between openings of the sheet.
     */
    private val operators = mutableListOf<ReservationSelectOption>()

    /**
     * Day of month last clicked in the calendar sheet, plus that day's month offset from the
     * current month (0 means this month). Both are fed back into showCalendarDialog so the day
     * shows as selected when the sheet reopens.
     */
    private var selectedDay: Int? = null

    private var selectedDayMonth: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        // Overriding month and day names:
        val symbols = DateFormatSymbols(Locale("it"))
        // The months and weekdays arrays are installed on a fresh Italian symbols object, which is
        // then given to all three formats, so their MMMM and EEEE output comes from the app's
        // string arrays.
        symbols.months = resources.getStringArray(R.array.months)
        symbols.weekdays = resources.getStringArray(R.array.calendar_weekdays)
        dayDateFormat.dateFormatSymbols = symbols
        dateFormat.dateFormatSymbols = symbols
        monthFormat.dateFormatSymbols = symbols

        operators.addAll(
            listOf(
                ReservationSelectOption("Operatore Alfa", null),
                ReservationSelectOption("Operatore Beta", null),
                ReservationSelectOption("Operatore Gamma", null)
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNewReservationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The insets listener needs binding, so it is installed only after onCreateView has set
        // it.
        handleWindowInsetsListener(binding.root)

        // Back, cancel and save all leave the screen the same way, by popping the activity's
        // fragment back stack.
        binding.navBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        binding.viewOperator.setOnClickListener {
            showOperatorsDialog(operators)
        }
        binding.viewService.setOnClickListener {
            // The order of these two options matters, because ServiceOptionSelectListener maps
            // position 0 to 60 minutes and every other position to 30.
            showServicesDialog(
                listOf(
                    ReservationSelectOption(
                        resources.getString(R.string.appointment),
                        "60 min"
                    ),
                    ReservationSelectOption(
                        resources.getString(R.string.product_reservation),
                        "30 min"
                    )
                )
            )
        }
        binding.cancel.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        binding.btnSaveReservation.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        binding.btnSelectDate.setOnClickListener {
            // The calendar requires a client name. When the field is empty, the form scrolls to
            // the top and shakes the client input instead of opening the sheet. A null text does
            // not count as empty here, because null == true is false.
            if (binding.clientEditText.text?.isEmpty() == true) {
                binding.scrollView.smoothScrollTo(0, 0)
                binding.clientInputLayout.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireContext(),
                        R.anim.shake_50
                    )
                )
            } else {
                // Disabled so that a second tap cannot open a second sheet; the sheet's dismiss
                // listener re-enables it.
                binding.btnSelectDate.isEnabled = false
                showCalendarDialog(null)
            }
        }
        binding.constraintLayout.setOnClickListener {
            hideKeyboard()
        }
        binding.btnChangeDate.setOnClickListener {
            // Reopens the calendar with the last clicked day passed in, so that day shows as
            // selected.
            binding.btnChangeDate.isEnabled = false
            showCalendarDialog(selectedDay)
        }

        binding.notesEditText.setOnClickListener {
            // The 100 ms delay lets the keyboard and layout settle before fullScroll, which
            // otherwise would measure the old content height.
            CoroutineScope(Dispatchers.Main).launch {
                // Brings the notes field into view above the keyboard
                delay(100)
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }

        // Focus gained without a tap, for example through keyboard navigation, gets the same
        // delayed scroll to the bottom.
        binding.notesEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(100)
                    binding.scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }

    /**
     * Runs on every insets dispatch. The placeholder's bottom margin follows the system bar inset.
     * The cancel button is lifted by the keyboard inset minus the placeholder's measured height.
     * For example, a 900 px keyboard inset and a 120 px placeholder give a 780 px margin, and with
     * no keyboard the margin is 0.
     */
    private fun handleWindowInsetsListener(v: View) {
        ViewHelper.setWindowInsetsListener(v) { view, insets ->
            val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
            binding.bottomNavigationBarPlaceholder.layoutParams =
                (binding.bottomNavigationBarPlaceholder.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin =
                        insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                }

            binding.cancel.layoutParams = (binding.cancel.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = if (insetsCompat.isVisible(WindowInsetsCompat.Type.ime())) {
                    insetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom - binding.bottomNavigationBarPlaceholder.measuredHeight
                } else {
                    0
                }
            }

            // While the notes field has focus, every insets change with the keyboard showing
            // scrolls to the bottom again after 100 ms.
            if (insetsCompat.isVisible(WindowInsetsCompat.Type.ime()) && binding.notesEditText.hasFocus()) {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(100)
                    binding.scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }

            return@setWindowInsetsListener insets
        }
    }

    /**
     * Does nothing when the fragment has no activity. Each call builds a new sheet and a new
     * adapter over the same operators list.
     */
    private fun showOperatorsDialog(operators: List<ReservationSelectOption>) {
        if (activity != null) {
            val dialogBinding = DialogReservationOptionSelectBinding.inflate(LayoutInflater.from(requireContext()))
            val dialog = BottomSheetDialog(requireContext()).apply { setContentView(dialogBinding.root) }

            dialogBinding.title.text = resources.getString(R.string.select_operator)

            // Marks the chosen operator and shows its title in place of the select prompt.
            val operatorsAdapter = ReservationOptionsSelectAdapter(
                operators,
                OperatorOptionSelectListener(operators, this, dialog)
            )

            dialogBinding.rvOptions.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = operatorsAdapter
                setHasFixedSize(true)
                addItemDecoration(ReservationOptionDecoration())
            }
            dialog.show()
        }
    }

    private fun showServicesDialog(services: List<ReservationSelectOption>) {
        if (activity != null) {
            val dialogBinding = DialogReservationOptionSelectBinding.inflate(LayoutInflater.from(requireContext()))
            val dialog = BottomSheetDialog(requireContext()).apply { setContentView(dialogBinding.root) }

            dialogBinding.title.text = resources.getString(R.string.select_service)

            // This transition is built but not passed anywhere; the service change uses
            // ServiceOptionSelectListener's own transition.
            val transition = AutoTransition().apply { setDuration(10); setInterpolator(DecelerateInterpolator()) }

            // Shows the chosen service and its duration, and sets serviceSelected from it.
            val servicesAdapter = ReservationOptionsSelectAdapter(
                services,
                ServiceOptionSelectListener(dialog, this, services)
            )

            dialogBinding.rvOptions.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = servicesAdapter
                setHasFixedSize(true)
                addItemDecoration(ReservationOptionDecoration())
            }
            dialog.show()
        }
    }

    /**
     * Builds a calendar sheet of twelve months starting from the current one and, once a day is
     * picked, a grid of time slots. lastSelectedDay, together with selectedDayMonth, decides which
     * day appears selected when the sheet opens. Days, appointment values and slot states are
     * generated on every call, so they differ between openings.
     */
    private fun showCalendarDialog(lastSelectedDay: Int?) {
        val dialogBinding = DialogCalendarDateAndTimeBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = BottomSheetDialog(requireContext()).apply { setContentView(dialogBinding.root) }

        // Dummy data
        val reservationCalendarDays: MutableList<ReservationCalendarMonth> = mutableListOf()
        // Each selectable day gets one entry from this list, picked at random; null entries are
        // included in the draw.
        val appointments = listOf(
            0, 1, null,
            2, 3, null,
            8, null, 4,
            5, null, 8,
            8, null, 6,
            7, 8
        )
        run {
            // The first two months are built before the adapter is attached, so the sheet opens
            // with them; the other ten are appended later.
            repeat(2) { index ->
                val calendarDay = Calendar.getInstance().apply { add(Calendar.MONTH, index) }
                // Today's day of month, read before the calendar moves to the 1st. Only month 0
                // uses it, to tell earlier days apart.
                val maxDay = SimpleDateFormat("d", Locale("en")).format(calendarDay.time)
                calendarDay.set(Calendar.DAY_OF_MONTH, 1)
                val maxMonthDay = calendarDay.getActualMaximum(Calendar.DAY_OF_MONTH)
                val currentMonthDay = SimpleDateFormat("EEEE", dayDateFormat.dateFormatSymbols).format(calendarDay.time)
                val calendar = mutableListOf<ReservationCalendarDay>()

                // The weekday name of the 1st, formatted with the fragment's custom weekday names,
                // is passed together with R.array.weekdays to getWeekDay. Its result is used as
                // the number of blank cells before day 1; 0 adds none.
                val startPosition = ProntoEasyApp.getWeekDay(currentMonthDay, resources.getStringArray(R.array.weekdays))
                for (x in 1..startPosition) {
                    calendar.add(ReservationCalendarDay("", null, false))
                }

                for (day in 1..maxMonthDay) {
                    // In the current month, days before today get no appointment value and never
                    // start selected. Today and later days are handled like the days of any other
                    // month. For example, if today is the 14th, days 1 to 13 take this branch.
                    if (index == 0 && day < maxDay.toInt()) {
                        calendar.add(ReservationCalendarDay(day.toString(), null, false))
                    } else {
                        calendar.add(
                            ReservationCalendarDay(
                                day.toString(),
                                appointments.random(),
                                lastSelectedDay != null && day == lastSelectedDay && index == selectedDayMonth
                            )
                        )
                    }
                }

                // Pads the month to whole weeks. For example, 2 leading blanks plus 31 days make
                // 33 cells, and 2 more blanks bring the total to 35, which is five rows of 7.
                while (calendar.size % 7 != 0)
                    calendar.add(ReservationCalendarDay("", null, false))

                reservationCalendarDays.add(ReservationCalendarMonth(monthFormat.format(calendarDay.time), calendar))
            }

            // After 200 ms on the main thread, months 2 to 11 are appended to
            // reservationCalendarDays, the list given to the adapter, and reported as ten
            // insertions starting at position 2. The cast below needs rvCalendar's adapter to be
            // set by then, and the synchronous code further down sets it.
            CoroutineScope(Dispatchers.Main).launch {
                delay(200)

                // Same construction as the first two months, for month offsets 2 through 11.
                for (index in 2 until 12) {
                    val calendarDay = Calendar.getInstance().apply { add(Calendar.MONTH, index) }
                    val maxDay = SimpleDateFormat("d", Locale("en")).format(calendarDay.time)
                    calendarDay.set(Calendar.DAY_OF_MONTH, 1)
                    val maxMonthDay = calendarDay.getActualMaximum(Calendar.DAY_OF_MONTH)
                    val currentMonthDay = SimpleDateFormat("EEEE", dayDateFormat.dateFormatSymbols).format(calendarDay.time)
                    val calendar = mutableListOf<ReservationCalendarDay>()

                    val startPosition = ProntoEasyApp.getWeekDay(currentMonthDay, resources.getStringArray(R.array.weekdays))
                    for (x in 1..startPosition) {
                        calendar.add(ReservationCalendarDay("", null, false))
                    }

                    for (day in 1..maxMonthDay) {
                        if (index == 0 && day < maxDay.toInt()) {
                            calendar.add(ReservationCalendarDay(day.toString(), null, false))
                        } else {
                            calendar.add(
                                ReservationCalendarDay(
                                    day.toString(),
                                    appointments.random(),
                                    lastSelectedDay != null && day == lastSelectedDay && index == selectedDayMonth
                                )
                            )
                        }
                    }

                    while (calendar.size % 7 != 0)
                        calendar.add(ReservationCalendarDay("", null, false))

                    reservationCalendarDays.add(ReservationCalendarMonth(monthFormat.format(calendarDay.time), calendar))
                }
                (dialogBinding.rvCalendar.adapter as CalendarMonthsAdapter).notifyItemRangeInserted(2, 10)
            }
        }

        // Dummy data
        val morningTimeSlots = mutableListOf<ReservationTimeSlot>()
        val nightTimeSlots = mutableListOf<ReservationTimeSlot>()
        val timeSlots = mutableListOf<ReservationTimeSlot>()

        // Month index whose days were last marked. It starts at the month of the pre-selected day,
        // so the first click in this sheet clears that day. The listener captures it and updates
        // it on every accepted click.
        var monthOfLastSelectedDay = selectedDayMonth ?: 0
        val calendarDaysAdapter = CalendarMonthsAdapter(reservationCalendarDays, object : CalendarDaysAdapter.OnDayClickListener {
            // As used here, day is the day of month, monthPosition is the offset from the current
            // month, and dayPosition is the cell index inside that month, leading blanks included.
            override fun onDayClicked(day: Int, monthPosition: Int, dayPosition: Int) {
                selectedDay = day
                selectedDayMonth = monthPosition

                val calendarDay = Calendar.getInstance().apply { add(Calendar.MONTH, monthPosition); set(Calendar.DAY_OF_MONTH, day) }
                // In the current month, today and earlier days are ignored. `calendar` here is the
                // fragment field. For example, if the fragment was created on the 14th, a click on
                // 14 returns here and a click on 15 goes on.
                if (monthPosition == 0) {
                    val pastDay = SimpleDateFormat("d", Locale("en")).format(calendarDay.time)
                    val today = SimpleDateFormat("d", Locale("en")).format(calendar.time).toInt()
                    if (pastDay.toInt() <= today) return
                }

                // Deselect last selected day
                reservationCalendarDays[monthOfLastSelectedDay].calendarDays.forEach { it.selected = false }
                (dialogBinding.rvCalendar.adapter as CalendarMonthsAdapter).notifyItemChanged(monthOfLastSelectedDay)

                // Select day clicked
                monthOfLastSelectedDay = monthPosition
                reservationCalendarDays[monthPosition].calendarDays[dayPosition].selected = true
                (dialogBinding.rvCalendar.adapter as CalendarMonthsAdapter).notifyItemChanged(monthPosition)

                val newDate = dayDateFormat.format(calendarDay.time)
                dialogBinding.viewTime.visibility = View.VISIBLE
                // Upper-cases only the first character of the formatted day and keeps the rest as
                // formatted.
                dialogBinding.txtDate.text = String.format("%s%s", newDate.substring(0, 1).uppercase(), newDate.substring(1))
                // Disabling confirm button
                dialogBinding.btnConfirm.disableConfirmBtn()
                // Declaring selected time slot variable
                val morningSlotSelected = Ref.ObjectRef<String>()
                // Reveals the date, time, duration, notes and save views and fills them from this
                // day and the chosen slot. When this runs, a slot time is already stored and
                // serviceSelected is set. The button is disabled on every day click and on every
                // morning or afternoon switch, and only a slot click re-enables it, and only while
                // a service is chosen.
                dialogBinding.btnConfirm.setOnClickListener {
                    binding.btnSelectDate.visibility = View.GONE
                    binding.viewDate.visibility = View.VISIBLE
                    binding.date.visibility = View.VISIBLE
                    binding.time.visibility = View.VISIBLE
                    binding.btnChangeDuration.visibility = View.VISIBLE
                    binding.btnChangeDate.visibility = View.VISIBLE
                    binding.txtAddNotes.visibility = View.VISIBLE
                    binding.viewNotes.visibility = View.VISIBLE
                    binding.notesInputLayout.visibility = View.VISIBLE
                    binding.wordsCounter.visibility = View.VISIBLE
                    binding.btnSaveReservation.visibility = View.VISIBLE

                    binding.date.text = dateFormat.format(calendarDay.time)

                    // Setting calendar with the time selected
                    val calendarStartTime = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, morningSlotSelected.element!!.split(":")[0].toInt())
                        set(Calendar.MINUTE, morningSlotSelected.element!!.split(":")[1].toInt())
                    }
                    // Adds the service length to the minute field and lets the lenient Calendar
                    // carry the overflow into the hour. For example, slot 10:45 with 60 minutes
                    // sets MINUTE to 105, which normalizes to 11:45, so the text reads 10:45 -
                    // 11:45.
                    val endTimeInMillis =
                        Calendar.getInstance().apply {
                            set(Calendar.HOUR_OF_DAY, morningSlotSelected.element!!.split(":")[0].toInt())
                            set(Calendar.MINUTE, morningSlotSelected.element!!.split(":")[1].toInt() + serviceSelected!!)
                        }
                    binding.time.text = String.format("%s - %s", morningSlotSelected.element, SimpleDateFormat("HH:mm", Locale("en")).format(endTimeInMillis.time))

                    // The duration sheet also requires a client name. It receives the start time
                    // and service length captured here, and every confirm replaces this listener.
                    binding.btnChangeDuration.setOnClickListener {
                        if(binding.clientEditText.text?.isEmpty() == true) {
                            binding.scrollView.smoothScrollTo(0, 0)
                            binding.clientInputLayout.startAnimation(
                                AnimationUtils.loadAnimation(
                                    requireContext(),
                                    R.anim.shake_50
                                )
                            )
                        } else {
                            showChangeDurationDialog(calendarStartTime, serviceSelected!!, binding.clientEditText.text.toString())
                        }
                    }

                    // Resets the notes counter to 0 of 750.
                    binding.wordsCounter.text = String.format(resources.getString(R.string.words_count), 0, 750)

                    dialog.dismiss()
                }

                // Initializing time slots
                morningTimeSlots.clear()
                // Starts at 08:45 and adds 15 minutes before each of the 14 entries, giving 09:00
                // through 12:15.
                val calendarDate = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 45) }
                repeat(14) {
                    calendarDate.add(Calendar.MINUTE, 15)
                    morningTimeSlots.add(
                        ReservationTimeSlot(
                            SimpleDateFormat("HH:mm", Locale("en")).format(calendarDate.time),
                            listOf(true, false).random(),
                            false,
                            listOf(
                                ReservationSlot.Type.IDLE,
                                ReservationSlot.Type.RESERVED,
                                ReservationSlot.Type.PENDING,
                                ReservationSlot.Type.AVAILABLE
                            ).random()
                        )
                    )
                }
                nightTimeSlots.clear()
                // Starts at 12:15 and adds 15 minutes before each of the 14 entries, giving 12:30
                // through 15:45.
                val calendarDateNight = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 15) }
                repeat(14) {
                    calendarDateNight.add(Calendar.MINUTE, 15)
                    nightTimeSlots.add(
                        ReservationTimeSlot(
                            SimpleDateFormat("HH:mm", Locale("en")).format(calendarDateNight.time),
                            listOf(true, false).random(),
                            false,
                            listOf(
                                ReservationSlot.Type.IDLE,
                                ReservationSlot.Type.RESERVED,
                                ReservationSlot.Type.PENDING,
                                ReservationSlot.Type.AVAILABLE
                            ).random()
                        )
                    )
                }
                timeSlots.clear()
                // The grid is filled with the morning slots, and the click listener below selects
                // within this timeSlots list.
                timeSlots.addAll(morningTimeSlots)

                // Five slots per row. Every day click installs a new adapter in place of the old
                // one.
                dialogBinding.rvTimeSlots.layoutManager = GridLayoutManager(requireContext(), 5)
                dialogBinding.rvTimeSlots.adapter = TimeSlotsAdapter(
                    timeSlots,
                    object : TimeSlotsAdapter.OnTimeSlotClickListener {
                        override fun onTimeSlotClicked(position: Int) {
                            // Single selection: all flags are cleared, the clicked slot is set,
                            // the stored time is updated, and the whole grid is redrawn. Confirm
                            // is enabled only if a service was chosen earlier.
                            timeSlots.forEach { it.selected = false }
                            timeSlots[position].selected = true
                            morningSlotSelected.element = timeSlots[position].time
                            dialogBinding.rvTimeSlots.adapter?.notifyDataSetChanged()
                            if (serviceSelected != null)
                                dialogBinding.btnConfirm.enableConfirmBtn()
                        }
                    }
                )
                dialogBinding.rvTimeSlots.setHasFixedSize(true)

                // onDayClicked can run many times on the same sheet, so the decoration is added
                // only the first time and spacing does not pile up.
                if (dialogBinding.rvTimeSlots.itemDecorationCount == 0)
                    dialogBinding.rvTimeSlots.addItemDecoration(ReservationTimeSlotDecoration())

                (dialogBinding.rvTimeSlots.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        })

        // Setting custom decoration and adapter to the recycler view
        dialogBinding.rvCalendar.apply {
            layoutManager = ReservationsListFragment.PreloadLinearLayoutManager(requireContext())

            adapter = calendarDaysAdapter

            addItemDecoration(
                CalendarMonthItemDecoration(
                    requireContext(),
                    resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._55sdp),
                    true,
                    getSectionCallback(reservationCalendarDays)
                )
            )

            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Morning and afternoon buttons
        dialogBinding.btnMorning.setOnClickListener {
            // Marks morning as active and afternoon as inactive, clears the morning selections,
            // shows the morning slots and disables confirm, because an earlier pick belonged to
            // the grid being replaced.
            dialogBinding.btnAfternoon.setBackgroundResource(R.drawable.rectangle_stroke_6_grey_da)
            dialogBinding.btnAfternoon.backgroundTintList = null
            dialogBinding.btnAfternoon.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    when (AppCompatDelegate.getDefaultNightMode()) {
                        // Inactive text is dark only when night mode is set to off. Any other
                        // default mode, follow-system included, gives white.
                        AppCompatDelegate.MODE_NIGHT_NO -> R.color.black_21
                        else -> R.color.white
                    }
                )
            )
            dialogBinding.btnMorning.setBackgroundResource(R.drawable.rectangle_corner_6)
            dialogBinding.btnMorning.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.purple_6b))
            dialogBinding.btnMorning.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            morningTimeSlots.forEach { it.selected = false }
            // rvTimeSlots has no adapter until a day is clicked. While it has no children the cast
            // is skipped, so pressing this before picking a day only restyles the buttons.
            if (dialogBinding.rvTimeSlots.childCount > 0)
                (dialogBinding.rvTimeSlots.adapter as TimeSlotsAdapter).updateTimeSlots(morningTimeSlots)
            dialogBinding.btnConfirm.disableConfirmBtn()
        }
        dialogBinding.btnAfternoon.setOnClickListener {
            // Mirror of the morning handler, for the 12:30 to 15:45 slots.
            dialogBinding.btnMorning.setBackgroundResource(R.drawable.rectangle_stroke_6_grey_da)
            dialogBinding.btnMorning.backgroundTintList = null
            dialogBinding.btnMorning.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    when (AppCompatDelegate.getDefaultNightMode()) {
                        AppCompatDelegate.MODE_NIGHT_NO -> R.color.black_21
                        else -> R.color.white
                    }
                )
            )
            dialogBinding.btnAfternoon.setBackgroundResource(R.drawable.rectangle_corner_6)
            dialogBinding.btnAfternoon.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.purple_6b))
            dialogBinding.btnAfternoon.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            nightTimeSlots.forEach { it.selected = false }
            if (dialogBinding.rvTimeSlots.childCount > 0)
                (dialogBinding.rvTimeSlots.adapter as TimeSlotsAdapter).updateTimeSlots(nightTimeSlots)
            dialogBinding.btnConfirm.disableConfirmBtn()
        }

        // Opens the sheet fully expanded instead of at its peek height.
        BottomSheetBehavior.from((dialogBinding.root.parent as View)).apply {
            peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // The minimum height is the full display height plus getStatusBarHeight(), so the content
        // is at least as tall as the screen.
        dialogBinding.layout.minimumHeight = Resources.getSystem().displayMetrics.heightPixels + getStatusBarHeight()
        dialogBinding.cancel.setOnClickListener { dialog.dismiss() }
        // Whatever closes the sheet, this re-enables the two date buttons that were disabled when
        // it opened.
        dialog.setOnDismissListener {
            binding.btnSelectDate.isEnabled = true
            binding.btnChangeDate.isEnabled = true
        }
        dialog.show()
    }

    private fun Button.disableConfirmBtn() {
        // Besides disabling, it gives a grey tint that depends on the night mode, so disabled and
        // enabled states look different.
        this.isEnabled = false
        this.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                when (AppCompatDelegate.getDefaultNightMode()) {
                    AppCompatDelegate.MODE_NIGHT_NO -> R.color.grey_da
                    else -> R.color.grey_40
                }
            )
        )
        this.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_8c))
    }

    /**
     * Internal so that listener classes in this package can call it through with(fragment).
     */
    internal fun Button.enableConfirmBtn() {
        this.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.purple_6b
            )
        )
        this.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        this.isEnabled = true
    }

    /**
     * Shows a sheet with the booked date, the client name, a reservations list and an hours list
     * scrolled to the start hour. Confirming writes the start and end back into the form's time
     * field.
     */
    private fun showChangeDurationDialog(calendarStart: Calendar, duration: Int, clientName: String) {
        val dialogBinding = DialogChangeReservationIntervalBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(dialogBinding.root)

        // calendarEnd is calendarStart moved forward by the reservation duration
        val calendarEnd = Calendar.getInstance().apply { time = calendarStart.time }
        // Only 30 gives a 30-minute end; any other duration, not only 60, adds 60 minutes. For
        // example, a start of 10:15 with 30 ends at 10:45.
        if (duration == 30)
            calendarEnd.add(Calendar.MINUTE, 30)
        else
            calendarEnd.add(Calendar.MINUTE, 60)

        dialogBinding.date.text = dateFormat.format(calendarStart.time)

        dialogBinding.clientName.text = clientName

        // fetchReservations returns a 24-entry array, which is handed to ReservationsAdapter as
        // is.
        val reservations = fetchReservations()
        val reservationsAdapter = ReservationsAdapter(reservations)

        dialogBinding.rvReservations.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = reservationsAdapter
            setHasFixedSize(true)
        }

        val hoursAdapter = ReservationsHoursAdapter(false)

        dialogBinding.rvHours.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = hoursAdapter
            setHasFixedSize(true)
        }

        // The H and m patterns give unpadded numbers; for example, 09:05 gives 9 and 5. startHour
        // is the row position the hours list is scrolled to.
        val startHour = SimpleDateFormat("H", Locale("en")).format(calendarStart.time).toInt()
        val startMinutes = SimpleDateFormat("m", Locale("en")).format(calendarStart.time).toInt()
        val endHour = SimpleDateFormat("H", Locale("en")).format(calendarEnd.time).toInt()
        var endMinutes = SimpleDateFormat("m", Locale("en")).format(calendarEnd.time).toInt()

        CoroutineScope(Dispatchers.Main).launch {
            // Waits for the hours list to be laid out before scrolling to the start hour
            delay(100)
            (dialogBinding.rvHours.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(startHour, 0)
        }

        dialogBinding.btnConfirmDuration.setOnClickListener {
            // Writes, as HH:mm, the start and end computed when the sheet opened.
            binding.time.text = String.format("%s - %s",
                SimpleDateFormat("HH:mm", Locale("en")).format(calendarStart.time),
                SimpleDateFormat("HH:mm", Locale("en")).format(calendarEnd.time)
            )
            dialog.dismiss()
        }

        BottomSheetBehavior.from((dialogBinding.root.parent as View)).apply {
            peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialogBinding.layout.minimumHeight = Resources.getSystem().displayMetrics.heightPixels + getStatusBarHeight()
        dialogBinding.cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Tells the month decoration which positions get a header: those whose month has a non-empty
     * type, with that type as the header text.
     */
    private fun getSectionCallback(list: List<ReservationCalendarMonth>): CalendarMonthItemDecoration.SectionCallback {
        return object : CalendarMonthItemDecoration.SectionCallback {
            override fun isSectionHeader(position: Int): Boolean {
                ensureIndex(position)
                return list[position].type.isNotEmpty()
            }

            override fun getSectionHeaderName(position: Int): String {
                ensureIndex(position)
                return list[position].type
            }

            fun getSectionPosition(position: Int): Int {
                return 1
            }

            /**
             * Ensure the index is in the range [0, itemCount)
             */
            fun ensureIndex(index: Int) {
                // For example, while only the first two months are loaded, position 5 throws here
                // instead of failing inside list.get.
                if (index < 0) {
                    throw IndexOutOfBoundsException("Index($index) must be >= 0")
                }
                if (index >= list.size) {
                    throw IndexOutOfBoundsException("Index($index) must be < ${list.size}")
                }
            }
        }
    }

    /**
     * Returns the top of the content view minus the top of the visible display frame, in pixels.
     * Both values are read from the current layout, so the result depends on the window having
     * been laid out.
     */
    private fun getStatusBarHeight(): Int {
        val rect = Rect()
        val window = requireActivity().window
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val statusBarHeight = rect.top
        val contentViewTop = window.findViewById<View>(Window.ID_ANDROID_CONTENT).top
        return contentViewTop - statusBarHeight
    }

    // Dummy Data:
    private fun fetchReservations(): Array<ReservationSlot?> {
        val calendar = Calendar.getInstance()
        // Built with arrayOfNulls, and nothing below assigns an entry, so the returned array holds
        // 24 nulls.
        val reservations = arrayOfNulls<ReservationSlot>(24)
        val names = listOf(
            "Cliente Alfa",
            "Cliente Beta",
            "Cliente Gamma",
            "Cliente Delta"
        )
        val phones = listOf(
            "+39 111 111 1111",
            "+39 222 222 2222",
            "+39 333 333 3333",
            "+39 444 444 4444",
            "+39 555 555 5555",
            "+39 666 666 6666",
            "+39 777 777 7777",
            "+39 888 888 8888",
        )
        val mails = listOf(
            "cliente.alfa@mail.example",
            "cliente.beta@mail.example",
            "cliente.gamma@mail.example",
            "cliente.delta@mail.example"
        )

        return reservations
    }

    private fun hideKeyboard() {
        // Any view in the window can supply the token. With flags 0 the keyboard is hidden whether
        // it was shown implicitly or explicitly.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.scrollView.windowToken, 0)
    }
}
