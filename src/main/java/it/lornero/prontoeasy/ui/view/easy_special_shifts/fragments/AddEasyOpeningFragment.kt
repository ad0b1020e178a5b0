/*
 * Lets the user open for a set time from now until a chosen end time, then sends that time span to
 * the server. A wheel of preset lengths (30 minutes to 4 hours, plus a manual entry) drives the
 * shown end time in openTime, and the hour and minute wheels take over when the manual entry is
 * picked. Main-looper handlers debounce the wheel events, refresh the preset-based time each
 * minute, and push manual times that are too close to now out to 30 minutes ahead. On confirm, the
 * store call's LiveData result refreshes the special shift list and the dashboard times. The
 * dashboard reply then shows a pending dialog and pops the fragment.
 */
package it.lornero.prontoeasy.ui.view.easy_special_shifts.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager

import com.shawnlin.numberpicker.NumberPicker

import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.easy_special_shifts.EasySpecialShiftModelRequest
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.FragmentAddEasyOpeningBinding
import it.lornero.prontoeasy.ui.viewmodel.DashboardTimesViewModel
import it.lornero.prontoeasy.ui.viewmodel.EasySpecialShiftViewModel
import it.lornero.prontoeasy.ui.viewmodel.ReshapeBottomNavigationBarViewModel
import it.lornero.prontoeasy.ui.viewmodel.overriding_hours.SpecialShiftIndexViewModel
import it.lornero.prontoeasy.utils.ViewHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.ceil

class AddEasyOpeningFragment : Fragment() {

    private var _binding: FragmentAddEasyOpeningBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; any access outside that window throws on
     * the null backing field.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so its store result is not shared. The three view models below are
     * activity-scoped and shared with other screens.
     */
    private val easySpecialShiftViewModel: EasySpecialShiftViewModel by lazy {
        ViewModelProvider(this)[EasySpecialShiftViewModel::class.java]
    }

    private val dashboardTimesViewModel: DashboardTimesViewModel by lazy {
        ViewModelProvider(requireActivity())[DashboardTimesViewModel::class.java]
    }

    private val specialShiftIndexViewModel: SpecialShiftIndexViewModel by lazy {
        ViewModelProvider(requireActivity())[SpecialShiftIndexViewModel::class.java]
    }

    private val reshapeBottomNavigationBarViewModel: ReshapeBottomNavigationBarViewModel by lazy {
        ViewModelProvider(requireActivity())[ReshapeBottomNavigationBarViewModel::class.java]
    }

    private lateinit var sharedPreferences: SharedPreferences
    private var appAccessToken: String = ""
    /**
     * Read once in onCreate from shared preferences and passed with the token on every server
     * call; 0 and "" are what missing keys give.
     */
    private var activityId: Int = 0
    private var activityType: String = ""

    private lateinit var transition: AutoTransition
    /**
     * Set only after a successful store so that the next dashboard-times emission, and not any
     * earlier one, closes the screen.
     */
    private var timesUpdated: Boolean = false

    private lateinit var loadingDialog: Dialog
    private var toast: Toast? = null

    /**
     * timeIntervals holds the wheel labels and has one more entry than intervalsInMinutes: the
     * trailing manual entry, whose index equals intervalsInMinutes.size.
     */
    private lateinit var timeIntervals: MutableList<String>
    private lateinit var intervalsInMinutes: MutableList<Int>
    private var setManuallyIndex: Int = -1

    private lateinit var hours: MutableList<String>
    private lateinit var minutes: MutableList<String>

    private lateinit var dialog: Dialog

    /**
     * Debounces the interval wheel: runs 200 ms after a tap change or after scrolling stops, then
     * shows the manual pickers for the manual entry or hides them for any preset.
     */
    private val timePickerVisibilityHandler = Handler(Looper.getMainLooper())
    private val timePickerVisibilityThread: Runnable = Runnable {
        val selectionIndex = binding.intervalsPicker.value
        if (selectionIndex == intervalsInMinutes.size) {
            startLayoutAnimation()
            showTimePicker()
            hideEditTimeButton()
            scrollBottomHandler.removeCallbacks(scrollBottomThread)
            scrollBottomHandler.postDelayed(scrollBottomThread, 500)

            val currentTime = Calendar.getInstance()
            // Manual mode starts from now plus the first preset (30 minutes), e.g. at 10:05 the
            // pickers show 10:35.
            currentTime.add(Calendar.MINUTE, intervalsInMinutes[0])
            binding.minutePicker.value = SimpleDateFormat("m", Locale("it")).format(currentTime.time).toInt()
            binding.hourPicker.value = SimpleDateFormat("H", Locale("it")).format(currentTime.time).toInt()
            binding.openTime.text = SimpleDateFormat("HH:mm", Locale("it")).format(currentTime.time)
        } else {
            startLayoutAnimation()
            hideTimePicker()
            showEditTimeButton()
        }
        // Back to -1 so a later tap-driven value change (with no scroll events) posts this check
        // again from onValueChange.
        pickerScrollState = -1
    }

    // Moves the chosen time to 30 minutes from now when it falls within the next 30 minutes
    private val timePickerLastThirtyMinutesCheckerHandler = Handler(Looper.getMainLooper())
    private val timePickerLastThirtyMinutesCheckerThread: Runnable = Runnable {
        // Both instants share today's date and current seconds, so the difference truncates to
        // whole minutes. For example, at 10:00:40 with 10:30 chosen it is 29 min 20 s, which
        // becomes 29 and triggers the snap. A time earlier today gives a negative difference and
        // is left alone.
        val fromTime = Calendar.getInstance()
        val fromTime1 = fromTime.timeInMillis
        fromTime.set(Calendar.HOUR_OF_DAY, binding.openTime.text.split(":")[0].toInt())
        fromTime.set(Calendar.MINUTE, binding.openTime.text.split(":")[1].toInt())
        val toTime1 = fromTime.timeInMillis
        val diffInMillis: Long = toTime1 - fromTime1
        val diffInMinutes = (diffInMillis / 1000) / 60
        if (diffInMinutes in 0..29) {
            val thirtyMinutesFromNow = Calendar.getInstance()
            thirtyMinutesFromNow.add(Calendar.MINUTE, 30)
            binding.minutePicker.smoothScrollToPosition(SimpleDateFormat("m", Locale("it")).format(thirtyMinutesFromNow.time).toInt())
            binding.hourPicker.smoothScrollToPosition(SimpleDateFormat("H", Locale("it")).format(thirtyMinutesFromNow.time).toInt())
            binding.openTime.text = String.format("%02d:%02d", binding.hourPicker.value, binding.minutePicker.value)
        }
    }

    /**
     * Assigned in setOpenTime and setScrollBottom; onDetach removes both, so those setup calls
     * must have run before detach.
     */
    private lateinit var openTimeThread: Runnable
    private val openTimeHandler = Handler(Looper.getMainLooper())

    private val scrollBottomHandler = Handler(Looper.getMainLooper())
    private lateinit var scrollBottomThread: Runnable

    /**
     * -1 means no scroll is being tracked on the interval wheel; otherwise it holds the last
     * scroll state reported by its listener.
     */
    var pickerScrollState: Int = -1

    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = TransitionInflater.from(requireContext())
        val transition = inflater.inflateTransition(R.transition.slide_right)

        enterTransition = transition
        exitTransition = transition

        // All four values come from the same private preferences file; activityType and token fall
        // back to "" when absent.
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAddEasyOpeningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The setup order matters. setIntervalsPicker fills intervalsInMinutes and
        // setManuallyIndex, which setOpenTime reads. setTransition must precede any
        // startLayoutAnimation. setHours and setMinutes fill the lists that setPicker displays.
        handleWindowInsetsListener(binding.root)

        setLoadingDialog()
        setIntervalsPicker()
        setOpenTime()
        setTransition()
        setHours()
        setMinutes()
        setPicker(binding.hourPicker, hours, ::hourPickerChange)
        setPicker(binding.minutePicker, minutes, ::minutePickerChange)
        setScrollBottom()
        minutePickerScrollChange()
        hourPickerScrollChange()
        observingSpecialShiftStore()
        observeDashboardTime()

        binding.viewEdit.setOnClickListener {
            handleEditTimeButtonClick()
        }
        binding.viewYouOpenUntil.setOnClickListener {
            handleViewOpenUntilClick()
        }
        binding.viewBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        binding.viewConfirm.setOnClickListener {
            showConfirmDialog(binding.openTime.text.toString())
        }
    }

    /**
     * Restores edge-to-edge drawing with a transparent status bar. Removing the pending runnables
     * stops them from reaching the binding, which is already null after onDestroyView.
     */
    override fun onDetach() {
        super.onDetach()
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        requireActivity().window?.apply {
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.transparent)
        }
        timePickerVisibilityHandler.removeCallbacks(timePickerVisibilityThread)
        openTimeHandler.removeCallbacks(openTimeThread)
        timePickerLastThirtyMinutesCheckerHandler.removeCallbacks(timePickerLastThirtyMinutesCheckerThread)
        scrollBottomHandler.removeCallbacks(scrollBottomThread)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {
        // Keeps the placeholder above the system navigation bar by using the bottom system-bar
        // inset as its bottom margin.
        ViewHelper.setWindowInsetsListener(view) { v, insets ->
            val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            binding.bottomNavigationBarPlaceholder.apply {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                }
            }
            insets
        }
    }

    /**
     * Shared by startLayoutAnimation so every show or hide of the pickers and edit button animates
     * over 250 ms.
     */
    private fun setTransition() {
        transition = AutoTransition()
        transition.duration = 250
        transition.interpolator = DecelerateInterpolator()
    }

    private fun setIntervalsPicker() {
        timeIntervals = ArrayList()
        intervalsInMinutes = ArrayList()

        (0..60 step 15).forEach { i ->
            if (i == 30 || i == 45) {
                timeIntervals.add(String.format(resources.getString(R.string.minutes), i))
                intervalsInMinutes.add(i)
            }
        }
        (60..240 step 30).forEach { i ->
            intervalsInMinutes.add(i)
            timeIntervals.add(resources.getQuantityString(R.plurals.hours, ceil(i / 60F).toInt(), convertMinutesToHours(i)))
        }
        timeIntervals.add(resources.getString(R.string.set_manually))
        // With 2 + 7 presets this resolves to index 9, the same as intervalsInMinutes.size.
        setManuallyIndex = timeIntervals.indexOf(resources.getString(R.string.set_manually))
        val robotoFont = ResourcesCompat.getFont(requireContext(), R.font.roboto)
        binding.intervalsPicker.apply {
            wrapSelectorWheel = false
            wheelItemCount = 7
            minValue = 0
            maxValue = timeIntervals.size - 1
            // Index 5 selects 150 minutes as the initial preset.
            value = 5
            displayedValues = timeIntervals.toTypedArray()
            typeface = robotoFont
            setSelectedTypeface(robotoFont)
            setOnValueChangedListener(object : NumberPicker.OnValueChangeListener {
                override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
                    // The manual entry has no minutes behind it, so only preset indices rewrite
                    // the time here.
                    if (newVal < intervalsInMinutes.size) {
                        binding.openTime.text = SimpleDateFormat("HH:mm", Locale("it")).format(addIntervalToCurrentTime(intervalsInMinutes[newVal]))
                    }
                    // While a scroll is tracked, the idle callback in the scroll listener posts
                    // the check instead, so only changes outside a scroll post from here.
                    if (pickerScrollState == -1) {
                        timePickerVisibilityHandler.removeCallbacks(timePickerVisibilityThread)
                        timePickerVisibilityHandler.postDelayed(timePickerVisibilityThread, 200)
                    }
                    requireActivity().window.decorView.performHapticFeedback(HapticFeedbackConstants.GESTURE_END, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                }
            })
            setOnScrollListener { _: NumberPicker?, scrollState: Int ->
                pickerScrollState = scrollState
                // State 0 is idle; the visibility check waits until the wheel settles rather than
                // firing on every step it passes.
                if (scrollState == 0) {
                    timePickerVisibilityHandler.removeCallbacks(timePickerVisibilityThread)
                    timePickerVisibilityHandler.postDelayed(timePickerVisibilityThread, 200)
                }
            }
        }
    }

    private fun setOpenTime() {
        // Sets the shown time right away for a preset; in manual mode the pickers own the text.
        if (binding.intervalsPicker.value != setManuallyIndex) {
            binding.openTime.text = SimpleDateFormat("HH:mm", Locale("it")).format(addIntervalToCurrentTime(intervalsInMinutes[binding.intervalsPicker.value]))
        }
        val currentTime = Calendar.getInstance().time
        // First refresh at the next full minute, then every minute
        val delayDueActualMinute = (60 - SimpleDateFormat("s", Locale("it")).format(currentTime).toInt())
        openTimeThread = Runnable {
            if (binding.intervalsPicker.value != setManuallyIndex) {
                binding.openTime.text = SimpleDateFormat("HH:mm", Locale("it")).format(addIntervalToCurrentTime(intervalsInMinutes[binding.intervalsPicker.value]))
            }
            // Re-posts itself each time, so it runs until onDetach removes it.
            openTimeHandler.postDelayed(openTimeThread, 60000)
        }
        openTimeHandler.postDelayed(openTimeThread, (delayDueActualMinute * 1000).toLong())
    }

    private fun convertMinutesToHours(minutes: Int): String {
        // SimpleDateFormat parses leniently by default, so a count above 59 rolls into hours: 240
        // becomes 04:00.
        val time = SimpleDateFormat("mm", Locale("it")).parse("$minutes")
        return SimpleDateFormat("HH:mm", Locale("it")).format(time!!)
    }

    /**
     * Both time wheels wrap around; the callback rebuilds openTime from the two wheels on every
     * value change.
     */
    private fun setPicker(picker: NumberPicker, data: List<String>, valueChange: () -> Unit) {
        val robotoFont = ResourcesCompat.getFont(requireContext(), R.font.roboto)
        picker.apply {
            wrapSelectorWheel = true
            wheelItemCount = 7
            minValue = 0
            maxValue = data.size - 1
            displayedValues = data.toTypedArray()
            typeface = robotoFont
            setSelectedTypeface(robotoFont)
            setOnValueChangedListener { _: NumberPicker?, _: Int, _: Int ->
                valueChange.invoke()
                requireActivity().window.decorView.performHapticFeedback(HapticFeedbackConstants.GESTURE_END, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }
        }
    }

    private fun setHours() {
        hours = ArrayList()
        repeat(24) {
            hours.add(String.format("%02d", it))
        }
    }

    private fun setMinutes() {
        minutes = ArrayList()
        repeat(60) {
            minutes.add(String.format("%02d", it))
        }
    }

    private fun setTimePickers() {
        // Expects openTime in HH:mm form; the hour and minute strings map straight to wheel
        // indices since both lists start at 00.
        binding.hourPicker.value = binding.openTime.text.split(":")[0].toInt()
        binding.minutePicker.value = binding.openTime.text.split(":")[1].toInt()
    }

    private fun setScrollBottom() {
        scrollBottomThread = Runnable {
            scrollToBottom()
        }
    }

    private fun hourPickerChange() {
        // Both wheel callbacks read both wheels, so either change gives the full HH:mm, e.g. hour
        // 9 and minute 5 give 09:05.
        binding.openTime.text = String.format("%02d:%02d", hours[binding.hourPicker.value].toInt(), minutes[binding.minutePicker.value].toInt())
    }

    private fun minutePickerChange() {
        binding.openTime.text = String.format("%02d:%02d", hours[binding.hourPicker.value].toInt(), minutes[binding.minutePicker.value].toInt())
    }

    private fun minutePickerScrollChange() {
        // Both time wheels share one debounced runnable, so stopping either wheel runs the
        // 30-minute check once, 200 ms after it goes idle.
        binding.minutePicker.setOnScrollListener { _, scrollState ->
            if (scrollState == 0) {
                timePickerLastThirtyMinutesCheckerHandler.removeCallbacks(timePickerLastThirtyMinutesCheckerThread)
                timePickerLastThirtyMinutesCheckerHandler.postDelayed(timePickerLastThirtyMinutesCheckerThread, 200)
            }
        }
    }

    private fun hourPickerScrollChange() {
        binding.hourPicker.setOnScrollListener { _, scrollState ->
            if (scrollState == 0) {
                timePickerLastThirtyMinutesCheckerHandler.removeCallbacks(timePickerLastThirtyMinutesCheckerThread)
                timePickerLastThirtyMinutesCheckerHandler.postDelayed(timePickerLastThirtyMinutesCheckerThread, 200)
            }
        }
    }

    /**
     * Adds to the live clock, so the same interval gives a later time on each minute refresh.
     */
    private fun addIntervalToCurrentTime(intervalToAddInMinutes: Int): Date {
        val currentTime = Calendar.getInstance()
        currentTime.add(Calendar.MINUTE, intervalToAddInMinutes)
        return currentTime.time
    }

    private fun showTimePicker() {
        binding.timeSelectionView.visibility = View.VISIBLE
        binding.hourPicker.visibility = View.VISIBLE
        binding.minutePicker.visibility = View.VISIBLE
        binding.separatorColon.visibility = View.VISIBLE
    }

    private fun hideTimePicker() {
        binding.timeSelectionView.visibility = View.GONE
        binding.hourPicker.visibility = View.GONE
        binding.minutePicker.visibility = View.GONE
        binding.separatorColon.visibility = View.GONE
    }

    private fun showEditTimeButton() {
        binding.viewEdit.visibility = View.VISIBLE
        binding.icTimer.visibility = View.VISIBLE
        binding.edit.visibility = View.VISIBLE
    }

    private fun hideEditTimeButton() {
        binding.viewEdit.visibility = View.GONE
        binding.icTimer.visibility = View.GONE
        binding.edit.visibility = View.GONE
    }

    private fun startLayoutAnimation() {
        // Animates the layout changes made right after this call, so it must come before the
        // visibility changes.
        TransitionManager.beginDelayedTransition(binding.constraintLayout as ViewGroup, transition as Transition)
    }

    private fun scrollToBottom() {
        // Scrolls so the newly shown pickers come into view; it is posted 500 ms after they
        // appear.
        binding.scrollView.smoothScrollTo(0, binding.scrollView.bottom)
    }

    private fun handleEditTimeButtonClick() {
        // Only acts while the pickers are hidden; a second tap does nothing.
        if (binding.hourPicker.visibility == View.GONE) {
            startLayoutAnimation()
            showTimePicker()
            hideEditTimeButton()
            val currentTime = Calendar.getInstance()
            if (binding.intervalsPicker.value == intervalsInMinutes.size) {
                currentTime.add(Calendar.MINUTE, intervalsInMinutes[0])
            } else {
                currentTime.add(Calendar.MINUTE, intervalsInMinutes[binding.intervalsPicker.value])
            }
            // The pickers take the currently shown time, and the interval wheel then moves to the
            // manual entry so the per-minute refresh stops rewriting the text.
            setTimePickers()
            binding.intervalsPicker.value = intervalsInMinutes.size
            // Cancels any earlier scroll request so that only one scroll runs.
            scrollBottomHandler.removeCallbacks(scrollBottomThread)
            scrollBottomHandler.postDelayed(scrollBottomThread, 500)
        }
    }

    private fun handleViewOpenUntilClick() {
        // Tapping the open-until row collapses the manual pickers while they are shown, leaving
        // the chosen time in place.
        if (binding.hourPicker.visibility == View.VISIBLE) {
            startLayoutAnimation()
            hideTimePicker()
            showEditTimeButton()
        }
    }

    private fun showConfirmDialog(newOpeningTime: String) {
        // Replaces the field on each confirm tap; the confirm and cancel buttons dismiss the
        // dialog they were attached to.
        dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm)

        // The dialog spans 90% of the screen width and sizes its height to content.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        val titleLabel: TextView = dialog.findViewById(R.id.title)
        val infoLabel: TextView = dialog.findViewById(R.id.hint)
        val viewConfirm: View = dialog.findViewById(R.id.view_confirm)
        val viewCancel: View = dialog.findViewById(R.id.view_cancel)

        titleLabel.text = resources.getString(R.string.confirm_opening)
        val currentTime = Calendar.getInstance().time
        val openUntilTime = Calendar.getInstance()
        openUntilTime.set(Calendar.HOUR_OF_DAY, newOpeningTime.split(":")[0].toInt())
        openUntilTime.set(Calendar.MINUTE, newOpeningTime.split(":")[1].toInt())

        // A chosen time earlier today than now means the opening runs past midnight, so the
        // wording says until tomorrow.
        if (openUntilTime.time < currentTime) {
            infoLabel.text = String.format(resources.getString(R.string.open_from_now_until_tomorrow), newOpeningTime)
        } else {
            infoLabel.text = String.format(resources.getString(R.string.open_from_now_until), newOpeningTime)
        }

        viewConfirm.setOnClickListener {
            val currentTime = Calendar.getInstance()
            // The start is taken at confirm time, not when the dialog opened. endDate moves to
            // the next day when the end time is already past.
            val endTime = Calendar.getInstance()
            endTime.set(Calendar.HOUR_OF_DAY, binding.openTime.text.split(":")[0].toInt())
            endTime.set(Calendar.MINUTE, binding.openTime.text.split(":")[1].toInt())
            // For example, confirming at 23:10 with 01:00 chosen sends today's date and 23:10 as
            // start, and tomorrow's date with 01:00 as end.
            if (endTime.before(currentTime)) {
                endTime.add(Calendar.DAY_OF_MONTH, 1)
            }
            addEasyOpeningHour(
                startDate = SimpleDateFormat("yyyy-MM-dd", Locale("it")).format(currentTime.time),
                startHour = SimpleDateFormat("HH:mm", Locale("it")).format(currentTime.time),
                endDate = SimpleDateFormat("yyyy-MM-dd", Locale("it")).format(endTime.time),
                endHour = binding.openTime.text.toString()
            )
            // Stays up and cannot be cancelled until the store observer dismisses it, whatever the
            // outcome.
            loadingDialog.show()
            dialog.dismiss()
        }

        viewCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The start and end values go to the view model as strings: dates as yyyy-MM-dd and hours as
     * HH:mm.
     */
    private fun addEasyOpeningHour(startDate: String, startHour: String, endDate: String, endHour: String) {
        easySpecialShiftViewModel.storeEasyOpenSpecialShift(
            appAccessToken,
            activityType,
            activityId,
            EasySpecialShiftModelRequest(
                startDate = startDate,
                startHour = startHour,
                endDate = endDate,
                endHour = endHour
            )
        )
    }

    private fun observingSpecialShiftStore() {
        // Every store result closes the loading dialog. On success it refreshes the shift index
        // and dashboard times and sets timesUpdated. On error it shows the server message. Any
        // other result shows ViewHelper's server error text, or nothing when that comes back null.
        easySpecialShiftViewModel.easyOpenSpecialShiftStoreLiveData.observe(viewLifecycleOwner) { easyOpenSpecialShiftStoreResponse ->
            loadingDialog.dismiss()
            if (easyOpenSpecialShiftStoreResponse?.data != null && easyOpenSpecialShiftStoreResponse.data.status == "Success") {
                specialShiftIndexViewModel.indexSpecialShift(appAccessToken, activityType, activityId)
                timesUpdated = true
                dashboardTimesViewModel.dashboardTimes(appAccessToken, activityId)
            } else if (easyOpenSpecialShiftStoreResponse?.data != null && easyOpenSpecialShiftStoreResponse.data.status == "Error") {
                toast?.cancel()
                toast = Toast.makeText(requireContext(), easyOpenSpecialShiftStoreResponse.data.message, Toast.LENGTH_SHORT)
                toast?.show()
            } else {
                easyOpenSpecialShiftStoreResponse?.let {
                    showToastMessage(ViewHelper.fetchServerError(easyOpenSpecialShiftStoreResponse, easyOpenSpecialShiftStoreResponse.data?.message) ?: return@let)
                }
            }
        }
        // Blocks repeat submissions while a store call is in flight.
        easySpecialShiftViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.viewConfirm.isEnabled = !isLoading
        }
    }

    private fun observeDashboardTime() {
        // LiveData replays its last value to a new observer; since timesUpdated starts false, that
        // replay does not close the screen.
        dashboardTimesViewModel.dashboardTimesLiveData.observe(viewLifecycleOwner) {
            if (timesUpdated) {
                showPendingDialog()
                // Cleared before popping so a further emission cannot pop the back stack a second
                // time.
                timesUpdated = false
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    private fun setLoadingDialog() {
        // Built once per view; showing and dismissing it reuses the same instance.
        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)

        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog.setCancelable(false)
    }

    /**
     * Cancels the previous toast first so that messages replace each other instead of queuing.
     */
    private fun showToastMessage(message: String) {
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Shows a yes/no dialog; confirm runs the given action and then dismisses, and cancel only
     * dismisses.
     */
    private fun confirmChangesDialog(behaviour: () -> Unit) {
        val dialogNotifyBinding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogNotifyBinding.root)

        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        dialogNotifyBinding.icon.setImageResource(R.drawable.ic_question_circle)
        dialogNotifyBinding.title.text = resources.getString(R.string.confirm_changes)
        dialogNotifyBinding.info.visibility = View.GONE
        dialogNotifyBinding.confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.green_40b4))
        dialogNotifyBinding.confirm.text = resources.getString(R.string.confirm)
        dialogNotifyBinding.confirm.setOnClickListener {
            behaviour()
            dialog.dismiss()
        }
        dialogNotifyBinding.cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Tells the user the change is pending; only the close button is shown, and it just dismisses.
     */
    private fun showPendingDialog(){
        val dialogNotifyBinding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogNotifyBinding.root)

        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        dialogNotifyBinding.icon.setImageResource(R.drawable.ic_clock_46w_46h)
        dialogNotifyBinding.title.text = resources.getString(R.string.editing)
        dialogNotifyBinding.info.text = resources.getString(R.string.editing_pending)
        dialogNotifyBinding.confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.purple_6b))
        dialogNotifyBinding.confirm.text = resources.getString(R.string.close_dialog)
        dialogNotifyBinding.cancel.visibility = View.GONE
        dialogNotifyBinding.confirm.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    companion object {
        private val TAG: String = AddEasyOpeningFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(param1: String, param2: String) = AddEasyOpeningFragment()
    }
}
