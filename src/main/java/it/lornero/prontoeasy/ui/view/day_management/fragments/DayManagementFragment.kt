/*
 * Edits the opening intervals of one weekday in a week-long schedule that a parent fragment's
 * ScheduleViewModel holds. Intervals with a start are copied into tempTimeShifts, which
 * TimeShiftsAdapter callbacks edit, and into actualTimeShifts, a snapshot used to detect changes.
 * Saving writes tempTimeShifts into scheduleShifts, builds a request for the whole week and sends
 * it through this fragment's own ScheduleViewModel. A successful store refetches the schedule,
 * then the dashboard times, and only then shows the result, a pending dialog and pops the back
 * stack. The timesUpdated flag gates that chain, and a bottom sheet copies the same intervals to
 * other chosen days.
 */
package it.lornero.prontoeasy.ui.view.day_management.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.shawnlin.numberpicker.NumberPicker
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.day_management.DayPicking
import it.lornero.prontoeasy.data.model.schedule_index.ScheduleTimeInterval
import it.lornero.prontoeasy.data.model.schedule_index.Shift
import it.lornero.prontoeasy.data.model.schedule_store.ScheduleStoreModelRequest
import it.lornero.prontoeasy.databinding.DialogCopyTimeBinding
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.DialogSaveChangesBinding
import it.lornero.prontoeasy.databinding.FragmentDayManagementBinding
import it.lornero.prontoeasy.ui.view.day_management.adapters.DaysPickerAdapter
import it.lornero.prontoeasy.ui.view.day_management.adapters.TimeShiftsAdapter
import it.lornero.prontoeasy.ui.view.day_management.decorations.DayPickerDecoration
import it.lornero.prontoeasy.ui.view.day_management.decorations.TimeShiftDecoration
import it.lornero.prontoeasy.ui.viewmodel.DashboardTimesViewModel
import it.lornero.prontoeasy.ui.viewmodel.ScheduleViewModel
import it.lornero.prontoeasy.utils.ViewHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds the same key string as the companion's DAY_POSITION, so a bundle written with either key
 * reads the same.
 */
private const val DAY_POSITION = "day_position"

/**
 * Hilt entry point whose Hilt_ base class supplies injection; the hosting activity must also be a
 * Hilt entry point.
 */
@AndroidEntryPoint(Fragment::class)
class DayManagementFragment : Hilt_DayManagementFragment() {
    // TAG
    companion object {
        private const val TAG = "DayManagementFragment"
        /**
         * Argument key written by newInstance and read in onCreate.
         */
        const val DAY_POSITION = "day_position"
        @JvmStatic
        fun newInstance(
            dayPosition: Int,
        ): DayManagementFragment {
            // dayPosition is an index into the week list, where 0..6 map to Monday..Sunday in
            // setScheduleUpdateRequest. Callers must pass a value in that range.
            return DayManagementFragment().apply {
                arguments = Bundle().apply {
                    putInt(DAY_POSITION, dayPosition)
                }
            }
        }
    }

    /**
     * Stays -1 unless the arguments carry DAY_POSITION. A fragment created without newInstance
     * would therefore index scheduleShifts[-1] in onViewCreated and throw.
     */
    internal var dayPosition = -1

    private var _binding: FragmentDayManagementBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    internal val binding get() = _binding!!

    /**
     * Set in onCreate to the parent ViewModel's current shifts list, the same list object rather
     * than a copy. Reassigning a Shift's timeShifts here therefore changes the parent's data. If
     * the LiveData has no value yet, the list is empty and the indexing in onViewCreated throws.
     */
    internal lateinit var scheduleShifts: List<Shift>

    /**
     * 24-hour format used for the default times of a new interval; at 14:05 both start and end
     * become "14:05".
     */
    private val dateFormat = SimpleDateFormat("HH:mm", Locale("en"))

    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Built in setLoadingDialog during onViewCreated. updateSchedule shows it, and the store or
     * dashboard observers dismiss it.
     */
    internal lateinit var loadingDialog: Dialog

    /**
     * Set true only after a successful store and reset once the dashboard refresh arrives.
     * LiveData replays its last value to new observers, so this flag keeps stale schedule or
     * dashboard values from closing the screen.
     */
    private var timesUpdated = false

    private val scheduleIndexViewModel: ScheduleViewModel by lazy {
        // Scoped to the parent fragment, so it is the same instance the parent uses to show the
        // schedule. It is lazy, so requireParentFragment runs on first use in onCreate and throws
        // if there is no parent fragment.
        ViewModelProvider(requireParentFragment() as ViewModelStoreOwner)[ScheduleViewModel::class.java]
    }

    /**
     * Separate instance scoped to this fragment, used only to send the store request and observe
     * its result.
     */
    internal val scheduleUpdateViewModel: ScheduleViewModel by viewModels()

    private val dashboardTimesViewModel: DashboardTimesViewModel by lazy {
        // Activity-scoped, so a refresh triggered here reaches every screen observing dashboard
        // times.
        ViewModelProvider(requireActivity())[DashboardTimesViewModel::class.java]
    }

    /**
     * These three values are read from preferences in onCreate. Missing keys leave "" and 0, which
     * are then sent with every request.
     */
    internal var appAccessToken: String = ""

    internal var activityId = 0

    internal var activityType: String = ""

    /**
     * Working copy of the day's intervals. TimeShiftsAdapter holds this same list, so every add or
     * remove must be followed by a notify call. saveChanges assigns this list by reference, so the
     * saved day shares it afterwards.
     */
    internal val tempTimeShifts: MutableList<ScheduleTimeInterval> = mutableListOf()

    /**
     * Snapshot taken when the list is loaded, held as separate interval objects. isShiftsChanged
     * compares against it, and it is not updated after loading.
     */
    private val actualTimeShifts: MutableList<ScheduleTimeInterval> = mutableListOf()

    /**
     * Message from the last successful store response; it is shown once the dashboard refresh
     * completes.
     */
    private var scheduleStoreMessage: String? = null

    /**
     * Kept so that a new message cancels the previous toast instead of queuing behind it.
     */
    private var toast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are absent only when the fragment was not built through newInstance.
        arguments?.let {
            dayPosition = it.getInt(DAY_POSITION)
        }

        // Custom onBackPressedCallback
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Registered with this fragment as lifecycle owner, so the callback is active only
            // while the fragment is started and is removed when it is destroyed. Back then pops
            // this fragment rather than using the default handling.
            override fun handleOnBackPressed() {
                navBack()
            }
        })

        // Initialize SharedPreference
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        // getString is nullable, so null values collapse to "" just as a missing key does.
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""

        // Get scheduleShifts from scheduleIndexViewModel
        scheduleShifts = scheduleIndexViewModel.shifts.value ?: listOf()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentDayManagementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every call below indexes scheduleShifts with dayPosition. setTimeShiftsList must run
        // before the add, copy or save buttons are used, because it fills tempTimeShifts and
        // actualTimeShifts and installs the adapter.
        handleWindowInsetsListener(binding.root)
        // Set day title
        setDayName(scheduleShifts[dayPosition].weekDay)
        // Set status
        setStatus(scheduleShifts[dayPosition].timeShifts)
        // Set TimeShifts RecyclerView
        setTimeShiftsList(scheduleShifts[dayPosition].timeShifts)
        // Set addTimeShift visibility
        setAddTimeShiftVisibility(false)
        // Example: intervals [09:00-13:00, null-null] show the button, while [09:00-13:00,
        // 15:00-19:00] keep it hidden. Only an interval with both start and end null counts as a
        // free slot.
        for (timeShift in scheduleShifts[dayPosition].timeShifts) { // If there are shifts without start/end time show addTimeShift button
            if (timeShift.start == null && timeShift.end == null) {
                setAddTimeShiftVisibility(true)
                break
            }
        }

        // Observe scheduleUpdate
        observingScheduleStore()
        // LiveData delivers to these observers only once the view lifecycle is started, after this
        // method returns. loadingDialog, created a few lines below, is therefore ready before any
        // observer can dismiss it.
        observeScheduleIndex()
        // Observe dashboardTime
        observeDashboardTime()
        // Set loading dialog
        setLoadingDialog()

        // Back
        binding.viewBack.setOnClickListener {
            navBack()
        }
        // Add TimeShift Button
        binding.addTimeShift.setOnClickListener {
            addTimeShift()
        }
        // Save changes
        binding.saveChanges.setOnClickListener {
            // saveChanges must run before updateSchedule, because the request is built from
            // scheduleShifts rather than from tempTimeShifts.
            confirmChangesDialog {
                saveChanges()
                updateSchedule()
            }
        }
        // Copy TimeShifts
        binding.copyTimeShifts.setOnClickListener {
            // Unsaved edits trigger a prompt to save them before copying; otherwise the copy sheet
            // opens at once.
            if (isShiftsChanged(tempTimeShifts, actualTimeShifts)) {
                confirmChanges()
            } else {
                showCopyTimeDialog()
            }
        }

        // Reset time
        binding.resetTime.setOnClickListener {
            TransitionManager.beginDelayedTransition(binding.constraintLayout, AutoTransition())
            // Clearing the working list and saving sends the day with no intervals, so
            // setScheduleUpdateRequest marks it "off" with null times.
            confirmChangesDialog {
                tempTimeShifts.clear()
                saveChanges()
                updateSchedule()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    private fun handleWindowInsetsListener(rootView: View) {
        // Moves the bottom placeholder above the system bars by using their bottom inset as a
        // margin. The insets are returned unconsumed, so other views still receive them.
        ViewHelper.setWindowInsetsListener(view = rootView) { v, insets ->
            val systemBarsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            val systemBarsInsets = systemBarsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.bottomNavigationBarPlaceholder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = systemBarsInsets.bottom
            }
            insets
        }
    }

    private fun setDayName(dayName: String) {
        binding.title.text = dayName
        binding.day.text = dayName
    }

    /**
     * The status defaults to closed in red and switches to open in green as soon as one interval
     * has both a start and an end; an empty list stays closed.
     */
    private fun setStatus(timeShifts: List<ScheduleTimeInterval>){
        binding.status.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_ff3b))
        binding.status.text = resources.getString(R.string.close)
        for (item in timeShifts) {
            if (item.start != null && item.end != null) {
                binding.status.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_40b4))
                binding.status.text = resources.getString(R.string.open)
                break
            }
        }
    }

    /**
     * GONE removes the button from the layout, so it takes no space when hidden.
     */
    internal fun setAddTimeShiftVisibility(visibility: Boolean) {
        if (visibility) {
            binding.addTimeShift.visibility = View.VISIBLE
        } else {
            binding.addTimeShift.visibility = View.GONE
        }
    }

    private fun observingScheduleStore() {
        // Any status other than "success", including a response with no data, takes the error
        // path. That path toasts the server error when ViewHelper finds one and dismisses the
        // loader. On success the loader stays up while the schedule is refetched, and timesUpdated
        // lets the next two observers continue the chain.
        scheduleUpdateViewModel.scheduleUpdate.observe(viewLifecycleOwner) { response ->
            // Reset scheduleStoreMessage
            scheduleStoreMessage = null
            // Handle error
            if (response.data?.status != "success") {
                ViewHelper.fetchServerError(response, response.data?.message)?.let { error ->
                    showToastMessage(error)
                }
                loadingDialog.dismiss()
            } else {
                // Set scheduleStoreMessage
                scheduleStoreMessage = response.data?.message
                // Refresh Schedule
                timesUpdated = true
                scheduleIndexViewModel.fetchSchedule(appAccessToken, activityType, activityId)
            }
        }
    }

    private fun observeScheduleIndex() {
        // The fetched schedule itself is not read here; its arrival only triggers the dashboard
        // refresh, and only while timesUpdated is set.
        scheduleIndexViewModel.schedule.observe(viewLifecycleOwner) { response ->
            if (timesUpdated){
                // Refresh DashboardTimes
                dashboardTimesViewModel.dashboardTimes(appAccessToken, activityId)
            }
        }
    }

    private fun observeDashboardTime() {
        // Last step of the save chain. It dismisses the loader, toasts the stored message, updates
        // the status and shows the pending dialog. It then clears timesUpdated before leaving, so
        // a later emission does not repeat the steps.
        dashboardTimesViewModel.dashboardTimesLiveData.observe(viewLifecycleOwner) { response ->
            if (timesUpdated){
                // Dismiss loading dialog
                loadingDialog.dismiss()
                // Show message
                scheduleStoreMessage?.let { showToastMessage(it) }
                 // Set status
                setStatus(tempTimeShifts)
                // Show pending dialog
                showPendingDialog()
                timesUpdated = false
                navBack()
            }
        }
    }

    private fun addTimeShift() {
        // At most two intervals, matching the morning and evening slots in the request. A new
        // interval starts and ends at the current time, for example "14:05"-"14:05". Adding the
        // second hides the add button, and the whole adapter is refreshed because it shares
        // tempTimeShifts.
        if (tempTimeShifts.size < 2) {
            // Length of tempTimeShifts < 2 (timeShift quantity limited to 2)
            val currentTime = Calendar.getInstance().time
            val startTime = dateFormat.format(currentTime)
            val endTime = dateFormat.format(currentTime)
            tempTimeShifts.add(ScheduleTimeInterval(startTime, endTime))
            TransitionManager.beginDelayedTransition(binding.constraintLayout, AutoTransition())
            if (tempTimeShifts.size == 2){
                // If added shift is the second
                setAddTimeShiftVisibility(false)
            }
            val timeShiftsAdapter = binding.timeShiftsList.adapter as TimeShiftsAdapter
            timeShiftsAdapter.notifyDataSetChanged()
        }
    }

    private fun showCopyTimeDialog() {
        // Nothing is shown when the fragment is detached and has no context. The sheet is forced
        // to the expanded state so the whole day list is visible.
        context?.let { context ->
            val dialog = BottomSheetDialog(context)

            val copyTimeBinding = DialogCopyTimeBinding.inflate(LayoutInflater.from(context))

            dialog.apply {
                setContentView(copyTimeBinding.root)

                // Retrieve the BottomSheetBehavior
                val bottomSheetBehavior =
                    BottomSheetBehavior.from(copyTimeBinding.root.parent as View)

                // Expand the dialog vertically
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                // The day list, adapter and listeners are set up when the sheet appears. Each
                // DayPicking is built from one scheduleShifts entry, so list indexes match week
                // positions.
                setOnShowListener {

                    // Create a list of all days of the week, the current day is preselected and not interactive
                    val days = scheduleShifts.mapIndexed { index, shift ->
                        DayPicking(
                            shift.weekDay,
                            dayPosition == index,
                            dayPosition != index,
                        )
                    }

                    copyTimeBinding.rvDays.layoutManager = LinearLayoutManager(context)
                    // The select-all box counts only interactive days, so the current day, which
                    // is always selected and not interactive, does not affect it.
                    copyTimeBinding.rvDays.adapter = DaysPickerAdapter(days, object : DaysPickerAdapter.OnItemClickListener {
                        override fun onItemClicked(position: Int) {
                            // Keep the select all checkbox in sync with the picked days
                            copyTimeBinding.checkboxSelectAll.isChecked =
                                days.filter { it.interactive }.all { it.selected }
                        }
                    })
                    copyTimeBinding.rvDays.addItemDecoration(DayPickerDecoration(context))

                    //Select all checkbox listener
                    copyTimeBinding.checkboxSelectAll.setOnClickListener {
                        // Select-all writes the box's new checked state into every interactive day
                        // and refreshes those rows; the current day is left as it is.
                        days.forEachIndexed { index, _ ->
                            if (days[index].interactive) {
                                days[index].selected = copyTimeBinding.checkboxSelectAll.isChecked
                                (copyTimeBinding.rvDays.adapter as DaysPickerAdapter).notifyItemChanged(index)
                            }
                        }
                    }

                    // Confirm button click handling
                    copyTimeBinding.btnConfirm.setOnClickListener {
                        // The tempTimeShifts list itself, not a copy, is assigned to each chosen
                        // day; saveChanges then assigns it to the current day. Those days share
                        // one list and its interval objects until the schedule is refetched. The
                        // request sent covers the whole week.
                        days.forEachIndexed { index, item ->
                            if (item.selected && item.interactive) {
                                // Update selected days with tempTimeShifts
                                scheduleShifts[index].timeShifts = tempTimeShifts
                            }
                        }
                        // Save changes
                        saveChanges()
                        // Update schedule
                        updateSchedule()
                        dismiss()
                    }

                    //Cancel button click handling
                    copyTimeBinding.cancel.setOnClickListener {
                        dismiss()
                    }
                }

                //Show dialog
                show()
            }
        }
    }

    private fun setTimeShiftsList(timeShifts: List<ScheduleTimeInterval>) {
        // Only intervals with a start are kept, each copied twice into new objects, so edits to
        // tempTimeShifts never reach actualTimeShifts. Example: [09:00-13:00, null-null] yields
        // one entry in each list.
        for (item in timeShifts) { // Filter only useful shifts
            item.start?.let {
                tempTimeShifts.add(ScheduleTimeInterval(item.start, item.end))
                actualTimeShifts.add(ScheduleTimeInterval(item.start, item.end))
            }

        }

        // The adapter holds tempTimeShifts directly, so the callbacks below change that list and
        // the rows read the change after a notify.
        val timeShiftsAdapter = TimeShiftsAdapter(tempTimeShifts, onShiftDeleteListener = object : TimeShiftsAdapter.OnShiftDeleteListener {
            override fun onShiftDeleted(position: Int) {
                TransitionManager.beginDelayedTransition(binding.constraintLayout, AutoTransition())
                // Removing an interval brings the count below two, so the add button becomes
                // available again.
                tempTimeShifts.removeAt(position)
                if (tempTimeShifts.size < 2) {
                    setAddTimeShiftVisibility(true)
                }
                val timeShiftsAdapter = binding.timeShiftsList.adapter as TimeShiftsAdapter
                timeShiftsAdapter.notifyDataSetChanged()
            }

        }, onStartViewClickListener = object : TimeShiftsAdapter.OnStartViewClickListener {
            override fun onStartViewClicked(position: Int) {
                TransitionManager.beginDelayedTransition(binding.constraintLayout, AutoTransition())
                // The row is looked up as a child of the RecyclerView at this position. An open
                // start picker is simply closed. Otherwise the row's end picker is closed and
                // showStartPicker opens the start picker in this row only.
                if (binding.timeShiftsList[position].findViewById<View>(R.id.start_picker_view).isVisible) {
                    // "Start View" is visible [invisible]
                    startViewVisibility(position, false)
                } else { // "Start View" is invisible [visible]
                    endViewVisibility(position, false)
                    showStartPicker(position)
                }
            }
        }, onEndViewClickListener = object : TimeShiftsAdapter.OnEndViewClickListener {
            override fun onEndViewClicked(position: Int) {
                TransitionManager.beginDelayedTransition(binding.constraintLayout, AutoTransition())
                // Mirror of the start case: an open end picker is closed; otherwise the start
                // picker is closed and only this row's end picker is opened.
                if (binding.timeShiftsList[position].findViewById<View>(R.id.end_picker_view).isVisible){
                // "End View" is visible [invisible]
                    endViewVisibility(position, false)
                } else { // "End View" is invisible [visible]
                    startViewVisibility(position, false)
                    showEndPicker(position)
                }
            }
        }, onStartTimeChangeListener = object : TimeShiftsAdapter.OnStartTimeChangeListener {
            override fun onStartTimeChanged(newTime: String, position: Int) {
                // Picker changes are written straight into the working interval and reach the
                // server only after a save.
                tempTimeShifts[position].start = newTime
            }
        }, onEndTimeChangeListener = object : TimeShiftsAdapter.OnEndTimeChangeListener {
            override fun onEndTimeChanged(newTime: String, position: Int) {
                tempTimeShifts[position].end = newTime
            }
        })
        binding.timeShiftsList.adapter = timeShiftsAdapter
        binding.timeShiftsList.layoutManager = LinearLayoutManager(context)
        binding.timeShiftsList.setHasFixedSize(true)
        // Adds TimeShiftDecoration to the interval list.
        binding.timeShiftsList.addItemDecoration(TimeShiftDecoration())
    }

    private fun showStartPicker(position: Int) {
        // Walks every row child. The start picker group is visible only in the tapped row, and
        // every end picker group is hidden, so at most one picker is open on the screen.
        for (i in 0 until binding.timeShiftsList.childCount) {
            val startPickerView = binding.timeShiftsList[i].findViewById<View>(R.id.start_picker_view)
            val startSelectionView = binding.timeShiftsList[i].findViewById<View>(R.id.start_selection_view)
            val startHourPicker = binding.timeShiftsList[i].findViewById<NumberPicker>(R.id.start_hour_picker)
            val startMinutePicker = binding.timeShiftsList[i].findViewById<NumberPicker>(R.id.start_minute_picker)
            val startPickersSeparator = binding.timeShiftsList[i].findViewById<TextView>(R.id.start_pickers_separator)

            val endPickerView = binding.timeShiftsList[i].findViewById<View>(R.id.end_picker_view)
            val endSelectionView = binding.timeShiftsList[i].findViewById<View>(R.id.end_selection_view)
            val endHourPicker = binding.timeShiftsList[i].findViewById<NumberPicker>(R.id.end_hour_picker)
            val endMinutePicker = binding.timeShiftsList[i].findViewById<NumberPicker>(R.id.end_minute_picker)
            val endPickersSeparator = binding.timeShiftsList[i].findViewById<TextView>(R.id.end_pickers_separator)

            if (i == position){
                startPickerView.visibility = View.VISIBLE
                startSelectionView.visibility = View.VISIBLE
                startHourPicker.visibility = View.VISIBLE
                startMinutePicker.visibility = View.VISIBLE
                startPickersSeparator.visibility = View.VISIBLE
            } else {
                startPickerView.visibility = View.GONE
                startSelectionView.visibility = View.GONE
                startHourPicker.visibility = View.GONE
                startMinutePicker.visibility = View.GONE
                startPickersSeparator.visibility = View.GONE
            }
            endPickerView.visibility = View.GONE
            endSelectionView.visibility = View.GONE
            endHourPicker.visibility = View.GONE
            endMinutePicker.visibility = View.GONE
            endPickersSeparator.visibility = View.GONE

        }
    }

    private fun showEndPicker(position: Int) {
        // Same walk as showStartPicker with the roles swapped: only the tapped row's end group is
        // shown and every start group is hidden.
        for (i in 0 until binding.timeShiftsList.childCount) {
            val startPickerView = binding.timeShiftsList[i].findViewById<View>(R.id.start_picker_view)
            val startSelectionView = binding.timeShiftsList[i].findViewById<View>(R.id.start_selection_view)
            val startHourPicker = binding.timeShiftsList[i].findViewById<NumberPicker>(R.id.start_hour_picker)
            val startMinutePicker = binding.timeShiftsList[i].findViewById<NumberPicker>(R.id.start_minute_picker)
            val startPickersSeparator = binding.timeShiftsList[i].findViewById<TextView>(R.id.start_pickers_separator)

            val endPickerView = binding.timeShiftsList[i].findViewById<View>(R.id.end_picker_view)
            val endSelectionView = binding.timeShiftsList[i].findViewById<View>(R.id.end_selection_view)
            val endHourPicker = binding.timeShiftsList[i].findViewById<NumberPicker>(R.id.end_hour_picker)
            val endMinutePicker = binding.timeShiftsList[i].findViewById<NumberPicker>(R.id.end_minute_picker)
            val endPickersSeparator = binding.timeShiftsList[i].findViewById<TextView>(R.id.end_pickers_separator)

            if (i == position){
                endPickerView.visibility = View.VISIBLE
                endSelectionView.visibility = View.VISIBLE
                endHourPicker.visibility = View.VISIBLE
                endMinutePicker.visibility = View.VISIBLE
                endPickersSeparator.visibility = View.VISIBLE
            } else {
                endPickerView.visibility = View.GONE
                endSelectionView.visibility = View.GONE
                endHourPicker.visibility = View.GONE
                endMinutePicker.visibility = View.GONE
                endPickersSeparator.visibility = View.GONE
            }
            startPickerView.visibility = View.GONE
            startSelectionView.visibility = View.GONE
            startHourPicker.visibility = View.GONE
            startMinutePicker.visibility = View.GONE
            startPickersSeparator.visibility = View.GONE

        }
    }

    /**
     * Shows or hides all five start-picker views of one row together, so they never get out of
     * step.
     */
    private fun startViewVisibility(position: Int, visible: Boolean) {
        val startPickerView = binding.timeShiftsList[position].findViewById<View>(R.id.start_picker_view)
        val startSelectionView = binding.timeShiftsList[position].findViewById<View>(R.id.start_selection_view)
        val startHourPicker = binding.timeShiftsList[position].findViewById<NumberPicker>(R.id.start_hour_picker)
        val startMinutePicker = binding.timeShiftsList[position].findViewById<NumberPicker>(R.id.start_minute_picker)
        val startPickersSeparator = binding.timeShiftsList[position].findViewById<TextView>(R.id.start_pickers_separator)

        if (visible){
            startPickerView.visibility = View.VISIBLE
            startSelectionView.visibility = View.VISIBLE
            startHourPicker.visibility = View.VISIBLE
            startMinutePicker.visibility = View.VISIBLE
            startPickersSeparator.visibility = View.VISIBLE
        } else {
            startPickerView.visibility = View.GONE
            startSelectionView.visibility = View.GONE
            startHourPicker.visibility = View.GONE
            startMinutePicker.visibility = View.GONE
            startPickersSeparator.visibility = View.GONE
        }
    }

    /**
     * End-picker counterpart of startViewVisibility.
     */
    private fun endViewVisibility(position: Int, visible: Boolean) {
        val endPickerView = binding.timeShiftsList[position].findViewById<View>(R.id.end_picker_view)
        val endSelectionView = binding.timeShiftsList[position].findViewById<View>(R.id.end_selection_view)
        val endHourPicker = binding.timeShiftsList[position].findViewById<NumberPicker>(R.id.end_hour_picker)
        val endMinutePicker = binding.timeShiftsList[position].findViewById<NumberPicker>(R.id.end_minute_picker)
        val endPickersSeparator = binding.timeShiftsList[position].findViewById<TextView>(R.id.end_pickers_separator)

        if (visible){
            endPickerView.visibility = View.VISIBLE
            endSelectionView.visibility = View.VISIBLE
            endHourPicker.visibility = View.VISIBLE
            endMinutePicker.visibility = View.VISIBLE
            endPickersSeparator.visibility = View.VISIBLE
        } else {
            endPickerView.visibility = View.GONE
            endSelectionView.visibility = View.GONE
            endHourPicker.visibility = View.GONE
            endMinutePicker.visibility = View.GONE
            endPickersSeparator.visibility = View.GONE
        }
    }

    internal fun setScheduleUpdateRequest(): ScheduleStoreModelRequest {
        // Booleans
        val monIsOpen         = if (scheduleShifts[0].timeShifts.isNotEmpty() && scheduleShifts[0].timeShifts[0].start != null && scheduleShifts[0].timeShifts[0].end != null) "on" else "off"
        val tueIsOpen         = if (scheduleShifts[1].timeShifts.isNotEmpty() && scheduleShifts[1].timeShifts[0].start != null && scheduleShifts[1].timeShifts[0].end != null) "on" else "off"
        val wedIsOpen         = if (scheduleShifts[2].timeShifts.isNotEmpty() && scheduleShifts[2].timeShifts[0].start != null && scheduleShifts[2].timeShifts[0].end != null) "on" else "off"
        val thuIsOpen         = if (scheduleShifts[3].timeShifts.isNotEmpty() && scheduleShifts[3].timeShifts[0].start != null && scheduleShifts[3].timeShifts[0].end != null) "on" else "off"
        val friIsOpen         = if (scheduleShifts[4].timeShifts.isNotEmpty() && scheduleShifts[4].timeShifts[0].start != null && scheduleShifts[4].timeShifts[0].end != null) "on" else "off"
        val satIsOpen         = if (scheduleShifts[5].timeShifts.isNotEmpty() && scheduleShifts[5].timeShifts[0].start != null && scheduleShifts[5].timeShifts[0].end != null) "on" else "off"
        val sunIsOpen         = if (scheduleShifts[6].timeShifts.isNotEmpty() && scheduleShifts[6].timeShifts[0].start != null && scheduleShifts[6].timeShifts[0].end != null) "on" else "off"
        // Monday shifts
        val monFirstShiftOpen = if (scheduleShifts[0].timeShifts.isNotEmpty()) formatTime(scheduleShifts[0].timeShifts[0].start) ?: "" else null
        val monFirstShiftClose= if (scheduleShifts[0].timeShifts.isNotEmpty()) formatTime(scheduleShifts[0].timeShifts[0].end) ?: "" else null
        // Evening values are sent only when a second interval exists and are null otherwise; every
        // time passes through formatTime.
        val monSecondShiftOpen= if (scheduleShifts[0].timeShifts.size > 1) formatTime(scheduleShifts[0].timeShifts[1].start) else null
        val monSecondShiftClose=if (scheduleShifts[0].timeShifts.size > 1) formatTime(scheduleShifts[0].timeShifts[1].end) else null
        // Tuesday shifts
        val tueFirstShiftOpen = if (scheduleShifts[1].timeShifts.isNotEmpty()) formatTime(scheduleShifts[1].timeShifts[0].start) else null
        val tueFirstShiftClose= if (scheduleShifts[1].timeShifts.isNotEmpty()) formatTime(scheduleShifts[1].timeShifts[0].end) else null
        val tueSecondShiftOpen= if (scheduleShifts[1].timeShifts.size > 1) formatTime(scheduleShifts[1].timeShifts[1].start) else null
        val tueSecondShiftClose=if (scheduleShifts[1].timeShifts.size > 1) formatTime(scheduleShifts[1].timeShifts[1].end) else null
        // Wednesday shifts
        val wedFirstShiftOpen = if (scheduleShifts[2].timeShifts.isNotEmpty()) formatTime(scheduleShifts[2].timeShifts[0].start) else null
        val wedFirstShiftClose= if (scheduleShifts[2].timeShifts.isNotEmpty()) formatTime(scheduleShifts[2].timeShifts[0].end) else null
        val wedSecondShiftOpen= if (scheduleShifts[2].timeShifts.size > 1) formatTime(scheduleShifts[2].timeShifts[1].start) else null
        val wedSecondShiftClose=if (scheduleShifts[2].timeShifts.size > 1) formatTime(scheduleShifts[2].timeShifts[1].end) else null
        // Thursday shifts
        val thuFirstShiftOpen = if (scheduleShifts[3].timeShifts.isNotEmpty()) formatTime(scheduleShifts[3].timeShifts[0].start) else null
        val thuFirstShiftClose= if (scheduleShifts[3].timeShifts.isNotEmpty()) formatTime(scheduleShifts[3].timeShifts[0].end) else null
        val thuSecondShiftOpen= if (scheduleShifts[3].timeShifts.size > 1) formatTime(scheduleShifts[3].timeShifts[1].start) else null
        val thuSecondShiftClose=if (scheduleShifts[3].timeShifts.size > 1) formatTime(scheduleShifts[3].timeShifts[1].end) else null
        // Friday shifts
        val friFirstShiftOpen = if (scheduleShifts[4].timeShifts.isNotEmpty()) formatTime(scheduleShifts[4].timeShifts[0].start) else null
        val friFirstShiftClose= if (scheduleShifts[4].timeShifts.isNotEmpty()) formatTime(scheduleShifts[4].timeShifts[0].end) else null
        val friSecondShiftOpen= if (scheduleShifts[4].timeShifts.size > 1) formatTime(scheduleShifts[4].timeShifts[1].start) else null
        val friSecondShiftClose=if (scheduleShifts[4].timeShifts.size > 1) formatTime(scheduleShifts[4].timeShifts[1].end) else null
        // Saturday shifts
        val satFirstShiftOpen = if (scheduleShifts[5].timeShifts.isNotEmpty()) formatTime(scheduleShifts[5].timeShifts[0].start) else null
        val satFirstShiftClose= if (scheduleShifts[5].timeShifts.isNotEmpty()) formatTime(scheduleShifts[5].timeShifts[0].end) else null
        val satSecondShiftOpen= if (scheduleShifts[5].timeShifts.size > 1) formatTime(scheduleShifts[5].timeShifts[1].start) else null
        val satSecondShiftClose=if (scheduleShifts[5].timeShifts.size > 1) formatTime(scheduleShifts[5].timeShifts[1].end) else null
        // Sunday shifts
        val sunFirstShiftOpen = if (scheduleShifts[6].timeShifts.isNotEmpty()) formatTime(scheduleShifts[6].timeShifts[0].start) else null
        val sunFirstShiftClose= if (scheduleShifts[6].timeShifts.isNotEmpty()) formatTime(scheduleShifts[6].timeShifts[0].end) else null
        val sunSecondShiftOpen= if (scheduleShifts[6].timeShifts.size > 1) formatTime(scheduleShifts[6].timeShifts[1].start) else null
        val sunSecondShiftClose=if (scheduleShifts[6].timeShifts.size > 1) formatTime(scheduleShifts[6].timeShifts[1].end) else null

        return ScheduleStoreModelRequest(
            monday           = monIsOpen,
            mondayMorningOpenAt   = monFirstShiftOpen,
            mondayMorningCloseAt  = monFirstShiftClose,
            mondayEveningOpenAt  = monSecondShiftOpen,
            mondayEveningCloseAt = monSecondShiftClose,
            tuesday          = tueIsOpen,
            tuesdayMorningOpenAt  = tueFirstShiftOpen,
            tuesdayMorningCloseAt = tueFirstShiftClose,
            tuesdayEveningOpenAt = tueSecondShiftOpen,
            tuesdayEveningCloseAt= tueSecondShiftClose,
            wednesday        = wedIsOpen,
            wednesdayMorningOpenAt= wedFirstShiftOpen,
            wednesdayMorningCloseAt=wedFirstShiftClose,
            wednesdayEveningOpenAt=wedSecondShiftOpen,
            wednesdayEveningCloseAt=wedSecondShiftClose,
            thursday          =thuIsOpen,
            thursdayMorningOpenAt  =thuFirstShiftOpen,
            thursdayMorningCloseAt =thuFirstShiftClose,
            thursdayEveningOpenAt =thuSecondShiftOpen,
            thursdayEveningCloseAt=thuSecondShiftClose,
            friday           = friIsOpen,
            fridayMorningOpenAt   = friFirstShiftOpen,
            fridayMorningCloseAt  = friFirstShiftClose,
            fridayEveningOpenAt  = friSecondShiftOpen,
            fridayEveningCloseAt = friSecondShiftClose,
            saturday         = satIsOpen,
            saturdayMorningOpenAt = satFirstShiftOpen,
            saturdayMorningCloseAt= satFirstShiftClose,
            saturdayEveningOpenAt= satSecondShiftOpen,
            saturdayEveningCloseAt=satSecondShiftClose,
            sunday           = sunIsOpen,
            sundayMorningOpenAt   = sunFirstShiftOpen,
            sundayMorningCloseAt  = sunFirstShiftClose,
            sundayEveningOpenAt  = sunSecondShiftOpen,
            sundayEveningCloseAt = sunSecondShiftClose
        )
    }

    /**
     * Shown before copying when there are unsaved edits. Saving here only writes the edits into
     * scheduleShifts; no request is sent until the copy sheet confirms. Cancel closes the dialog
     * without opening the sheet.
     */
    private fun confirmChanges() {
        // Dialog for confirm changes
        val dialog = Dialog(requireContext())
        val dialogBinding = DialogSaveChangesBinding.inflate(LayoutInflater.from(context))

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        // The dialog is 90% of the screen width, so a 1080 px screen gives 972 px.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        // Save changes dialog view onClick
        dialogBinding.viewSaveChanges.setOnClickListener {
            // Saving first lets the copy sheet's confirm send the edited current day along with
            // the copied days.
            saveChanges()
            showCopyTimeDialog()
            dialog.dismiss()
        }

        //Cancel dialog view onClick
        dialogBinding.viewCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Runs behaviour only when Confirm is tapped, then closes. Without an attached activity no
     * dialog appears and behaviour never runs.
     */
    private fun confirmChangesDialog(behaviour: () -> Unit){
        activity?.let {
            val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(it))
            val dialog = Dialog(it)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

            dialogBinding.icon.setImageResource(R.drawable.ic_question_circle)

            dialogBinding.title.text = resources.getString(R.string.confirm_changes)

            dialogBinding.info.visibility = View.GONE

            dialogBinding.confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(it, R.color.green_40b4))
            dialogBinding.confirm.text = resources.getString(R.string.confirm)
            dialogBinding.confirm.setOnClickListener {
                behaviour()
                dialog.dismiss()
            }

            dialogBinding.cancel.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * Informational dialog with only a close button. Nothing dismisses it when navBack runs
     * afterwards, so it stays over the previous screen until the user closes it.
     */
    private fun showPendingDialog(){
        activity?.let {
            val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(it))
            val dialog = Dialog(it)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

            dialogBinding.icon.setImageResource(R.drawable.ic_clock_46w_46h)
            dialogBinding.title.text = resources.getString(R.string.editing)
            dialogBinding.info.text = resources.getString(R.string.editing_pending)

            dialogBinding.confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(it, R.color.purple_6b))
            dialogBinding.confirm.text = resources.getString(R.string.close_dialog)
            dialogBinding.cancel.visibility = View.GONE
            dialogBinding.confirm.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * The loader is not cancelable and is dismissed only by the store or dashboard observers. The
     * request is built from scheduleShifts at call time, so any saveChanges must come first.
     */
    internal fun updateSchedule() { // Show loading dialog -> Update schedule
        loadingDialog.show()
        scheduleUpdateViewModel.updateSchedule(appAccessToken, activityType, activityId, setScheduleUpdateRequest())
    }

    internal fun saveChanges() {
        // Assigns the working list itself, so the saved day and tempTimeShifts stay the same list
        // object.
        scheduleShifts[dayPosition].timeShifts = tempTimeShifts
    }

    /**
     * Cancelling the previous toast keeps rapid errors from stacking up.
     */
    private fun showToastMessage(message: String) {
        // Clear previous toast
        toast?.cancel()
        // Show new toast
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    private fun formatTime(time: String?): String? {
        // Null passes through as null. Otherwise the text must split on ":" into at least two
        // integer parts, or toInt or the index access throws. Example: "9:5" becomes "09:05", and
        // "14:30:00" becomes "14:30".
        if (time == null) return null
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, time.split(":")[0].toInt()) // Set hour
        calendar.set(Calendar.MINUTE, time.split(":")[1].toInt()) // Set minute
        val currentTime = calendar.time
        val dateFormat = SimpleDateFormat("HH:mm", Locale("it"))
        return dateFormat.format(currentTime)
    }

    /**
     * Pops the top entry of the fragment manager hosting this fragment; the back callback and the
     * save chain both use it.
     */
    private fun navBack() {
        parentFragmentManager.popBackStack()
    }

    private fun setLoadingDialog(){
        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable, so back presses and outside taps cannot close it while a request is in
        // flight.
        loadingDialog.setCancelable(false)
    }

    /**
     * Different sizes count as changed; otherwise start and end strings are compared pair by pair.
     * Example: temp [09:00-13:00] against actual [09:00-12:00] returns true.
     */
    private fun isShiftsChanged(tempShifts: List<ScheduleTimeInterval>, actualShifts: List<ScheduleTimeInterval>): Boolean {
        // Check if sizes of lists are different
        if (tempShifts.size != actualShifts.size) return true
        // Check if any element of tempShifts is different from the corresponding element of actualShifts
        for ((index, temp) in tempShifts.withIndex()) {
            if (temp.start != actualShifts[index].start || temp.end != actualShifts[index].end) {
                return true
            }
        }
        return false
    }
}
