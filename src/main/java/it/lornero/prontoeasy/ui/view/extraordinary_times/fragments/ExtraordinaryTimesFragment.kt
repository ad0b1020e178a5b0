/*
 * Shows a paged list of date-specific hour overrides for the activity whose token, id and type are
 * read from shared preferences, and lets the user add, edit and delete them. onCreate reads those
 * values and sets the Italian date formats to use the app's own day and month names. onViewCreated
 * connects the paging adapter and the LiveData observers, then requests the unavailable dates.
 * Picking a day in the calendar sheet builds an OverridingHour from that weekday's regular shifts
 * and opens ChangeTimesFragment in the child container. Responses to store, update and delete
 * refresh the list and the unavailable dates, and some also refresh the index held by the parent
 * fragment's view models.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.fragments

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.ProntoEasyApp
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.overriding_hours.DateRange
import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHour
import it.lornero.prontoeasy.data.model.overriding_hours.TimeShift
import it.lornero.prontoeasy.data.model.special_shift_index.CalendarMonth
import it.lornero.prontoeasy.databinding.DialogCalendarBinding
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.DialogProntoCalendarBinding
import it.lornero.prontoeasy.databinding.FragmentExtraordinaryTimesBinding
import it.lornero.prontoeasy.ui.view.extraordinary_times.adapters.CalendarAdapter
import it.lornero.prontoeasy.ui.view.extraordinary_times.adapters.OverridingHoursPagingDataAdapter
import it.lornero.prontoeasy.ui.view.pronto_calendar.adapter.ProntoCalendarMonthAdapter
import it.lornero.prontoeasy.ui.view.pronto_calendar.decoration.MonthDecoration
import it.lornero.prontoeasy.ui.view.reservations.decorations.CalendarMonthItemDecoration
import it.lornero.prontoeasy.ui.viewmodel.ScheduleViewModel
import it.lornero.prontoeasy.ui.viewmodel.overriding_hours.OverridingHoursViewModel
import it.lornero.prontoeasy.utils.ViewHelper
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps the view binding only between onCreateView and onDestroyView, and registers every observer
 * with viewLifecycleOwner, so the observers stop when the view is destroyed.
 */
@AndroidEntryPoint(Fragment::class)
class ExtraordinaryTimesFragment : Hilt_ExtraordinaryTimesFragment() {

    private var _binding: FragmentExtraordinaryTimesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only code that runs while the
     * view exists may use it.
     */
    internal val binding get() = _binding!!
    private lateinit var sharedPreferences: SharedPreferences
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Falls back to 0 when the preference is missing, and is sent with every request together with
     * appAccessToken and activityType.
     */
    internal var activityId: Int = 0
    /**
     * Scoped to this fragment and used for paging, store, update, delete, unavailable dates and
     * the loading flag.
     */
    internal val manageOverridingHoursViewModel: OverridingHoursViewModel by viewModels()
    /**
     * Shared with the parent fragment and resolved lazily on first use, so the first use throws if
     * this fragment is not hosted inside another fragment.
     */
    private val overridingHoursViewModel: OverridingHoursViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(OverridingHoursViewModel::class.java)
    }
    /**
     * Also taken from the parent fragment's store, and only its shifts value is read, when the
     * calendar opens.
     */
    private val scheduleIndexViewModel: ScheduleViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(ScheduleViewModel::class.java)
    }
    /**
     * showCalendar replaces it on every call, so the day-click callback always dismisses the sheet
     * that is currently open.
     */
    private lateinit var calendarDialog: BottomSheetDialog
    /**
     * Created by setLoadingDialog at the end of onViewCreated. LiveData delivers its first value
     * to the loading observer only once the view is started, which happens after this assignment.
     */
    private lateinit var loadingDialog: Dialog
    private var toast: Toast? = null
    /**
     * Each of these three formats has its day and month names replaced in onCreate, so the output
     * follows the string resources rather than the locale's defaults.
     */
    internal val monthFormat = SimpleDateFormat("MMMM yyyy", Locale("it"))
    private val dayFormat = SimpleDateFormat("EEEE", Locale("it"))
    /**
     * The line break puts the weekday and day number on one line and the month and year on the
     * next, as shown in the delete confirmation.
     */
    private val weekDayDateFormat = SimpleDateFormat("EEEE d\nMMMM yyyy", Locale("it"))
    internal var appAccessToken: String = ""
    /**
     * Set only by observeUnavailableDatesIndex, and read by showCalendar. The first response must
     * therefore arrive before the calendar is opened.
     */
    private lateinit var unavailableDates: List<DateRange>
    internal var activityType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back the keys that newInstance writes.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        val transitionInflater = TransitionInflater.from(requireContext())
        val transition = transitionInflater.inflateTransition(R.transition.slide_right)

        exitTransition = transition
        enterTransition = transition

        // Holds the session values that every request below sends to the view models.
        sharedPreferences =
            requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)

        // getString returns a nullable type, so the elvis operator keeps the field non-null with
        // an empty default.
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""

        // DateFormatSymbols.setWeekdays expects an array indexed by Calendar.SUNDAY through
        // Calendar.SATURDAY (1 to 7) with index 0 unused, and setMonths expects January at index
        // 0. The resource arrays must follow that layout.
        val symbols = DateFormatSymbols(Locale("it"))
        symbols.weekdays = requireContext().resources.getStringArray(R.array.calendar_weekdays)
        symbols.months = requireContext().resources.getStringArray(R.array.months)

        // dayFormat's output is later passed to ProntoEasyApp.getWeekDay together with
        // R.array.weekdays, so these names must match what that lookup expects.
        dayFormat.dateFormatSymbols = symbols
        weekDayDateFormat.dateFormatSymbols = symbols
        monthFormat.dateFormatSymbols = symbols

        // Tied to this fragment's lifecycle and enabled from the start, so while the fragment is
        // created, system back pops the parent's back stack through navBack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navBack()
            }
        })

    }

    /**
     * Inflates without attaching, because the fragment manager adds the returned root to the
     * container.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //Binding to xml
        _binding = FragmentExtraordinaryTimesBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Sets up insets and click handling first, then paging and the observers. The loading dialog
     * must exist before the first loading value arrives, and the unavailable-dates request is sent
     * last so its response reaches the observer that is already registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleWindowInsetsListener(binding.root)

        binding.navBack.setOnClickListener {
            navBack()
        }

        binding.viewAddDate.setOnClickListener {
            showCalendar()
        }

        paginateOverridingHours()
        observeOverridingHoursStore()
        observeOverridingHourDelete()
        observeOverridingHourUpdate()
        observeOverridingHoursLoading()
        observeUnavailableDatesIndex()
        observeOverridingHours()
        setLoadingDialog()

        // The answer arrives through observeUnavailableDatesIndex, which fills unavailableDates
        // for the calendar.
        manageOverridingHoursViewModel.indexUnavailableDates(
            appAccessToken,
            activityType,
            activityId
        )

        handleNestedScrollView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive. Any binding
        // access after this throws.
        _binding = null
    }

    /**
     * Pushes content above the system navigation bar. For example, with a bottom inset of 48 px
     * and the two sdp dimensions resolving to 57 and 24 px, the placeholder margin is 48 and the
     * background margin is 129.
     */
    private fun handleWindowInsetsListener(view: View) {
        ViewHelper.setWindowInsetsListener(view) { v, windowInsets ->
            val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, v)

            binding.bottomNavigationBarPlaceholder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            }

            binding.backgroundExtraordinaryTimes.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin =
                    windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom +
                            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._38sdp) +
                            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._16sdp)
            }

            // Returns the insets unconsumed, so other listeners in the hierarchy still receive
            // them.
            windowInsets
        }
    }

    /**
     * Creates the paging flow and the adapter once for this view. While the fragment is at least
     * STARTED, the flow is collected and each PagingData is handed to the adapter.
     * repeatOnLifecycle cancels the collection below STARTED and restarts it on return.
     */
    private fun paginateOverridingHours() {
        //Setup adapter at runtime
        val items = manageOverridingHoursViewModel.paginateOverridingHours(
            appAccessToken,
            activityType,
            activityId
        )

        val overridingHoursPagingDataAdapter = OverridingHoursPagingDataAdapter(
            requireContext(),
            object : OverridingHoursPagingDataAdapter.OnItemDeleteListener {
                // A null item, such as a paging placeholder, is ignored. Deletion is sent only
                // after the user confirms, and the result comes back through
                // observeOverridingHourDelete.
                override fun onItemDeleted(position: Int, overridingHour: OverridingHour?) {
                    //Ask for confirmation before deleting the resource
                    overridingHour?.let {
                        confirmDeletingVacation(it,
                            onConfirm = {
                                manageOverridingHoursViewModel.deleteOverridingHour(
                                    appAccessToken,
                                    activityType,
                                    activityId,
                                    overridingHour.id
                                )
                            }
                        )
                    }
                }
            },
            object : OverridingHoursPagingDataAdapter.OnItemEditListener {
                // Opens the same editor used for new days, but in EDITING mode with the stored
                // entry.
                override fun onItemEditClicked(position: Int, overridingHour: OverridingHour?) {
                    overridingHour?.let {
                        changeTimes(it, ChangeTimesFragment.Mode.EDITING)
                    }
                }
            }
        )

        binding.rvExtraordinaryTimes.adapter = overridingHoursPagingDataAdapter
        binding.rvExtraordinaryTimes.layoutManager = LinearLayoutManager(requireContext())

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                items.collect {
                    // submitData suspends until the next PagingData replaces this one, so the
                    // collect loop processes one generation at a time.
                    overridingHoursPagingDataAdapter.submitData(it)
                }
            }
        }
    }

    /**
     * A store counts as successful only when data.message equals "success". On success the list
     * and the unavailable dates are refreshed, the parent's index is requested, and the pending
     * dialog is shown.
     */
    private fun observeOverridingHoursStore() {
        manageOverridingHoursViewModel.overridingHoursStoreLiveData.observe(
            viewLifecycleOwner,
            Observer { overridingHoursModelResponse ->
                if (overridingHoursModelResponse.data?.message == "success") {
                    //The resource was stored successfully -> reset the adapter
                    (binding.rvExtraordinaryTimes.adapter as OverridingHoursPagingDataAdapter).refresh()

                    //Let's update the calendar dates
                    manageOverridingHoursViewModel.indexUnavailableDates(
                        appAccessToken,
                        activityType,
                        activityId
                    )

                    //Update overriding hours
                    overridingHoursViewModel.indexOverridingHours(
                        appAccessToken,
                        activityType,
                        activityId
                    )

                    //Show pending dialog
                    showPendingDialog()

                    //Refresh the overriding hours again after a delay
                    manageOverridingHoursViewModel.viewModelScope.launch(Dispatchers.Main) {
                        // Together with the call just above, this gives three index requests about
                        // 1.1 s apart, roughly 2.2 s in total. They run in the view model's scope
                        // on the main thread, so they continue until that view model is cleared,
                        // not just until the view is gone.
                        delay(1100L)
                        overridingHoursViewModel.indexOverridingHours(
                                appAccessToken,
                                activityType,
                                activityId
                            )
                        delay(1100L)
                        overridingHoursViewModel.indexOverridingHours(
                                appAccessToken,
                                activityType,
                                activityId
                            )
                    }
                } else {
                    // fetchServerError decides whether the response carries a message worth
                    // showing, and a toast appears only when it returns one.
                    val serverErrorMessage = ViewHelper.fetchServerError(
                        resource = overridingHoursModelResponse,
                        overridingHoursModelResponse.data?.message
                    )

                    if (serverErrorMessage != null) showToastMessage(serverErrorMessage)
                }
            }
        )
    }

    /**
     * Follows the same success rule as storing, but on success it does not add the delayed index
     * requests.
     */
    private fun observeOverridingHourDelete() {
        manageOverridingHoursViewModel.overridingHourDeleteLiveData.observe(
            viewLifecycleOwner,
            Observer { overridingHoursModelResponse ->
                if (overridingHoursModelResponse.data?.message == "success") {
                    //The resource was deleted successfully -> reset the adapter
                    (binding.rvExtraordinaryTimes.adapter as OverridingHoursPagingDataAdapter).refresh()

                    //Let's update the calendar dates
                    manageOverridingHoursViewModel.indexUnavailableDates(
                            appAccessToken,
                            activityType,
                            activityId
                        )

                    //Update overriding hours
                    overridingHoursViewModel.indexOverridingHours(
                        appAccessToken,
                        activityType,
                        activityId
                    )

                    //Show pending dialog
                    showPendingDialog()
                } else {
                    val serverErrorMessage = ViewHelper.fetchServerError(
                        resource = overridingHoursModelResponse,
                        overridingHoursModelResponse.data?.message
                    )

                    if (serverErrorMessage != null) showToastMessage(serverErrorMessage)
                }
            }
        )
    }

    /**
     * On success it refreshes the list and the unavailable dates only. It does not request the
     * parent's override index.
     */
    private fun observeOverridingHourUpdate() {
        manageOverridingHoursViewModel.overridingHoursUpdateLiveData.observe(
            viewLifecycleOwner,
            Observer { overridingHoursModelResponse ->
                if (overridingHoursModelResponse.data?.message == "success") {
                    //The resource was updated successfully -> reset the adapter
                    (binding.rvExtraordinaryTimes.adapter as OverridingHoursPagingDataAdapter).refresh()

                    //Let's update the calendar dates
                    manageOverridingHoursViewModel.indexUnavailableDates(
                        appAccessToken,
                        activityType,
                        activityId
                    )

                    //Show pending dialog
                    showPendingDialog()
                } else {
                    val serverErrorMessage = ViewHelper.fetchServerError(
                        resource = overridingHoursModelResponse,
                        overridingHoursModelResponse.data?.message
                    )

                    if (serverErrorMessage != null) showToastMessage(serverErrorMessage)
                }
            }
        )
    }

    /**
     * Null and empty ranges take the same path as an error. Either way unavailableDates is
     * assigned, so it is initialised after the first response of any kind.
     */
    private fun observeUnavailableDatesIndex() {
        manageOverridingHoursViewModel.unavailableDatesIndexLiveData.observe(
            viewLifecycleOwner,
            Observer { unavailableDatesModelResponse ->
                val ranges = unavailableDatesModelResponse.data?.ranges

                if (!ranges.isNullOrEmpty()) {
                    //Store the unavailable dates for the calendar
                    unavailableDates = ranges
                } else {
                    //Show toast error
                    val serverErrorMessage = ViewHelper.fetchServerError(
                        resource = unavailableDatesModelResponse,
                        null
                    )

                    if (serverErrorMessage != null) {
                        showToastMessage(serverErrorMessage)
                    }

                    // Keeps the calendar usable, with no blocked days, when the request fails.
                    unavailableDates = listOf()
                }
            }
        )
    }

    /**
     * While a request runs, a non-cancelable dialog covers the screen and the add button is
     * disabled, so the calendar cannot open with stale data.
     */
    private fun observeOverridingHoursLoading() {
        manageOverridingHoursViewModel.isLoading.observe(
            viewLifecycleOwner,
            Observer { isLoading ->
                if (isLoading) {
                    loadingDialog.show()
                    binding.viewAddDate.isEnabled = false
                } else {
                    loadingDialog.dismiss()
                    binding.viewAddDate.isEnabled = true
                }
            }
        )
    }

    /**
     * The pagination total from the parent's index chooses the wording. For example, a total of 3
     * shows ic_plus_22 with add_date_to_edit, while a missing pagination block counts as 0 and
     * shows ic_plus with add_extraordinary_hour.
     */
    private fun observeOverridingHours() {
        overridingHoursViewModel.overridingHoursIndexLiveData.observe(
            viewLifecycleOwner,
            Observer { overridingHoursResponse ->
                //Update the UI when data is fetched successfully
                val count = overridingHoursResponse.data?.pagination?.total ?: 0

                // Runs in the view model's scope on the main thread and reads binding, so it
                // relies on the view still existing when it executes.
                manageOverridingHoursViewModel.viewModelScope.launch(Dispatchers.Main) {
                    binding.apply {
                        if (count > 0) {
                            icAdd.setImageResource(R.drawable.ic_plus_22)
                            addDate.text = getString(R.string.add_date_to_edit)
                        } else {
                            icAdd.setImageResource(R.drawable.ic_plus)
                            addDate.text = getString(R.string.add_extraordinary_hour)

                        }
                    }
                }
            }
        )
    }

    /**
     * Cancels the previous toast first, so quick successive errors replace each other instead of
     * queueing.
     */
    private fun showToastMessage(msg: String) {
        toast?.cancel()
        toast = Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Builds a new bottom sheet on each call, expanded at once, with 13 CalendarMonth entries
     * (indices 0 to 12) and sticky month headers. Clicking a day turns that date into a new
     * OverridingHour.
     */
    private fun showCalendar() {
        val dialogCalendarLayout =
            DialogCalendarBinding.inflate(LayoutInflater.from(requireContext()))
        calendarDialog = BottomSheetDialog(requireContext())

        calendarDialog.setContentView(dialogCalendarLayout.root)
        val parent = dialogCalendarLayout.root.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.peekHeight = ViewGroup.LayoutParams.MATCH_PARENT
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Sets a minimum height of 80% of the screen. For example, a 2000 px tall display gives
        // 1600 px.
        dialogCalendarLayout.layout.minimumHeight =
            (Resources.getSystem().displayMetrics.heightPixels / 1.25).toInt()

        val months = mutableListOf<CalendarMonth>()

        for (i in 0..12) {
            months.add(CalendarMonth(i))
        }

        val decoration = CalendarMonthItemDecoration(
            requireContext(),
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._55sdp),
            isSticky = true,
            getSectionCallback(months)
        )

        // If no shifts are loaded, this list is empty and a click on a day does nothing.
        val shifts = scheduleIndexViewModel.shifts.value ?: listOf()

        dialogCalendarLayout.rvMonths.layoutManager = LinearLayoutManager(requireContext())
        dialogCalendarLayout.rvMonths.adapter =
            CalendarAdapter(
                requireContext(),
                months,
                unavailableDates,
                object : CalendarAdapter.OnDayClickListener {
                    // Closes the sheet before anything else, so it is gone even when the early
                    // return below is taken.
                    override fun onDayClicked(dayOfMonth: Int, monthsFromNow: Int) {
                        calendarDialog.dismiss()

                        //Get the time-shifts of the day they clicked on
                        val cal = Calendar.getInstance()
                        // Shifts by monthsFromNow first and then sets the day inside the target
                        // month, so the day cannot roll over into another month.
                        cal.add(Calendar.MONTH, monthsFromNow)
                        // For example, if the current date is day 31 and monthsFromNow is 1 into a
                        // 30-day month, add clamps to day 30, and then set places the clicked day
                        // within that same month.
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                        val timeShifts = mutableListOf<TimeShift>()

                        // Produces the weekday name using the symbols set in onCreate. getWeekDay
                        // then converts it into an index into the regular shifts list.
                        val weekDay = dayFormat.format(cal.time)

                        val day = ProntoEasyApp.getWeekDay(weekDay, resources.getStringArray(R.array.weekdays))

                        // An index outside the loaded shifts list, including a negative one,
                        // returns without opening the editor.
                        val dayShifts = shifts.getOrNull(day) ?: return

                        // Copies only the intervals that have both a start and an end. A day whose
                        // intervals all lack one ends up with no shifts.
                        for (timeInterval in dayShifts.timeShifts) {
                            val startTime = timeInterval.start
                            val endTime = timeInterval.end

                            if (startTime != null && endTime != null) {
                                timeShifts.add(
                                    TimeShift(
                                        startTime,
                                        endTime
                                    )
                                )
                            }
                        }

                        // id 0 marks a new entry that is not yet stored. A day with no valid
                        // shifts becomes isCloseAllDay = 1.
                        val overridingHour = OverridingHour(
                            id = 0,
                            startDate = ProntoEasyApp.dateFormat.format(cal.time),
                            isCloseAllDay = if (timeShifts.isEmpty()) 1 else 0,
                            shifts = timeShifts
                        )

                        // The child editor receives the prefilled entry in ADDING mode. Saving it
                        // there produces the store response observed above.
                        changeTimes(overridingHour, ChangeTimesFragment.Mode.ADDING)
                    }
                }
            )
        // Tells the RecyclerView that its size does not depend on adapter contents, which avoids
        // relayout of the list bounds when items change.
        dialogCalendarLayout.rvMonths.setHasFixedSize(true)
        dialogCalendarLayout.rvMonths.addItemDecoration(decoration)

        calendarDialog.show()
    }

    /**
     * Does nothing when the fragment is not attached. The adapter and decoration are attached only
     * once the dialog is actually shown.
     */
    private fun showProntoCalendar() {
        context?.let { ctx ->

            val layout = DialogProntoCalendarBinding.inflate(LayoutInflater.from(ctx))
            val dialog = BottomSheetDialog(ctx)
            dialog.setContentView(layout.root)

            dialog.setOnShowListener {
                layout.rvMonths.layoutManager = LinearLayoutManager(ctx)
                layout.rvMonths.adapter = ProntoCalendarMonthAdapter()
                layout.rvMonths.addItemDecoration(MonthDecoration())
            }

            dialog.show()
        }

    }


    /**
     * Hands the decoration the same month list as the adapter, plus this fragment, whose
     * monthFormat is internal, so the section headers line up with the rows.
     */
    private fun getSectionCallback(months: List<CalendarMonth>): CalendarMonthItemDecoration.SectionCallback {
        return ExtraordinaryTimesSectionCallback(months, this)
    }

    /**
     * Informs the user that a change is pending. It uses the notify layout with the cancel button
     * hidden, and confirm only closes it. It is skipped when the fragment has no activity.
     */
    private fun showPendingDialog() {
        activity?.let { ctx ->
            // Inflate the dialog layout
            val dialogLayout = DialogNotifyBinding.inflate(LayoutInflater.from(ctx))

            // Create the dialog
            val dialog = Dialog(ctx)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogLayout.root)

            // Set dialog width to 90% of the screen width and wrap content for height
            val displayMetrics = resources.displayMetrics
            // For example, on a 1080 px wide screen the dialog is 972 px wide.
            val width = (displayMetrics.widthPixels * 0.9).toInt()
            dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            // The transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

            dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

            dialogLayout.icon.setImageResource(R.drawable.ic_clock_46w_46h)
            dialogLayout.title.text = resources.getString(R.string.editing)
            dialogLayout.info.text = resources.getString(R.string.editing_pending)

            dialogLayout.confirm.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    ctx,
                    R.color.purple_6b
                )
            )
            dialogLayout.confirm.text = resources.getString(R.string.close_dialog)

            dialogLayout.cancel.visibility = View.GONE

            // Close the dialog when the button is clicked
            dialogLayout.confirm.setOnClickListener { dialog.dismiss() }

            dialog.show()
        }
    }

    /**
     * Builds the delete confirmation with a red trash icon and the override's date in bold, and
     * runs onConfirm only when confirm is pressed.
     */
    private fun confirmDeletingVacation(
        overridingHour: OverridingHour,
        onConfirm: () -> Unit
    ) {
        // Inflate the dialog layout
        val dialogLayout =
            DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))

        // Create the dialog
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogLayout.root)

        // Set dialog width to 90% of the screen width and wrap content for height
        val displayMetrics = resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.9).toInt()
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        dialogLayout.icon.setImageResource(R.drawable.ic_trash)
        dialogLayout.icon.layoutParams =
            dialogLayout.icon.layoutParams.apply {
                this.width = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._41sdp)
                height = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._47sdp)
            }
        dialogLayout.icon.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.red_ff3b
            )
        )
        dialogLayout.title.text = resources.getString(R.string.cancel_date_change)

        // startDate is parsed with the same app-wide format that showCalendar uses to write it.
        val startDateString = ProntoEasyApp.dateFormat.parse(overridingHour.startDate)

        var boldTypeface: Typeface? = null

        // If the font cannot be loaded, the message still appears, just without the bold span.
        try {
            boldTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        dialogLayout.info.text = if (startDateString != null) {
            val formattedStartDate = weekDayDateFormat.format(startDateString)

            val info = String.format(
                resources.getString(R.string.date_returns_to_normal_hours),
                formattedStartDate
            )

            // The span starts at the first occurrence of the formatted date in the message and
            // covers exactly its length.
            val indexOfStartDate = info.indexOf(formattedStartDate)

            val spannableString = SpannableString(info)

            if (boldTypeface != null) {
                spannableString.setSpan(
                    CustomTypefaceSpan(
                        "",
                        boldTypeface
                    ),
                    indexOfStartDate,
                    indexOfStartDate + formattedStartDate.length,
                    0
                )
            }

            spannableString

        } else ""

        // Close the dialog when the button is clicked
        dialogLayout.confirm.setOnClickListener {
            // Runs the delete request before closing the dialog, so the request goes out even
            // though the dialog disappears right away.
            onConfirm()
            dialog.dismiss()
        }

        dialogLayout.cancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Pops the top entry of the parent fragment manager's back stack. Both the toolbar button and
     * system back use this path.
     */
    private fun navBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * A TypefaceSpan built from a family name alone cannot carry a font resource, so this span
     * applies a given Typeface object directly. It does so both when measuring and when drawing,
     * so the measured width matches what is rendered.
     */
    class CustomTypefaceSpan(family: String?, private val newType: Typeface) : TypefaceSpan(family) {
        override fun updateDrawState(ds: TextPaint) {
            applyCustomTypeFace(ds, newType)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyCustomTypeFace(paint, newType)
        }

        companion object {
            private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
                val oldStyle: Int
                val old: Typeface? = paint.typeface
                oldStyle = old?.style ?: 0

                // fake holds the style bits that the current typeface has but the new one lacks,
                // and those bits are simulated. For example, old BOLD_ITALIC (3) with a new BOLD
                // (1) gives 3 and not 1 = 2, which is ITALIC, so the text is skewed. A plain old
                // typeface gives 0, so nothing is faked.
                val fake = oldStyle and tf.style.inv()
                if (fake and Typeface.BOLD != 0) {
                    paint.isFakeBoldText = true
                }
                if (fake and Typeface.ITALIC != 0) {
                    paint.textSkewX = -0.25f
                }
                paint.typeface = tf
            }
        }
    }

    /**
     * Adds the editor on top of this fragment's child container under a fixed tag. addToBackStack
     * lets popping the child manager remove it again, and reordering is allowed so the transaction
     * can be optimised.
     */
    private fun changeTimes(overridingHour: OverridingHour, mode: ChangeTimesFragment.Mode) {
        //Add the fragment
        childFragmentManager.beginTransaction().apply {
            add(
                R.id.child_fragment_container_view,
                ChangeTimesFragment.newInstance(overridingHour, mode),
                "add_extraordinary_hours_fragment"
            )
            setReorderingAllowed(true)
            addToBackStack(null) //name can be null
        }.commit()
    }

    /**
     * Shows the toolbar divider once content scrolls past 10 px and hides it again only at the
     * top. Scroll positions from 1 to 10 change nothing, which prevents flicker near the edge.
     */
    private fun handleNestedScrollView() {

        binding.nestedScrollView.setOnScrollChangeListener {
            _, _, scrollY, _, _ ->

            if (scrollY > 10 && binding.toolbarDivider.alpha == 0f) {
                // Start the animation
                animateViewAppearing(binding.toolbarDivider)
            }
            // The exact alpha checks mean that while the fade-out runs, alpha is between 0 and 1,
            // so neither branch fires until the fade-out ends.
            if (scrollY < 1 && binding.toolbarDivider.alpha == 1f) {
                // Reverse the animation
                animateViewHiding(binding.toolbarDivider)
            }
        }
    }

    private fun animateViewAppearing(view: View) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        // A zero duration makes the divider appear immediately, while hiding fades over 300 ms.
        animator.duration = 0 // Duration in milliseconds
        animator.interpolator = android.view.animation.AccelerateDecelerateInterpolator()
        animator.start()
    }

    private fun animateViewHiding(view: View) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        animator.duration = 300 // Duration in milliseconds
        animator.interpolator = android.view.animation.AccelerateDecelerateInterpolator()
        animator.start()
    }

    /**
     * The dialog is not cancelable, so back presses and outside taps do not dismiss it. Only a
     * false loading value hides it.
     */
    private fun setLoadingDialog() {
        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        loadingDialog.setCancelable(false)
    }

    companion object {
        private const val TAG = "ExtraordinaryTimesFragment"

        /**
         * Stores both values under the same keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ExtraordinaryTimesFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
