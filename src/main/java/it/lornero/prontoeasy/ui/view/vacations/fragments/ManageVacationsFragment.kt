/*
 * Manages an activity's vacations: a paged list whose rows can be edited or deleted, and a bottom
 * sheet for adding or editing one, with a start and an end month grid, hour and minute wheels and
 * all-day switches. The period being edited lives in startDateCalendar and endDateCalendar and in
 * Ref holders shared by reference with listener classes, so those listeners and this fragment read
 * and write the same values. Saving checks that the end comes after the start and asks the view
 * model for the next opening; only the confirmation dialog's confirm runs the store or update
 * action. Store, update and delete results all go through one observer, which on success reloads
 * the list and the parent's vacations index. A sheet must have been shown before
 * resetLatestStartTime or resetLatestEndTime runs, since both read dialogAddVacationBinding.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.HapticFeedbackConstants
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
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.lornero.prontoeasy.ProntoEasyApp
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.CalendarDay
import it.lornero.prontoeasy.data.model.vacation.VacationModelRequest
import it.lornero.prontoeasy.data.model.vacations_index.Vacation
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.databinding.DialogAddVacationBinding
import it.lornero.prontoeasy.databinding.DialogAddVacationIiBinding
import it.lornero.prontoeasy.databinding.DialogConfirmVacationBinding
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.FragmentManageVacationsBinding
import it.lornero.prontoeasy.ui.view.time_management.adapters.CalendarDaysAdapter
import it.lornero.prontoeasy.ui.view.time_management.adapters.CalendarWeekDaysAdapter
import it.lornero.prontoeasy.ui.view.vacations.adapters.VacationsPagingDataAdapter
import it.lornero.prontoeasy.ui.viewmodel.VacationsViewModel
import it.lornero.prontoeasy.utils.ViewHelper
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Vacations of the activity: the paged list with edit and delete, and the add/edit bottom sheet
 * with a start and an end calendar, time pickers and all-day switches. Saving first asks the
 * server for the next opening after the vacation, shows it for confirmation, then stores or
 * updates the vacation.
 */
class ManageVacationsFragment : Fragment() {

    /**
     * Backing field for binding: set in onCreateView and cleared in onDestroyView, so the fragment
     * does not hold the view tree once the view is gone.
     */
    private var _binding: FragmentManageVacationsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView.
     */
    internal val binding get() = _binding!!
    /**
     * Both are filled from the arguments bundle in onCreate, under the keys that newInstance uses.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Opened in onCreate; it supplies the token, the activity id and the activity type.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Empty until onCreate reads the preferences; every view model call passes the token, the type
     * and the id together.
     */
    internal var appAccessToken: String = ""
    internal var activityType: String = ""
    /**
     * Zero when the preference is missing, which is getInt's default here.
     */
    internal var activityId: Int = 0

    /**
     * Scoped to this screen: list paging, store, update, delete and next opening time.
     */
    internal val manageVacationsViewModel: VacationsViewModel by viewModels()
    /**
     * The parent's instance, whose index feeds the vacations count on the time management screen;
     * it is refreshed after every change made here.
     */
    private val vacationsViewModel: VacationsViewModel by lazy {
        // requireParentFragment throws if this fragment has no parent fragment. The lazy delegate
        // defers that lookup until first use in onVacationsChanged, when the fragment is attached.
        ViewModelProvider(requireParentFragment())[VacationsViewModel::class.java]
    }

    /**
     * A new sheet is built on every showAddVacationDialog. onDestroyView checks isInitialized
     * before dismissing because the sheet may never have been opened.
     */
    internal lateinit var addVacationDialog: BottomSheetDialog
    /**
     * Holds the current sheet so that resetLatestStartTime and resetLatestEndTime, which take no
     * binding, reach it. Reading it before any sheet was shown throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialogAddVacationBinding: DialogAddVacationBinding
    /**
     * The second layout of the add-vacation sheet (pagers instead of grids); its views are handled
     * by the *II functions below.
     */
    internal val dialogAddVacationIIBinding: DialogAddVacationIiBinding by lazy {
        // Inflated on first access only, through the fragment's layoutInflater.
        DialogAddVacationIiBinding.inflate(layoutInflater)
    }
    /**
     * Built by setLoadingDialog in onViewCreated, then shown and dismissed by the isLoading
     * observer.
     */
    private lateinit var loadingDialog: Dialog
    /**
     * Kept so that showToastMessage can cancel the toast on screen before showing the next, so
     * messages replace one another instead of queueing.
     */
    private var toast: Toast? = null

    /**
     * Replaced in setDialogDates each time the sheet opens. The start grid counts its months from
     * this calendar and marks the days before it as inactive.
     */
    internal var todayCalendar: Calendar = Calendar.getInstance()
    /**
     * Together with endDateCalendar, this is the period being edited. setDialogDates replaces
     * both, and the wheels, switches and calendars write into them.
     */
    internal var startDateCalendar: Calendar = Calendar.getInstance()
    internal var endDateCalendar: Calendar = Calendar.getInstance()
    /**
     * Set once the user moves the end time; until then the end follows the start by going back to
     * the end of the day.
     */
    internal var endTimePickerHasMoved = false

    /**
     * Dates sent to and read from the server.
     */
    internal val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("it"))
    /**
     * Parses the next opening date returned by the server.
     */
    internal val smallDayDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("it"))
    /**
     * Dates shown in the sheet and in the confirmation, e.g. "lun 3 giu 2024".
     */
    internal val shortDayDateFormat = SimpleDateFormat("EEE d MMM yyyy", Locale("it"))
    /**
     * Header of both month grids: full month name and year. onCreate swaps its month names for the
     * app's own.
     */
    private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale("it"))

    // Start calendar state, shared by reference with StartCalendarDaySelectedListener
    private val startCalendarDays = Ref.ObjectRef<List<CalendarDay>>()
    /**
     * Index of the selected cell in startCalendarDays, blank cells included. renderStartCalendar
     * updates it only when the shown month contains the selected day.
     */
    private val startSelectedDayPosition = Ref.IntRef()
    /**
     * Passed to StartCalendarDaySelectedListener together with startSelectedMonth; this class only
     * hands them over.
     */
    private val startSelectedDay = Ref.IntRef()
    private val startSelectedMonth = Ref.IntRef()
    /**
     * Months between the current month and the month the start calendar shows.
     */
    private val startElapsedMonths = Ref.IntRef()

    // End calendar state, shared by reference with EndCalendarDaySelectedListener
    private val endCalendarDays = Ref.ObjectRef<MutableList<CalendarDay?>>()
    /**
     * Index of the selected cell in endCalendarDays. renderEndCalendar updates it only when the
     * shown month contains the end date.
     */
    private val endSelectedDayPosition = Ref.IntRef()
    private val endSelectedDay = Ref.IntRef()
    private val endSelectedMonth = Ref.IntRef()
    /**
     * Months between the start date's month and the month the end calendar shows.
     */
    private val endElapsedMonths = Ref.IntRef()

    // Pending all-day switches of the time pickers
    private var startAllDayJob: Job? = null
    /**
     * Kept in a Ref so that EndTimePickerListener cancels or replaces the same job that the end
     * hour wheel starts. startAllDayJob needs no Ref because only this class touches it.
     */
    private val endAllDayJob = Ref.ObjectRef<Job?>()
    /**
     * Together with endMinutePickerState, the last scroll state reported by the end wheels' scroll
     * listeners, read by EndTimePickerListener.
     */
    private val endHourPickerState = Ref.IntRef()
    private val endMinutePickerState = Ref.IntRef()
    /**
     * Set back to true whenever the end is reset, in setDialogDates and resetEndCalendarTime.
     */
    private val endMinutePickerEnabled = Ref.BooleanRef()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is created without newInstance; both parameters then
        // stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

        // The same slide transition is used for entering and for leaving.
        val transition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.slide_right)
        enterTransition = transition
        exitTransition = transition

        // A private preferences file. Missing keys fall back to "" for the strings and 0 for the
        // id.
        sharedPreferences =
            requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        // getString has a nullable return type, so the elvis operator keeps the field non-null.
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""

        // Short day and month names come from the app's resources, as in the vacations list
        val symbols = DateFormatSymbols(Locale("it"))
        // The arrays replace the locale's names index by index. DateFormatSymbols indexes weekdays
        // by Calendar.SUNDAY through SATURDAY (1 to 7), so the weekday array follows that layout.
        symbols.shortMonths = resources.getStringArray(R.array.short_months)
        symbols.shortWeekdays = resources.getStringArray(R.array.short_weekdays)
        shortDayDateFormat.dateFormatSymbols = symbols
        // monthFormat gets its own symbols, so "MMMM" prints the full names from R.array.months.
        val monthSymbols = DateFormatSymbols(Locale("it"))
        monthSymbols.months = resources.getStringArray(R.array.months)
        monthFormat.dateFormatSymbols = monthSymbols

        // The fragment is the callback's lifecycle owner, so back handling is active only while
        // the fragment is at least started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back pops the parent fragment manager's stack instead of running the activity's
                // default back action.
                navBack()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentManageVacationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleWindowInsetsListener(binding.root)
        // The loading dialog must exist before observeVacationsLoading, which shows and dismisses
        // it.
        setLoadingDialog()

        binding.navBack.setOnClickListener { navBack() }
        // A null vacation opens the sheet in add mode.
        binding.viewAddVacation.setOnClickListener { showAddVacationDialog(null) }

        // The adapter is set here before the observers, because onVacationsChanged casts
        // rvVacations.adapter when a change succeeds.
        paginateVacations()
        // Each lambda picks the status and the message out of its own response type, so one
        // generic observer serves all three.
        observeVacationChange(manageVacationsViewModel.vacationStoreLiveData) { it.status to it.message }
        observeVacationChange(manageVacationsViewModel.vacationUpdateLiveData) { it.status to it.message }
        observeVacationChange(manageVacationsViewModel.vacationDeleteLiveData) { it.status to it.message }
        observeVacationsLoading()
        handleNestedScrollView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialogs are dismissed together with the view so their windows do not outlive it.
        if (this::addVacationDialog.isInitialized) addVacationDialog.dismiss()
        if (this::loadingDialog.isInitialized) loadingDialog.dismiss()
        // From here on, binding throws; callbacks that can fire later go through _binding instead.
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {
        // The listener runs on every insets dispatch. It returns windowInsets unchanged so that
        // child views still receive them.
        ViewHelper.setWindowInsetsListener(view) { v, windowInsets ->
            val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, v)
            binding.bottomNavigationBarPlaceholder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The placeholder's bottom margin always equals the system bars' bottom inset, for
                // example 48 px for a navigation bar of that height.
                bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            }
            windowInsets
        }
    }

    private fun paginateVacations() {
        // The paged items for this activity; they are collected below while the view is started.
        val items = manageVacationsViewModel.paginateVacations(appAccessToken, activityType, activityId)

        val vacationsAdapter = VacationsPagingDataAdapter(
            requireContext(),
            object : VacationsPagingDataAdapter.OnItemDeleteListener {
                override fun onItemDeleted(position: Int, id: Int?) {
                    // Placeholders have no id and cannot be deleted
                    id?.let { vacationId ->
                        confirmDeletingVacation {
                            // Deletion is requested only after the user confirms it in
                            // confirmDeletingVacation.
                            manageVacationsViewModel.deleteVacation(
                                appAccessToken, activityType, activityId, vacationId
                            )
                        }
                    }
                }
            },
            object : VacationsPagingDataAdapter.OnItemEditListener {
                override fun onItemEdited(position: Int, vacation: Vacation?) {
                    // Opens the sheet prefilled with the vacation of the edited row.
                    vacation?.let { showAddVacationDialog(it) }
                }
            }
        )

        binding.rvVacations.layoutManager = LinearLayoutManager(requireContext())
        binding.rvVacations.adapter = vacationsAdapter

        // The empty state and the bottom space of the last row follow every page update
        vacationsAdapter.addOnPagesUpdatedListener(NoVacationsVisibilityAction(vacationsAdapter, this))
        // Page updates can arrive after the view is destroyed; the _binding check skips the work
        // in that case.
        vacationsAdapter.addOnPagesUpdatedListener {
            _binding?.let {
                viewLifecycleOwner.lifecycleScope.launch {
                    updateVacationDecoration(vacationsAdapter.itemCount)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels
            // the collection when it falls below, so pages are not collected in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectVacations(items, vacationsAdapter)
            }
        }
    }

    /**
     * After a change the list is reloaded and the parent's vacations count is fetched again.
     */
    private fun onVacationsChanged() {
        (binding.rvVacations.adapter as VacationsPagingDataAdapter).refresh()
        // This is the parent's view model instance, so the count on the parent screen follows the
        // change.
        vacationsViewModel.indexVacations(appAccessToken, activityType, activityId)
    }

    /** Store, update and delete answer alike: on success the list is reloaded, else the server's error shows. */
    private fun <T> observeVacationChange(changes: LiveData<Resource<T>>, statusAndMessage: (T) -> Pair<String?, String?>) {
        // The observer is tied to the view's lifecycle and stops with onDestroyView.
        changes.observe(viewLifecycleOwner) { result ->
            val (status, message) = result.data?.let(statusAndMessage) ?: (null to null)
            // Only the exact status "success" counts as success.
            if (status == "success") {
                onVacationsChanged()
            } else {
                // fetchServerError returns a nullable message; when it is null, no toast is shown.
                ViewHelper.fetchServerError(result, message)?.let { showToastMessage(it) }
            }
        }
    }

    private fun observeVacationsLoading() {
        // While a request runs, the add button is disabled so that no new sheet opens in the
        // middle of it.
        manageVacationsViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingDialog.show()
                binding.viewAddVacation.isEnabled = false
            } else {
                loadingDialog.dismiss()
                binding.viewAddVacation.isEnabled = true
            }
        }
    }

    private fun setLoadingDialog() {
        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog cannot be cancelled, so back or an outside tap cannot hide it; only isLoading
        // turning false dismisses it.
        loadingDialog.setCancelable(false)
    }

    internal fun showToastMessage(message: String) {
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    internal fun handleViewsVisibility(visibility: Int, views: List<View>) {
        // Applies the same visibility to every view in the list; an empty list changes nothing.
        for (view in views) view.visibility = visibility
    }

    // region Add / edit sheet

    /**
     * Opens the sheet for a new vacation ([vacation] null) or for editing [vacation].
     */
    private fun showAddVacationDialog(vacation: Vacation?) {
        // A fresh binding and a fresh dialog are built on every opening. The Ref fields persist
        // across openings and are overwritten by setDialogDates and the renderers.
        val dialogBinding = DialogAddVacationBinding.inflate(layoutInflater)
        dialogAddVacationBinding = dialogBinding
        addVacationDialog = BottomSheetDialog(requireContext())
        addVacationDialog.setContentView(dialogBinding.root)
        // The root's parent is the sheet container that BottomSheetBehavior.from needs. Expanding
        // at once shows the whole form.
        val behavior = BottomSheetBehavior.from(dialogBinding.root.parent as View)
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Held in a Ref so that the save and cancel listeners share the vacation being edited.
        val selectedVacation = Ref.ObjectRef<Vacation?>()
        selectedVacation.element = vacation

        // The dates must be set before the grids render, because renderStartCalendar and
        // setEndCalendar read startDateCalendar and endDateCalendar.
        setDialogDates(dialogBinding, vacation)

        dialogBinding.title.text = getString(if (vacation == null) R.string.add_new_vacation else R.string.edit)

        // Start calendar
        dialogBinding.calendarStartWeekDays.layoutManager = GridLayoutManager(requireContext(), 7)
        dialogBinding.calendarStartWeekDays.adapter = CalendarWeekDaysAdapter()
        dialogBinding.calendarPagerStart.layoutManager = GridLayoutManager(requireContext(), 7)
        // The adapter starts with no days; renderStartCalendar fills it through updateDays.
        val startDaysAdapter = CalendarDaysAdapter(
            listOf(),
            StartCalendarDaySelectedListener(
                startCalendarDays, startSelectedDayPosition, dialogBinding,
                startSelectedDay, startSelectedMonth, startElapsedMonths, this
            ),
            StartCalendarDayTouchListener()
        )
        dialogBinding.calendarPagerStart.adapter = startDaysAdapter
        // For example, a start two months after the current month gives 2, so the grid opens on
        // the start's month. monthsBetween never goes below 0, so a stored start in an earlier
        // month opens on the current month.
        startElapsedMonths.element = monthsBetween(todayCalendar, startDateCalendar)
        renderStartCalendar(dialogBinding)
        dialogBinding.calendarStartForward.setOnClickListener {
            // Moving forward has no upper limit.
            startElapsedMonths.element++
            renderStartCalendar(dialogBinding)
        }
        dialogBinding.calendarStartBackward.setOnClickListener {
            // No month before the current one
            if (startElapsedMonths.element > 0) {
                startElapsedMonths.element--
                renderStartCalendar(dialogBinding)
            }
        }

        // End calendar
        dialogBinding.calendarEndWeekDays.layoutManager = GridLayoutManager(requireContext(), 7)
        dialogBinding.calendarEndWeekDays.adapter = CalendarWeekDaysAdapter()
        dialogBinding.calendarPagerEnd.layoutManager = GridLayoutManager(requireContext(), 7)
        // Built like the start grid, but its listener writes the end calendar's shared Refs.
        dialogBinding.calendarPagerEnd.adapter = CalendarDaysAdapter(
            listOf(),
            EndCalendarDaySelectedListener(
                endCalendarDays, endSelectedDayPosition, dialogBinding,
                endSelectedDay, endSelectedMonth, endElapsedMonths, this
            ),
            EndCalendarDayTouchListener()
        )
        // The end grid counts its months from the start date's month, not from today.
        setEndCalendar(dialogBinding)
        dialogBinding.calendarEndForward.setOnClickListener {
            endElapsedMonths.element++
            renderEndCalendar(dialogBinding)
        }
        dialogBinding.calendarEndBackward.setOnClickListener {
            // No month before the start date's month
            if (endElapsedMonths.element > 0) {
                endElapsedMonths.element--
                renderEndCalendar(dialogBinding)
            }
        }

        // Sets the wheels' ranges, labels and listeners, then copies the calendars' hours and
        // minutes into them.
        setTimePickers(dialogBinding)

        // All-day switches: on sets the first/last minute of the day, off opens the pickers to
        // choose a time
        dialogBinding.allDayStartSwitch.setOnClickListener {
            // A pending delayed all-day switch is dropped before the manual switch decides the
            // time.
            startAllDayJob?.cancel()
            if (dialogBinding.allDayStartSwitch.isChecked) resetLatestStartTime()
            else openDialogSection(dialogBinding, startTimePickerViews(dialogBinding))
        }
        dialogBinding.allDayEndSwitch.setOnClickListener {
            endAllDayJob.element?.cancel()
            if (dialogBinding.allDayEndSwitch.isChecked) resetLatestEndTime()
            else openDialogSection(dialogBinding, endTimePickerViews(dialogBinding))
        }

        // Date and time rows open their calendar or pickers; a second tap closes them
        dialogBinding.viewStart.setOnClickListener { toggleDialogSection(dialogBinding, startCalendarViews(dialogBinding)) }
        // The row and the date text open the same section.
        dialogBinding.dateStart.setOnClickListener { toggleDialogSection(dialogBinding, startCalendarViews(dialogBinding)) }
        dialogBinding.timeStart.setOnClickListener { toggleDialogSection(dialogBinding, startTimePickerViews(dialogBinding)) }
        dialogBinding.viewEnd.setOnClickListener { toggleDialogSection(dialogBinding, endCalendarViews(dialogBinding)) }
        dialogBinding.dateEnd.setOnClickListener { toggleDialogSection(dialogBinding, endCalendarViews(dialogBinding)) }
        dialogBinding.timeEnd.setOnClickListener { toggleDialogSection(dialogBinding, endTimePickerViews(dialogBinding)) }

        // Every section starts closed.
        handleViewsVisibility(View.GONE, startCalendarViews(dialogBinding))
        handleViewsVisibility(View.GONE, startTimePickerViews(dialogBinding))
        handleViewsVisibility(View.GONE, endCalendarViews(dialogBinding))
        handleViewsVisibility(View.GONE, endTimePickerViews(dialogBinding))

        // Both listeners get the same Ref objects and the same start adapter, so they read exactly
        // the state that the calendars write.
        val saveListener = SaveVacationClickListener(
            startElapsedMonths, dialogBinding, this, selectedVacation,
            startSelectedDayPosition, endSelectedDayPosition, startDaysAdapter
        )
        dialogBinding.viewConfirm.setOnClickListener(saveListener)
        dialogBinding.confirm.setOnClickListener(saveListener)
        // Takes the same shared state as the save listener, with the fragment before the binding.
        val cancelListener = CancelVacationClickListener(
            startElapsedMonths, this, dialogBinding, selectedVacation,
            startSelectedDayPosition, endSelectedDayPosition, startDaysAdapter
        )
        dialogBinding.viewCancel.setOnClickListener(cancelListener)
        dialogBinding.cancel.setOnClickListener(cancelListener)

        // The all-day jobs run in viewModelScope, which outlives the sheet, so dismissing the
        // sheet cancels them.
        addVacationDialog.setOnDismissListener {
            startAllDayJob?.cancel()
            endAllDayJob.element?.cancel()
        }

        addVacationDialog.show()
    }

    /**
     * A new vacation starts at the next hour of today and ends at the end of the same day; an
     * edited one starts from its stored dates and times.
     */
    private fun setDialogDates(dialogBinding: DialogAddVacationBinding, vacation: Vacation?) {
        // All calendars and flags are reset on every opening, so nothing from an earlier sheet
        // carries over.
        todayCalendar = Calendar.getInstance()
        startDateCalendar = Calendar.getInstance()
        endDateCalendar = Calendar.getInstance()
        endTimePickerHasMoved = false
        endMinutePickerEnabled.element = true

        // A vacation whose date or time fails to parse is treated like a new one.
        val storedStart = vacation?.let { parseDateTime(it.startDate, it.startTime) }
        val storedEnd = vacation?.let { parseDateTime(it.endDate, it.endTime) }

        if (storedStart != null && storedEnd != null) {
            startDateCalendar.time = storedStart
            endDateCalendar.time = storedEnd
            dialogBinding.dateStart.text = shortDayDateFormat.format(startDateCalendar.time)
            dialogBinding.dateEnd.text = shortDayDateFormat.format(endDateCalendar.time)
            setStartTime(dialogBinding, startDateCalendar[Calendar.HOUR_OF_DAY], startDateCalendar[Calendar.MINUTE])
            setEndTime(dialogBinding, endDateCalendar[Calendar.HOUR_OF_DAY], endDateCalendar[Calendar.MINUTE])
            // For an edit, the stored end counts as chosen, so keepEndAfterStart moves it to the
            // hour after the start rather than back to 23:59.
            endTimePickerHasMoved = true
        } else {
            dialogBinding.dateStart.text = shortDayDateFormat.format(startDateCalendar.time)
            resetStartCalendarTime(dialogBinding)
            // The end takes the start's date and is then set to 23:59. For example, opened at
            // 14:35, the new vacation runs from 15:00 to 23:59 of the same day.
            endDateCalendar.time = startDateCalendar.time
            dialogBinding.dateEnd.text = shortDayDateFormat.format(endDateCalendar.time)
            resetEndCalendarTime(dialogBinding)
        }
    }

    private fun parseDateTime(date: String, time: String): Date? {
        return try {
            // Parses the date and the time joined by a space with the pattern "yyyy-MM-dd HH:mm",
            // for example a time of "09:30". A new formatter is built on each call.
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale("it")).parse("$date $time")
        } catch (e: Exception) {
            // A parse failure returns null, and the caller then treats the vacation as new.
            e.printStackTrace()
            null
        }
    }

    private fun setTimePickers(dialogBinding: DialogAddVacationBinding) {
        // The labels run from "00" to "23" and from "00" to "59", so a wheel's value equals its
        // number; value 7 shows "07".
        val hours = (0..23).map { String.format(Locale("it"), "%02d", it) }
        val minutes = (0..59).map { String.format(Locale("it"), "%02d", it) }
        // If the font fails to load, the wheels keep their default typeface.
        val robotoTypeface = try {
            ResourcesCompat.getFont(requireContext(), R.font.roboto)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        for ((picker, values) in listOf(
            dialogBinding.hourPickerStart to hours, dialogBinding.minutePickerStart to minutes,
            dialogBinding.hourPickerEnd to hours, dialogBinding.minutePickerEnd to minutes
        )) {
            picker.apply {
                // Wrapping lets 59 scroll on to 00 and 23 on to 00.
                wrapSelectorWheel = true
                wheelItemCount = 7
                minValue = 0
                // The range spans 0 to size − 1, which is 0–23 for hours and 0–59 for minutes.
                maxValue = values.size - 1
                displayedValues = values.toTypedArray()
                if (robotoTypeface != null) {
                    typeface = robotoTypeface
                    setSelectedTypeface(robotoTypeface)
                }
            }
        }
        // The values are copied only once the ranges are set, so every hour and minute falls
        // within range.
        dialogBinding.hourPickerStart.value = startDateCalendar[Calendar.HOUR_OF_DAY]
        dialogBinding.minutePickerStart.value = startDateCalendar[Calendar.MINUTE]
        dialogBinding.hourPickerEnd.value = endDateCalendar[Calendar.HOUR_OF_DAY]
        dialogBinding.minutePickerEnd.value = endDateCalendar[Calendar.MINUTE]

        // Both start wheels go through onStartTimeChanged, which is told which calendar field
        // changed.
        dialogBinding.hourPickerStart.setOnValueChangedListener { _, _, newVal ->
            onStartTimeChanged(dialogBinding, Calendar.HOUR_OF_DAY, newVal)
        }
        dialogBinding.minutePickerStart.setOnValueChangedListener { _, _, newVal ->
            onStartTimeChanged(dialogBinding, Calendar.MINUTE, newVal)
        }

        // The scroll listeners only record the wheel's state for EndTimePickerListener.
        dialogBinding.hourPickerEnd.setOnScrollListener { _, scrollState -> endHourPickerState.element = scrollState }
        dialogBinding.minutePickerEnd.setOnScrollListener { _, scrollState -> endMinutePickerState.element = scrollState }
        dialogBinding.hourPickerEnd.setOnValueChangedListener { _, _, newVal ->
            performHapticFeedback()
            // Only the hour changes; the end date and the minutes stay as they are.
            endDateCalendar[Calendar.HOUR_OF_DAY] = newVal
            dialogBinding.timeEnd.text = ProntoEasyApp.timeFormat.format(endDateCalendar.time)

            // 23:59 switches the end to all day after a short delay
            if (newVal == 23 && dialogBinding.minutePickerEnd.value == 59) {
                endAllDayJob.element?.cancel()
                // The job is kept in endAllDayJob, so moving away from 23:59 cancels it before it
                // runs.
                endAllDayJob.element = manageVacationsViewModel.viewModelScope.launch(Dispatchers.Main) {
                    resetEndAllDayAlt(dialogBinding, this@ManageVacationsFragment)
                }
            } else if (endAllDayJob.element?.isActive == true || dialogBinding.allDayEndSwitch.isChecked) {
                endAllDayJob.element?.cancel()
                dialogBinding.allDayEndSwitch.isChecked = false
            }
            // From now on, keepEndAfterStart treats the end as chosen by the user.
            endTimePickerHasMoved = true

            // The end cannot go back to the start or before it
            if (endDateCalendar.timeInMillis <= startDateCalendar.timeInMillis) syncEndTime(dialogBinding)
        }
        // The minute wheel uses a separate listener class that receives the shared Refs.
        dialogBinding.minutePickerEnd.setOnValueChangedListener(
            EndTimePickerListener(
                this, dialogBinding, endAllDayJob,
                endHourPickerState, endMinutePickerState, endMinutePickerEnabled
            )
        )
    }

    /**
     * field is Calendar.HOUR_OF_DAY or Calendar.MINUTE; only that field of the start changes.
     */
    private fun onStartTimeChanged(dialogBinding: DialogAddVacationBinding, field: Int, newVal: Int) {
        performHapticFeedback()
        startDateCalendar[field] = newVal
        dialogBinding.timeStart.text = ProntoEasyApp.timeFormat.format(startDateCalendar.time)

        // 00:00 switches the start to all day after a short delay
        if (dialogBinding.hourPickerStart.value == 0 && dialogBinding.minutePickerStart.value == 0) {
            startAllDayJob?.cancel()
            startAllDayJob = manageVacationsViewModel.viewModelScope.launch(Dispatchers.Main) {
                // Which reset runs depends on the wheel that moved.
                if (field == Calendar.HOUR_OF_DAY) resetStartTimePicker1(dialogBinding)
                else resetStartTimePicker2(dialogBinding)
            }
        } else if (startAllDayJob?.isActive == true || dialogBinding.allDayStartSwitch.isChecked) {
            startAllDayJob?.cancel()
            dialogBinding.allDayStartSwitch.isChecked = false
        }

        // A start already past today moves to the next hour
        if (isSameDay(startDateCalendar, Calendar.getInstance()) &&
            startDateCalendar.timeInMillis < Calendar.getInstance().timeInMillis &&
            !(dialogBinding.hourPickerStart.value == 0 && dialogBinding.minutePickerStart.value == 0)
        ) {
            manageVacationsViewModel.viewModelScope.launch(Dispatchers.Main) {
                // keepEndAfterStart runs again after syncStartTime, because the start has just
                // moved.
                syncStartTime(dialogBinding, this@ManageVacationsFragment)
                keepEndAfterStart(dialogBinding)
            }
        }
        // Also runs at once, for changes that need no correction.
        keepEndAfterStart(dialogBinding)
    }

    /**
     * An end not after the start goes back to the end of the day while the user has not chosen an
     * end time, otherwise to the hour after the start.
     */
    private fun keepEndAfterStart(dialogBinding: DialogAddVacationBinding) {
        // For example, with start 10:00 and end 09:00 on the same day, an end the user has not
        // touched becomes 23:59, while a chosen end becomes 11:00 through syncEndTime.
        if (endDateCalendar.timeInMillis <= startDateCalendar.timeInMillis) {
            if (endTimePickerHasMoved) {
                syncEndTime(dialogBinding)
            } else {
                dialogBinding.allDayEndSwitch.isChecked = true
                resetLatestEndTime()
            }
        }
    }

    private fun performHapticFeedback() {
        // FLAG_IGNORE_GLOBAL_SETTING asks for the tick even when touch feedback is turned off in
        // the system settings.
        requireActivity().window.decorView.performHapticFeedback(
            HapticFeedbackConstants.GESTURE_END,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
    }

    private fun setStartTime(dialogBinding: DialogAddVacationBinding, hour: Int, minute: Int) {
        startDateCalendar[Calendar.HOUR_OF_DAY] = hour
        startDateCalendar[Calendar.MINUTE] = minute
        // Seconds and milliseconds are zeroed so that the comparisons in keepEndAfterStart and
        // saveVacation are exact to the minute.
        startDateCalendar[Calendar.SECOND] = 0
        startDateCalendar[Calendar.MILLISECOND] = 0
        dialogBinding.hourPickerStart.value = hour
        dialogBinding.minutePickerStart.value = minute
        dialogBinding.timeStart.text = ProntoEasyApp.timeFormat.format(startDateCalendar.time)
        // The switch follows the time: 00:00 ticks it and any other time unticks it.
        dialogBinding.allDayStartSwitch.isChecked = hour == 0 && minute == 0
    }

    private fun setEndTime(dialogBinding: DialogAddVacationBinding, hour: Int, minute: Int) {
        endDateCalendar[Calendar.HOUR_OF_DAY] = hour
        endDateCalendar[Calendar.MINUTE] = minute
        endDateCalendar[Calendar.SECOND] = 0
        endDateCalendar[Calendar.MILLISECOND] = 0
        dialogBinding.hourPickerEnd.value = hour
        dialogBinding.minutePickerEnd.value = minute
        dialogBinding.timeEnd.text = ProntoEasyApp.timeFormat.format(endDateCalendar.time)
        // 23:59 ticks the end switch; any other time unticks it.
        dialogBinding.allDayEndSwitch.isChecked = hour == 23 && minute == 59
    }

    /**
     * Start time for a newly chosen start date: the next hour when it is today (the current time
     * if the next hour is already tomorrow), otherwise the whole day from 00:00.
     */
    internal fun resetStartCalendarTime(dialogBinding: DialogAddVacationBinding) {
        // The start is being set directly, so a pending all-day start job is dropped.
        startAllDayJob?.cancel()
        val now = Calendar.getInstance()
        // For example, at 14:35 the start becomes 15:00. At 23:10, hour + 1 would fall on the next
        // day, so the start becomes 23:10 itself.
        if (isSameDay(startDateCalendar, now)) {
            val hour = now[Calendar.HOUR_OF_DAY]
            if (hour < 23) setStartTime(dialogBinding, hour + 1, 0)
            else setStartTime(dialogBinding, hour, now[Calendar.MINUTE])
        } else {
            // A day other than today starts at 00:00, which also ticks the all-day switch.
            setStartTime(dialogBinding, 0, 0)
        }
        // A new start can pass the end, so the end is checked straight away.
        keepEndAfterStart(dialogBinding)
    }

    /**
     * End time for a newly chosen end date: the whole day, until 23:59.
     */
    internal fun resetEndCalendarTime(dialogBinding: DialogAddVacationBinding) {
        endAllDayJob.element?.cancel()
        // A new end date counts as not chosen, so the end follows the start again.
        endTimePickerHasMoved = false
        endMinutePickerEnabled.element = true
        setEndTime(dialogBinding, 23, 59)
    }

    /**
     * All-day start: 00:00 of the start date.
     */
    internal fun resetLatestStartTime() {
        // Uses the stored binding, which is the sheet opened most recently.
        setStartTime(dialogAddVacationBinding, 0, 0)
    }

    /**
     * All-day end: 23:59 of the end date.
     */
    internal fun resetLatestEndTime() {
        setEndTime(dialogAddVacationBinding, 23, 59)
    }

    /**
     * Moves the end hour to the one after the start hour, so the end comes after the start; a
     * start in the last hour of the day makes the end 23:59.
     */
    internal fun syncEndTime(dialogBinding: DialogAddVacationBinding) {
        // For example, a start at 10:30 moves the end hour to 11, while a start at 23:xx sets the
        // end to 23:59 at once, since hour 24 does not exist.
        val startHour = startDateCalendar[Calendar.HOUR_OF_DAY]
        if (startHour >= 23) {
            setEndTime(dialogBinding, 23, 59)
            return
        }
        manageVacationsViewModel.viewModelScope.launch(Dispatchers.Main) {
            // This is the three-argument overload, not this method; it runs in a coroutine on the
            // main thread.
            syncEndTime(dialogBinding, startHour + 1, this@ManageVacationsFragment)
        }
    }

    /**
     * Shows the end calendar on the end date's month and marks the days before the start as
     * unavailable.
     */
    internal fun setEndCalendar(dialogBinding: DialogAddVacationBinding) {
        // For example, a start in March and an end in May give 2; an end before the start's month
        // gives 0.
        endElapsedMonths.element = monthsBetween(startDateCalendar, endDateCalendar)
        renderEndCalendar(dialogBinding)
    }

    private fun renderStartCalendar(dialogBinding: DialogAddVacationBinding) {
        // The calendar is cloned so todayCalendar stays unchanged. The day is set to 1 before
        // adding months so that buildCalendarDays reads the weekday of the month's first day.
        val month = todayCalendar.clone() as Calendar
        month[Calendar.DAY_OF_MONTH] = 1
        month.add(Calendar.MONTH, startElapsedMonths.element)
        // Today is the first active day, so earlier days cannot be picked as the start.
        val days = buildCalendarDays(month, todayCalendar, startDateCalendar)
        startCalendarDays.element = days
        // This is -1 when the selected day is not in the shown month, and the previous position is
        // then kept.
        val selectedPosition = days.indexOfFirst { it.selected }
        if (selectedPosition != -1) startSelectedDayPosition.element = selectedPosition
        (dialogBinding.calendarPagerStart.adapter as CalendarDaysAdapter).updateDays(days)
        dialogBinding.calendarStartDate.text = monthFormat.format(month.time)
    }

    private fun renderEndCalendar(dialogBinding: DialogAddVacationBinding) {
        // Counted from the start's month, with the start date as the first active day, so no day
        // before the start can be picked.
        val month = startDateCalendar.clone() as Calendar
        month[Calendar.DAY_OF_MONTH] = 1
        month.add(Calendar.MONTH, endElapsedMonths.element)
        // Copied into a mutable list of nullable days to match the type of endCalendarDays.
        val days: MutableList<CalendarDay?> = ArrayList(buildCalendarDays(month, startDateCalendar, endDateCalendar))
        endCalendarDays.element = days
        val selectedPosition = days.indexOfFirst { it?.selected == true }
        if (selectedPosition != -1) endSelectedDayPosition.element = selectedPosition
        (dialogBinding.calendarPagerEnd.adapter as CalendarDaysAdapter).updateDays(days)
        dialogBinding.calendarEndDate.text = monthFormat.format(month.time)
    }

    /**
     * Days of [month] in a grid that starts on Monday: invisible cells fill the days before the
     * first, and days before [firstActiveDay] cannot be chosen.
     */
    private fun buildCalendarDays(month: Calendar, firstActiveDay: Calendar, selectedDay: Calendar): MutableList<CalendarDay> {
        // Read fresh for the isToday flag, independently of todayCalendar.
        val today = Calendar.getInstance()
        val days = mutableListOf<CalendarDay>()
        // Calendar.MONDAY is 2, so Monday gives no blank cell and Sunday six
        val blanks = (month[Calendar.DAY_OF_WEEK] + 5) % 7
        // A month beginning on Wednesday (DAY_OF_WEEK 4) gives (4 + 5) % 7 = 2 blank cells, for
        // Monday and Tuesday.
        repeat(blanks) {
            // Blank cells carry day 0 and are inactive and invisible.
            days.add(CalendarDay(0, selected = false, isToday = false, isActive = false, isVisible = false))
        }
        val day = month.clone() as Calendar
        // getActualMaximum gives 28 to 31, depending on the month and the year.
        for (i in 1..month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            day[Calendar.DAY_OF_MONTH] = i
            days.add(
                CalendarDay(
                    i,
                    selected = isSameDay(day, selectedDay),
                    isToday = isSameDay(day, today),
                    isActive = dayKey(day) >= dayKey(firstActiveDay),
                    isVisible = true
                )
            )
        }
        return days
    }

    /**
     * MONTH is zero-based and both MONTH and DAY_OF_MONTH stay below 100, so keys sort like days;
     * month 5, day 3 of year Y gives Y × 10000 + 503.
     */
    private fun dayKey(calendar: Calendar) =
        calendar[Calendar.YEAR] * 10000 + calendar[Calendar.MONTH] * 100 + calendar[Calendar.DAY_OF_MONTH]

    /**
     * Compares the day only and ignores the time of day.
     */
    private fun isSameDay(first: Calendar, second: Calendar) = dayKey(first) == dayKey(second)

    /**
     * For example, from November to February of the next year gives 12 + 1 − 10 = 3. A target
     * before the origin gives 0.
     */
    private fun monthsBetween(from: Calendar, to: Calendar) =
        ((to[Calendar.YEAR] - from[Calendar.YEAR]) * 12 + to[Calendar.MONTH] - from[Calendar.MONTH]).coerceAtLeast(0)

    private fun startCalendarViews(dialogBinding: DialogAddVacationBinding): List<View> = listOf(
        dialogBinding.calendarStartDate, dialogBinding.calendarStartBackward,
        dialogBinding.calendarStartForward, dialogBinding.calendarStartWeekDays,
        dialogBinding.calendarPagerStart
    )

    private fun startTimePickerViews(dialogBinding: DialogAddVacationBinding): List<View> = listOf(
        dialogBinding.pickersStartBackground, dialogBinding.startSelectionView,
        dialogBinding.hourPickerStart, dialogBinding.separatorPickerStart,
        dialogBinding.minutePickerStart
    )

    private fun endCalendarViews(dialogBinding: DialogAddVacationBinding): List<View> = listOf(
        dialogBinding.calendarEndDate, dialogBinding.calendarEndBackward,
        dialogBinding.calendarEndForward, dialogBinding.calendarEndWeekDays,
        dialogBinding.calendarPagerEnd
    )

    private fun endTimePickerViews(dialogBinding: DialogAddVacationBinding): List<View> = listOf(
        dialogBinding.pickersEndBackground, dialogBinding.endSelectionView,
        dialogBinding.hourPickerEnd, dialogBinding.separatorPickerEnd,
        dialogBinding.minutePickerEnd
    )

    private fun toggleDialogSection(dialogBinding: DialogAddVacationBinding, section: List<View>) {
        // constraintLayout.isEnabled works as a busy flag and stays false while a closing
        // animation runs.
        if (!dialogBinding.constraintLayout.isEnabled) return
        // The first view of the group stands for the whole group.
        if (section.first().visibility == View.VISIBLE) {
            // Closing runs an animation, during which further taps are ignored
            dialogBinding.constraintLayout.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launch {
                // All four groups are passed, so closing one section closes every open section.
                hideVacationDialogViews(
                    dialogBinding,
                    endTimePickerViews(dialogBinding),
                    endCalendarViews(dialogBinding),
                    startCalendarViews(dialogBinding),
                    startTimePickerViews(dialogBinding)
                )
            }
        } else {
            openDialogSection(dialogBinding, section)
        }
    }

    /**
     * Shows [section] and closes the other calendars and pickers.
     */
    private fun openDialogSection(dialogBinding: DialogAddVacationBinding, section: List<View>) {
        // The visibility changes below are animated together.
        TransitionManager.beginDelayedTransition(dialogBinding.constraintLayout, AutoTransition())
        for (views in listOf(
            startCalendarViews(dialogBinding), startTimePickerViews(dialogBinding),
            endCalendarViews(dialogBinding), endTimePickerViews(dialogBinding)
        )) {
            // List equality compares elements, so the group passed in is left visible and all
            // others are hidden.
            if (views != section) handleViewsVisibility(View.GONE, views)
        }
        handleViewsVisibility(View.VISIBLE, section)
    }

    /**
     * Checks the period, then asks the server for the next opening after it; the answer is shown
     * for confirmation by [VacationDialogResponseHandler], whose confirm stores the new vacation or
     * updates [vacation].
     */
    internal fun saveVacation(dialogBinding: DialogAddVacationBinding, vacation: Vacation?) {
        // An end equal to the start is rejected too, for example 10:00 to 10:00 on the same day.
        if (endDateCalendar.timeInMillis <= startDateCalendar.timeInMillis) {
            showToastMessage(getString(R.string.inconsistent_time))
            return
        }
        // UpdateVacationAction or StoreVacationAction is chosen by whether a vacation is being
        // edited.
        val onConfirm: () -> Unit =
            if (vacation != null) UpdateVacationAction(this, vacation) else StoreVacationAction(this)

        val nextOpeningTimeLiveData = manageVacationsViewModel.nextOpeningTimeLiveData
        // Dropping earlier observers keeps an earlier save's handler from also reacting to this
        // answer.
        nextOpeningTimeLiveData.removeObservers(viewLifecycleOwner)
        // The LiveData still holds the answer of an earlier request and hands it to a new
        // observer at once; only the answer to this request is handled.
        val previousResult = nextOpeningTimeLiveData.value
        val responseHandler = VacationDialogResponseHandler(this, dialogBinding, onConfirm)
        nextOpeningTimeLiveData.observe(viewLifecycleOwner) { result ->
            if (result !== previousResult) responseHandler(result)
        }

        // The all-day flag depends only on the start being 00:00; the end time is not considered.
        val isAllDay = startDateCalendar[Calendar.HOUR_OF_DAY] == 0 && startDateCalendar[Calendar.MINUTE] == 0
        // The request carries the start date and time, the end date and time, and the all-day
        // flag, formatted with dateFormat and ProntoEasyApp.timeFormat.
        manageVacationsViewModel.fetchNextOpeningTime(
            appAccessToken, activityType, activityId,
            VacationModelRequest(
                dateFormat.format(startDateCalendar.time),
                ProntoEasyApp.timeFormat.format(startDateCalendar.time),
                dateFormat.format(endDateCalendar.time),
                ProntoEasyApp.timeFormat.format(endDateCalendar.time), isAllDay
            )
        )
    }

    /**
     * Summary of the period and of the next opening after it; [action] runs on confirm.
     */
    internal fun confirmAddingVacation(
        formattedStartTime: String,
        formattedEndTime: String,
        actualNextDate: Date?,
        actualNextTime: String?,
        action: () -> Unit
    ) {
        val dialogLayout = DialogConfirmVacationBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogLayout.root)
        // 90 % of the screen width, for example 972 px on a 1080 px wide screen.
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Shares the dialog_animation style with the delete confirmation.
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        // The date_and_time_iii string takes the date first and the time second.
        dialogLayout.vacationStart.text = String.format(
            getString(R.string.date_and_time_iii),
            shortDayDateFormat.format(startDateCalendar.time), formattedStartTime
        )
        dialogLayout.vacationEnd.text = String.format(
            getString(R.string.date_and_time_iii),
            shortDayDateFormat.format(endDateCalendar.time), formattedEndTime
        )
        if (actualNextDate != null) {
            dialogLayout.reopenTime.text = String.format(
                getString(R.string.date_and_time_iii),
                shortDayDateFormat.format(actualNextDate), actualNextTime ?: ""
            )
        } else {
            // No known opening after the vacation
            dialogLayout.reopen.visibility = View.GONE
            dialogLayout.reopenTime.visibility = View.GONE
        }

        dialogLayout.confirm.setOnClickListener {
            // The action runs before the dialog closes.
            action()
            dialog.dismiss()
        }
        dialogLayout.cancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun confirmDeletingVacation(onConfirm: () -> Unit) {
        val dialogLayout = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogLayout.root)
        // Sized and styled like the confirmation dialog in confirmAddingVacation.
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        // The trash icon is tinted red for the destructive choice.
        dialogLayout.icon.setImageResource(R.drawable.ic_trash)
        dialogLayout.icon.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.red_ff3b)
        )
        dialogLayout.title.text = getString(R.string.delete_vacations)
        dialogLayout.info.text = getString(R.string.confirm_delete_vacations)

        dialogLayout.confirm.setOnClickListener {
            // Only the confirm button triggers the deletion; cancel just closes the dialog.
            onConfirm()
            dialog.dismiss()
        }
        dialogLayout.cancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    // endregion

    // region Second sheet layout

    internal fun viewStartPickerII(visible: Boolean) {
        // true shows the start wheels of the second layout and false hides them.
        handleViewsVisibility(
            if (visible) View.VISIBLE else View.GONE,
            listOf(
                dialogAddVacationIIBinding.startPicker, dialogAddVacationIIBinding.startSelectionView,
                dialogAddVacationIIBinding.hourPickerStart, dialogAddVacationIIBinding.separatorPickerStart,
                dialogAddVacationIIBinding.minutePickerStart
            )
        )
    }

    internal fun viewEndPickerII(visible: Boolean) {
        // Works like viewStartPickerII, but for the end wheels.
        handleViewsVisibility(
            if (visible) View.VISIBLE else View.GONE,
            listOf(
                dialogAddVacationIIBinding.endPicker, dialogAddVacationIIBinding.endSelectionView,
                dialogAddVacationIIBinding.hourPickerEnd, dialogAddVacationIIBinding.separatorPickerEnd,
                dialogAddVacationIIBinding.minutePickerEnd
            )
        )
    }

    internal fun hideStartCalendarII() {
        // Only hides; nothing in these functions shows the calendar again.
        handleViewsVisibility(
            View.GONE,
            listOf(
                dialogAddVacationIIBinding.calendarStartView, dialogAddVacationIIBinding.calendarStartDate,
                dialogAddVacationIIBinding.calendarStartDateChevron,
                dialogAddVacationIIBinding.calendarStartBackwardChevron,
                dialogAddVacationIIBinding.calendarStartBackwardChevronView,
                dialogAddVacationIIBinding.calendarStartForwardChevron,
                dialogAddVacationIIBinding.calendarStartForwardChevronView,
                dialogAddVacationIIBinding.calendarStartWeekDays, dialogAddVacationIIBinding.calendarPagerStart
            )
        )
    }

    internal fun hideEndCalendarII() {
        handleViewsVisibility(
            View.GONE,
            listOf(
                dialogAddVacationIIBinding.calendarEndView, dialogAddVacationIIBinding.calendarEndDate,
                dialogAddVacationIIBinding.calendarEndDateChevron,
                dialogAddVacationIIBinding.calendarEndBackwardChevron,
                dialogAddVacationIIBinding.calendarEndBackwardChevronView,
                dialogAddVacationIIBinding.calendarEndForwardChevron,
                dialogAddVacationIIBinding.calendarEndForwardChevronView,
                dialogAddVacationIIBinding.calendarEndWeekDays, dialogAddVacationIIBinding.calendarPagerEnd
            )
        )
    }

    // endregion

    private fun handleNestedScrollView() {
        // scrollY is in pixels. The divider appears at once past 10 px and fades out over 300 ms
        // only at the top. Between 1 and 10 px nothing changes, and the alpha checks keep the
        // animations from restarting on every scroll event.
        binding.nestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > 10 && binding.toolbarDivider.alpha == 0f) {
                ObjectAnimator.ofFloat(binding.toolbarDivider, "alpha", 0f, 1f).apply { duration = 0 }.start()
            }
            if (scrollY < 1 && binding.toolbarDivider.alpha == 1f) {
                ObjectAnimator.ofFloat(binding.toolbarDivider, "alpha", 1f, 0f).apply { duration = 300 }.start()
            }
        }
    }

    private fun navBack() {
        // Pops the parent fragment manager's back stack.
        parentFragmentManager.popBackStack()
    }

    companion object {
        private const val TAG = "ManageVacationsFragment"
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * The two arguments are stored under "param1" and "param2" and read back in onCreate.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ManageVacationsFragment().apply {
                // The arguments are set before the fragment is attached, so onCreate can read
                // them.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
