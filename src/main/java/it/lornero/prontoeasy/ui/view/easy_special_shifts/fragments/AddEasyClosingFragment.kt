/*
 * Lets the user close the activity from now until a chosen time, sends that closing to the server,
 * and leaves the screen once the dashboard times have been reloaded. The chosen end is kept in
 * closeTime and shown in three places that updateCloseTime keeps in step: the time label, the hour
 * wheel and the minute wheel. The end can come from the preset interval wheel, from the manual
 * hour and minute wheels, or from the close-all-day button. A main-thread handler re-applies the
 * selected preset every minute so that the end stays relative to the current time. Confirming
 * opens a dialog that sends the request; the result flows through the store observer and then the
 * dashboard observer, which closes the screen.
 */
package it.lornero.prontoeasy.ui.view.easy_special_shifts.fragments

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager

import com.shawnlin.numberpicker.NumberPicker

import it.lornero.prontoeasy.ProntoEasyApp
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.easy_special_shifts.EasySpecialShiftModelRequest
import it.lornero.prontoeasy.data.model.schedule_index.ScheduleTimeInterval
import it.lornero.prontoeasy.databinding.DialogConfirmBinding
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.FragmentAddEasyClosingBinding
import it.lornero.prontoeasy.ui.viewmodel.DashboardTimesViewModel
import it.lornero.prontoeasy.ui.viewmodel.EasySpecialShiftViewModel
import it.lornero.prontoeasy.ui.viewmodel.overriding_hours.SpecialShiftIndexViewModel
import it.lornero.prontoeasy.utils.ViewHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.ceil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen for a quick closing. timeShift supplies the shift end that close-all-day may use; when it
 * is null, close-all-day falls back to 23:59 today.
 */
@Suppress("SameParameterValue")
class AddEasyClosingFragment(private val timeShift: ScheduleTimeInterval?) : Fragment() {
    private var _binding: FragmentAddEasyClosingBinding? = null
    /**
     * First assigned in onViewCreated through updateCloseTime, so any handler that reads it must
     * run after that point.
     */
    private lateinit var closeTime: Date
    /**
     * This view model is scoped to the fragment, while the two below are scoped to the activity
     * and so share their state with other screens.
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
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Credentials and activity identity are read once in onCreate and passed to every request.
     */
    private var appAccessToken: String = ""
    private var activityId: Int = 0
    private var activityType: String = ""
    /**
     * Non-cancelable spinner, shown from the moment the request is sent until the dashboard reload
     * finishes or an error arrives.
     */
    private lateinit var loadingDialog: Dialog
    private var toast: Toast? = null
    /**
     * Preset lengths in minutes. In the interval wheel, the index intervals.size is the extra
     * manual row and has no preset behind it.
     */
    internal val intervals: MutableList<Int> = mutableListOf()
    /**
     * Refreshes closeTime from the selected preset. It is posted on closeTimeHandler and removed
     * in onDetach.
     */
    private lateinit var closeTimeThread: Runnable
    /**
     * Debounces the 30-minute minimum check so it runs once after the hour or minute wheel stops.
     */
    private val timePickerLastThirtyMinutesFix = Handler(Looper.getMainLooper())
    private val closeTimeHandler = Handler(Looper.getMainLooper())
    /**
     * Set on a successful store, so the dashboard observer reacts only to the reload that follows
     * and not to a value the activity-scoped LiveData already held.
     */
    private var timesUpdated = false

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    internal val binding: FragmentAddEasyClosingBinding
        get() = _binding!!

    companion object {
        private const val TAG = "AddEasyClosingFragment"
        @JvmStatic
        fun newInstance(timeShift: ScheduleTimeInterval?) = AddEasyClosingFragment(timeShift)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.slide_right)
        exitTransition = enterTransition
        // Missing keys yield 0 for the activity id and empty strings for the type and token.
        sharedPreferences = requireActivity()
            .getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAddEasyClosingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order of these calls matters. intervals must be filled before intervals[5] is read and
     * before the picker labels are built. The loading dialog must exist before any observer can
     * dismiss it. The initial end is 150 minutes from now (intervals[5]), which matches the
     * interval wheel starting on row 5.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleWindowInsetsListener(binding.root)
        setLoadingDialog()
        setTimeIntervals()
        updateCloseTime(calculateCloseTime(intervals[5]))
        setIntervalsPicker()
        setCloseTime()
        setHourPicker()
        setMinutePicker()
        observingSpecialShiftStore()
        observeDashboardTime()
        editTimeManually()
        binding.apply {
            navBack.setOnClickListener { navBack()}
        }
        handleCloseAllDay()
        handleNestedScrollView()
        handleParentView()
        handleConfirmBtn()
    }

    private fun handleWindowInsetsListener(rootView: View) {
        ViewHelper.setWindowInsetsListener(rootView) { view, windowInsets ->
            val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view)
            // The bottom system-bar inset becomes the placeholder's bottom margin so content
            // clears the navigation bar. The insets are returned unchanged, so other listeners
            // still receive them.
            val bottomNavigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Applica l'inset ai margini del bottomNavigationBarPlaceholder
            binding.bottomNavigationBarPlaceholder.apply {
                val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = bottomNavigationBarHeight
                this.layoutParams = layoutParams
            }
            windowInsets
        }
    }

    /**
     * Produces 30, 45, 60, 90, 120, 150, 180, 210 and 240, which is nine entries. Index 5 is
     * therefore 150 and index 9 is the manual row. Calling this a second time would append
     * duplicates.
     */
    private fun setTimeIntervals() {
        intervals.add(30)
        intervals.add(45)
        for(i in 60 .. 240 step 30)
            intervals.add(i)
    }
    private fun setIntervalsPicker() {
        val values = mutableListOf<String>()
        for (minutes in intervals) {

            // Values under an hour use the minutes string; for example, 45 is formatted through
            // R.string.minutes.
            if(minutes < 60) {
                val formatString = resources.getString(R.string.minutes)
                values.add(String.format(formatString, minutes))
                continue
            }
            // The plural quantity rounds up: 90 gives 1.5 and then 2, while 60 gives 1. The shown
            // text comes from convertMinutesToHours, so 90 becomes "01:30".
            val hours = ceil(minutes / 60f).toInt()
            values.add(
                resources.getQuantityString(
                    R.plurals.hours,
                    hours,
                    convertMinutesToHours(minutes)
                )
            )
        }
        // This last row, at index intervals.size, switches the screen to manual editing.
        values.add(resources.getString(R.string.set_manually))
        // If the font fails to load, the error is logged and the wheel keeps its default typeface.
        val robotoTypeface = try {
            ResourcesCompat.getFont(requireContext(), R.font.roboto)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        binding.intervalsPicker.apply {
            // Ten non-wrapping rows, 0 to 9, starting on row 5 to match the initial 150-minute
            // end.
            wrapSelectorWheel = false
            wheelItemCount = 7
            minValue = 0
            maxValue = values.size - 1
            value = 5
            displayedValues = values.toTypedArray()

            if (robotoTypeface != null) {
                typeface = robotoTypeface // Tipografia normale
                setSelectedTypeface(robotoTypeface) // Tipografia selezionata
            }
        }

        // Holds the last state reported by the scroll listener and is shared with the value
        // listener through the closure.
        var pickerScrollState = 0
        binding.intervalsPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            if(pickerScrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                if(newVal == intervals.size) {
                    enableManualEdit()
                }else {
                    disableManualEdit()
                }
            }
            // The manual row has no preset, so closeTime is left unchanged when it is selected.
            if (newVal in 0..< intervals.size)
                updateCloseTime(calculateCloseTime(intervals[newVal]))

            requireActivity().window.decorView.performHapticFeedback(
                HapticFeedbackConstants.GESTURE_END,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }

        binding.intervalsPicker.setOnScrollListener { view, scrollState ->
            pickerScrollState = scrollState
            // Waits 100 ms after each scroll-state change. If that state was idle, it reads the
            // settled value and shows or hides the manual wheels accordingly.
            easySpecialShiftViewModel.viewModelScope.launch(Dispatchers.Main) {
                delay(100)
                if(scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (binding.intervalsPicker.value == intervals.size) {
                        enableManualEdit()
                    } else {
                        disableManualEdit()
                    }
                }
            }
        }
    }

    /**
     * The first refresh is delayed by 60 minus the value given by secondFormat; for example, 45
     * gives a first run after 15 seconds. After that it runs every 60 seconds, adding the selected
     * preset to the current time. While the manual row is selected, the refresh leaves closeTime
     * unchanged.
     */
    private fun setCloseTime() {
        val seconds = ProntoEasyApp.secondFormat
            .format(Calendar.getInstance().time).toInt()
        val remainingSeconds = 60 - seconds

        closeTimeThread = Runnable {
            if (binding.intervalsPicker.value in 0..< intervals.size)
                updateCloseTime(calculateCloseTime(intervals[binding.intervalsPicker.value]))

            closeTimeHandler.postDelayed(closeTimeThread, 60 * 1000L)
        }

        closeTimeHandler.postDelayed(closeTimeThread, remainingSeconds * 1000L)
    }

    /**
     * SimpleDateFormat parses leniently by default, so "90" read as minutes rolls over to one hour
     * and 30 minutes and is formatted as "01:30"; 240 gives "04:00". The Italian locale is fixed,
     * so the output does not depend on the device locale.
     */
    private fun convertMinutesToHours(minutes: Int): String {
        val minutesDate = SimpleDateFormat("mm", Locale("it"))
            .parse(minutes.toString())
        return SimpleDateFormat("HH:mm", Locale("it"))
            .format(minutesDate!!)
    }

    /**
     * Adds the minutes to the current moment, so crossing midnight also moves the date; for
     * example, 23:00 plus 150 minutes gives 01:30 on the next day.
     */
    private fun calculateCloseTime(minutes: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, minutes)
        return calendar.time
    }

    /**
     * The single place that keeps closeTime, the label and the two wheels consistent. The wheels
     * receive only the hour and minute, while closeTime keeps the full date.
     */
    private fun updateCloseTime(newCloseTime: Date) {
        closeTime = newCloseTime
        binding.closeTime.text = ProntoEasyApp.timeFormat.format(newCloseTime)
        binding.hourPicker.value = ProntoEasyApp.hourFormat.format(newCloseTime).toInt()
        binding.minutePicker.value = ProntoEasyApp.minuteFormat.format(newCloseTime).toInt()
    }

    /**
     * Opens manual mode. It hides the edit button, animates the layout, and scrolls to the bottom
     * only after the transition ends, so the newly shown wheels are in view. It then resets the
     * end to 30 minutes from now (intervals[0]).
     */
    internal fun enableManualEdit() {
        hideEditTimeButton()
        startTransition {
            binding.nestedScrollView.smoothScrollTo(0, binding.nestedScrollView.bottom)
        }
        showTimePicker()
        val calendar = Calendar.getInstance().apply {
            add(Calendar.MINUTE, intervals[0])
        }
        updateCloseTime(calendar.time)
    }

    /**
     * Both visibility changes come after beginDelayedTransition inside startTransition, so both
     * are animated.
     */
    internal fun disableManualEdit() {
        hideTimePicker()
        startTransition { }
        showEditTimeButton()
    }

    private fun editTimeManually() {
        // Tapping edit opens the wheels and moves the preset wheel to the manual row. Unlike
        // enableManualEdit, it does not reset the end time.
        binding.viewEdit.setOnClickListener {
            easySpecialShiftViewModel.viewModelScope.launch(Dispatchers.Main) {
                startTransition {
                    binding.nestedScrollView.smoothScrollTo(0, binding.nestedScrollView.bottom)
                }
                showTimePicker()
                hideEditTimeButton()
                binding.intervalsPicker.value = intervals.size
            }
        }
    }

    /**
     * Builds a new dialog on each call. Confirming sends the request and shows the loading dialog;
     * the result arrives in observingSpecialShiftStore.
     */
    private fun showConfirmDialog(hint: String) {
        val dialog = Dialog(requireContext())
        val dialogBinding = DialogConfirmBinding.inflate(LayoutInflater.from(requireContext()))

        dialog.apply {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
            window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.attributes?.windowAnimations = R.style.dialog_animation
        }

        dialogBinding.apply {
            title.text = resources.getString(R.string.confirm_closing)
            this.hint.text = hint
            viewConfirm.setOnClickListener {
                // The request starts at the current date and time and ends at closeTime's time.
                // The end date becomes tomorrow when closeTime is before now; for example, 01:00
                // picked at 23:00 ends tomorrow at 01:00. Otherwise closeTime's own date is used,
                // which is already tomorrow when a preset crossed midnight.
                easySpecialShiftViewModel.storeEasyCloseSpecialShift(
                    appAccessToken,
                    activityType,
                    activityId,
                    EasySpecialShiftModelRequest(
                        ProntoEasyApp.dateFormat.format(Calendar.getInstance().time),
                        ProntoEasyApp.timeFormat.format(Calendar.getInstance().time),
                        if (closeTime < Calendar.getInstance().time) {
                            ProntoEasyApp.dateFormat.format(
                                Calendar.getInstance().apply {
                                    add(Calendar.DAY_OF_YEAR, 1)
                                }.time
                            )
                        } else ProntoEasyApp.dateFormat.format(closeTime),
                        ProntoEasyApp.timeFormat.format(closeTime)
                    )
                )
                loadingDialog.apply { show() }
                dialog.dismiss()
            }
            viewCancel.setOnClickListener {
                // Cancel rebuilds the end from the selected preset, which undoes a close-all-day
                // value. When the manual row is selected, closeTime stays as it is.
                if (binding.intervalsPicker.value in 0..<intervals.size)
                    updateCloseTime(calculateCloseTime(intervals[binding.intervalsPicker.value]))

                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Returns true when the shift end, placed on today's date, is at or before now, meaning the
     * end falls tomorrow. For example, an end of "02:00" checked at 22:00 gives true, and "23:00"
     * checked at 18:00 gives false. A null shift or a null end gives false. The end is expected to
     * have at least two colon-separated numeric parts.
     */
    private fun willShiftEndsAfterMidnight(timeShift: ScheduleTimeInterval?): Boolean {
        val endTime = timeShift?.end
        return endTime?.let {
            val timeNow = Calendar.getInstance().time
            val timeEnd = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, endTime
                    .split(":")[0].toInt()
                )
                set(Calendar.MINUTE, endTime
                    .split(":")[1].toInt()
                )
            }.time
            timeEnd <= timeNow
        } ?: false
    }

    /**
     * Twenty-four wrapping rows, 00 to 23, so the wheel's value equals the hour.
     */
    private fun setHourPicker() {
        val values = mutableListOf<String>()
        for (i in 0..23) {
            values.add(String.format("%02d", i))
        }

        val robotoTypeface = try {
            ResourcesCompat.getFont(requireContext(), R.font.roboto)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        binding.hourPicker.apply {
            wrapSelectorWheel = true // Permette il looping (es., ...23, 00, 01...)
            wheelItemCount = 7 // Mostra 7 elementi
            minValue = 0
            maxValue = values.size - 1
            displayedValues = values.toTypedArray()

            if (robotoTypeface != null) {
                typeface = robotoTypeface
                setSelectedTypeface(robotoTypeface)
            }
        }

        // Builds today's date with the picked hour and the current minute wheel value, keeping the
        // current seconds. A result earlier than now is later sent as tomorrow.
        binding.hourPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            // Aggiorna closeTime con la nuova ora scelta
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, newVal)
            calendar.set(Calendar.MINUTE, binding.minutePicker.value) // Mantiene i minuti correnti
            updateCloseTime(calendar.time)

            requireActivity().window.decorView.performHapticFeedback(
                HapticFeedbackConstants.GESTURE_END,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }

        // Once the wheel stops, any pending check is replaced by a new one 200 ms later, so only
        // the last stop counts.
        binding.hourPicker.setOnScrollListener { view, scrollState ->
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                timePickerLastThirtyMinutesFix.removeCallbacks(timePickerLastThirtyMinutesFixThread)
                timePickerLastThirtyMinutesFix.postDelayed(timePickerLastThirtyMinutesFixThread, 200)
            }
        }
    }

    private fun setMinutePicker() {
        // Genera i valori dei minuti da 0 a 59
        val values = mutableListOf<String>()
        for (i in 0..59) {
            values.add(String.format("%02d", i)) // Formatta con lo zero iniziale (es., 00, 01, ...)
        }

        val robotoTypeface = try {
            ResourcesCompat.getFont(requireContext(), R.font.roboto)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        binding.minutePicker.apply {
            wrapSelectorWheel = true // Permette il looping (es., 59, 00, 01, 2)
            wheelItemCount = 7 // Mostra 7 elementi
            minValue = 0
            maxValue = values.size - 1
            displayedValues = values.toTypedArray()

            if (robotoTypeface != null) {
                typeface = robotoTypeface
                setSelectedTypeface(robotoTypeface)
            }
        }

        // Mirrors the hour wheel: today's date with the current hour wheel value and the picked
        // minute.
        binding.minutePicker.setOnValueChangedListener { picker, oldVal, newVal ->
            val instance = Calendar.getInstance()
            instance.set(Calendar.HOUR_OF_DAY, binding.hourPicker.value)
            instance.set(Calendar.MINUTE, newVal)
            updateCloseTime(instance.time)

            requireActivity().window.decorView.performHapticFeedback(
                HapticFeedbackConstants.GESTURE_END,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }

        binding.minutePicker.setOnScrollListener { view, scrollState ->
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                timePickerLastThirtyMinutesFix.removeCallbacks(timePickerLastThirtyMinutesFixThread)
                timePickerLastThirtyMinutesFix.postDelayed(timePickerLastThirtyMinutesFixThread, 200)
            }
        }
    }

    /**
     * Tells the user the change is pending; its only button dismisses the dialog.
     */
    private fun showPendingDialog() {
        val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogBinding.root)
            window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.attributes?.windowAnimations = R.style.dialog_animation
        }

        dialogBinding.icon.setImageResource(R.drawable.ic_clock_46w_46h)
        dialogBinding.title.text = resources.getString(R.string.editing)
        dialogBinding.info.text = resources.getString(R.string.editing_pending)
        dialogBinding.confirm.backgroundTintList = ColorStateList
            .valueOf(ContextCompat.getColor(requireContext(), R.color.purple_6b))
        dialogBinding.confirm.text = resources.getString(R.string.close_dialog)
        dialogBinding.cancel.visibility = View.GONE

        dialogBinding.apply {
            dialogBinding.confirm.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * First finishes any transition already running on the layout, then animates the next layout
     * changes over 100 ms. completion runs only when the transition ends, not when it is
     * cancelled. Callers must change visibility after calling this for the change to be animated.
     */
    internal fun startTransition(completion: () -> Unit) {
        TransitionManager.endTransitions(binding.constraintLayout)
        val transitionProperties = AutoTransition().apply {
            duration = 100L
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}

                override fun onTransitionEnd(transition: Transition) {
                    completion()
                }

                override fun onTransitionCancel(transition: Transition) {}

                override fun onTransitionPause(transition: Transition) {}

                override fun onTransitionResume(transition: Transition) {}
            })
        }
        TransitionManager.beginDelayedTransition(binding.constraintLayout, transitionProperties)
    }

    internal fun showTimePicker() {
        binding.apply {
            timeSelectionView.visibility = View.VISIBLE
            hourPicker.visibility = View.VISIBLE
            minutePicker.visibility = View.VISIBLE
            separatorColon.visibility = View.VISIBLE
        }
    }

    private fun hideTimePicker() {
        binding.apply {
            timeSelectionView.visibility = View.GONE
            hourPicker.visibility = View.GONE
            minutePicker.visibility = View.GONE
            separatorColon.visibility = View.GONE
        }
    }

    private fun showEditTimeButton() {
        binding.apply {
            viewEdit.visibility = View.VISIBLE
            icTimer.visibility = View.VISIBLE
            edit.visibility = View.VISIBLE
        }
    }

    internal fun hideEditTimeButton() {
        binding.apply {
            viewEdit.visibility = View.GONE
            icTimer.visibility = View.GONE
            edit.visibility = View.GONE
        }
    }

    /**
     * On success, the special shift index and the dashboard times are refreshed, and the loading
     * dialog stays up until the dashboard observer closes it. On error, the dialog is dismissed
     * and the server message is shown. Any other result dismisses the dialog and shows the message
     * that ViewHelper.fetchServerError returns, if any.
     */
    private fun observingSpecialShiftStore() {
        easySpecialShiftViewModel.easyCloseSpecialShiftStoreLiveData.observe(viewLifecycleOwner) { resource ->
            when {
                // equals on a nullable string returns false when the status is null, so a missing
                // status falls through to the else branch.
                resource?.data?.status.equals("Success") -> {
                    specialShiftIndexViewModel.indexSpecialShift(appAccessToken, activityType, activityId)
                    timesUpdated = true
                    dashboardTimesViewModel.dashboardTimes(appAccessToken, activityId)
                }
                resource?.data?.status.equals("Error") -> {
                    loadingDialog.dismiss()
                    toast?.cancel()
                    toast = Toast.makeText(
                        requireContext(),
                        resource?.data?.message,
                        Toast.LENGTH_SHORT
                    )
                    toast?.show()
                }
                else -> {
                    loadingDialog.dismiss()
                    ViewHelper.fetchServerError(resource!!, resource.data?.message)?.let {
                        showToastMessage(it)
                    }
                }
            }
        }
    }

    /**
     * Only the reload that follows a successful store shows the pending dialog and pops this
     * screen; the flag is cleared so that later updates are ignored.
     */
    private fun observeDashboardTime() {
        dashboardTimesViewModel.dashboardTimesLiveData.observe(viewLifecycleOwner) {
            if(timesUpdated) {
                loadingDialog.dismiss()
                showPendingDialog()
                timesUpdated = false
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Keeps the end at least 30 minutes away. It reads the hours and minutes from the label and
     * places them on today's date with the current seconds, so the difference is a whole number of
     * minutes. For example, with now at 14:10 and a label of 14:25, the difference is 15, so the
     * wheels scroll to 14:40. A label earlier than now gives a negative difference and is left
     * alone, because it is treated as tomorrow; differences of 30 or more are also left alone.
     */
    private val timePickerLastThirtyMinutesFixThread = Runnable {
        val calendar = Calendar.getInstance()
        val millisNow = calendar.timeInMillis
        val closeTimeText = binding.closeTime.text
        calendar.set(Calendar.HOUR_OF_DAY, closeTimeText.split(":")[0].toInt())
        calendar.set(Calendar.MINUTE, closeTimeText.split(":")[1].toInt())
        val millisDifference = calendar.timeInMillis - millisNow
        val minutesDifference = millisDifference / 1000 / 60  // Convertiamo millisecondi in minuti

        // Controlla se la differenza è tra 0 (incluso) e 30 minuti (escluso)
        if (minutesDifference in 0..<30) {
            val updatedCalendar = Calendar.getInstance()
            updatedCalendar.add(Calendar.MINUTE, 30)  // Aggiungi 30 minuti
            binding.minutePicker.smoothScrollToPosition(
                SimpleDateFormat("m", Locale("it")).format(updatedCalendar.time).toInt()
            )
            binding.hourPicker.smoothScrollToPosition(
                SimpleDateFormat("H", Locale("it")).format(updatedCalendar.time).toInt()
            )
            binding.closeTime.text = String.format("%02d:%02d", binding.hourPicker.value, binding.minutePicker.value)
        }
    }

    /**
     * Created only while the fragment is attached to an activity, and non-cancelable so the user
     * cannot dismiss it while waiting.
     */
    private fun setLoadingDialog() {
        activity?.let {
            loadingDialog = Dialog(it).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.dialog_loading)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(false)
            }
        }
    }

    private fun showToastMessage(msg: String) {
        toast?.cancel()
        toast = Toast.makeText(
            requireContext(),
            msg,
            Toast.LENGTH_SHORT
        )
        toast?.show()
    }

    private fun navBack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun handleNestedScrollView() {
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (scrollY > 10 && binding.toolbarDivider.alpha == 0F) {
                binding.toolbarDivider.animateViewAppearing()
            }
            if (scrollY < 1 && binding.toolbarDivider.alpha == 1F) {
                binding.toolbarDivider.animateViewHiding()
            }
        })
    }

    private fun View.animateViewAppearing() {
        val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
            duration = 0
            interpolator = AccelerateDecelerateInterpolator()
        }
        fadeIn.start()
    }

    private fun View.animateViewHiding() {
        val fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }
        fadeOut.start()
    }

    /**
     * If the shift ends after midnight, the end is the shift's end time; otherwise it is 23:59
     * today. The confirm dialog follows, and cancelling it restores the preset.
     */
    private fun handleCloseAllDay() {
        binding.closeAllDay.setOnClickListener {
            val calendar = Calendar.getInstance()
            if (willShiftEndsAfterMidnight(timeShift)) {
                // This branch runs only when the end was parsed successfully, so the fallback of 0
                // is never used here.
                calendar.set(Calendar.HOUR_OF_DAY, timeShift?.end?.split(":")?.get(0)?.toInt() ?: 0)
                calendar.set(Calendar.MINUTE, timeShift?.end?.split(":")?.get(1)?.toInt() ?: 0)
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, 23)
                calendar.set(Calendar.MINUTE, 59)
            }
            updateCloseTime(calendar.time)
            val hint = resources.getString(R.string.confirm_close_all_day)
            showConfirmDialog(hint)
        }
    }

    /**
     * Tapping the background collapses the manual wheels and leaves the preset wheel and closeTime
     * untouched.
     */
    private fun handleParentView() {
        binding.constraintLayout.setOnClickListener {
            startTransition { }
            hideTimePicker()
            showEditTimeButton()
        }
    }

    private fun handleConfirmBtn() {
        binding.viewConfirm.setOnClickListener {
            // An end earlier than now picks the "until tomorrow" text; for example, 00:30 chosen
            // at 22:00. In both cases the hint is formatted with the end time.
            val hint = if (closeTime < Calendar.getInstance().time) {
                resources.getString(R.string.confirm_close_from_now_until_tomorrow)
            } else {
                resources.getString(R.string.confirm_close_from_now_until)
            }
            showConfirmDialog(String.format(hint, ProntoEasyApp.timeFormat.format(closeTime)))

        }
    }

    /**
     * Restores edge-to-edge drawing and a transparent status bar on the activity, and stops the
     * minute refresh so it does not run after leaving.
     */
    override fun onDetach() {
        super.onDetach()
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        requireActivity().window?.statusBarColor = ContextCompat
            .getColor(requireContext(), R.color.transparent)

        closeTimeHandler.removeCallbacks(closeTimeThread)
    }

    /**
     * Drops the binding so the destroyed view is not retained; the binding getter throws from this
     * point on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
