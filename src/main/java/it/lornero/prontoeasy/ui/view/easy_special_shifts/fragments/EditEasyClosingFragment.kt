/*
 * Shows a screen for editing today's special closing hours: the start and end times of the given
 * SpecialHour fill two labels and two hour/minute wheel pairs. Moving a wheel rewrites its label,
 * and the Confirm button opens a dialog. On approval, the labels are sent through
 * EasySpecialShiftViewModel as a request dated today. observeSpecialShiftUpdate must be registered
 * before that request so the result drives the loading dialog, the refresh of the activity-scoped
 * index and dashboard view models, and the return navigation. Session values read from
 * SharedPreferences in onCreate are reused by every request.
 */
package it.lornero.prontoeasy.ui.view.easy_special_shifts.fragments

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
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.transition.AutoTransition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.easy_special_shifts.EasySpecialShiftModelRequest
import it.lornero.prontoeasy.data.model.special_shift_index.SpecialHour
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.DialogNotifyIvBinding
import it.lornero.prontoeasy.databinding.FragmentEditEasyClosingBinding
import it.lornero.prontoeasy.ui.viewmodel.DashboardTimesViewModel
import it.lornero.prontoeasy.ui.viewmodel.EasySpecialShiftViewModel
import it.lornero.prontoeasy.ui.viewmodel.overriding_hours.SpecialShiftIndexViewModel
import it.lornero.prontoeasy.utils.ViewHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EditEasyClosingFragment(private val easyClosingHour: SpecialHour) : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentEditEasyClosingBinding? = null
    /**
     * Non-null access to the view binding; it is only valid from onCreateView onward, so every
     * method that touches views must run after the view exists.
     */
    private val binding get() = _binding!!
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var loadingDialog: Dialog
    private var toast: Toast? = null
    /**
     * Captured once when the fragment is created, so both the start and end dates sent on confirm
     * are that same day, even if the screen stays open past midnight.
     */
    private val todayCalendar = Calendar.getInstance()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("it"))
    /**
     * The access token, activity id and activity type are filled in onCreate and passed to every
     * view model request; missing keys leave an empty string or zero.
     */
    private var appAccessToken = ""
    private var activityId = 0
    private var activityType = ""

    /**
     * Scoped to this fragment, so its LiveData and loading state belong to this screen only. Like
     * the next two, it is resolved lazily on first use, which must happen while the fragment is
     * attached.
     */
    private val easySpecialShiftViewModel by lazy {
        ViewModelProvider(this)[EasySpecialShiftViewModel::class.java]
    }

    /**
     * Scoped to the hosting activity, so the same instance is shared with any other screen that
     * obtains it from that activity; refreshing it here updates what those screens observe.
     */
    private val specialShiftIndexViewModel by lazy {
        ViewModelProvider(requireActivity())[SpecialShiftIndexViewModel::class.java]
    }

    private val dashboardTimesViewModel by lazy {
        ViewModelProvider(requireActivity())[DashboardTimesViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = TransitionInflater.from(requireContext())
        val transition = inflater.inflateTransition(R.transition.fade)
        enterTransition = transition
        exitTransition = transition

        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEditEasyClosingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pickers and labels are set up before the click listeners that open them, and the
        // loading dialog is built last. It exists before any confirm can trigger the isLoading
        // observer.
        handleWindowInsetsListener(binding.root)
        seTime()

        setStartTimePicker()
        setEndTimePicker()

        binding.startView.setOnClickListener {
            // Animates the visibility changes that follow. Opening one picker always closes the
            // other first, so at most one of the start and end pickers is expanded at a time.
            TransitionManager.beginDelayedTransition(binding.parentView as ViewGroup, AutoTransition())
            if (binding.startPickerView.visibility == View.GONE) {
                handleEndPickerVisibility(View.GONE)
                handleStartPickerVisibility(View.VISIBLE)
            } else handleStartPickerVisibility(View.GONE)
        }

        binding.endView.setOnClickListener {
            TransitionManager.beginDelayedTransition(binding.parentView as ViewGroup, AutoTransition())
            if (binding.endPickerView.visibility == View.GONE) {
                handleStartPickerVisibility(View.GONE)
                handleEndPickerVisibility(View.VISIBLE)
            } else handleEndPickerVisibility(View.GONE)
        }

        binding.navBack.setOnClickListener{
            requireActivity().supportFragmentManager.popBackStack()
        }

        binding.txtCancel.setOnClickListener{
            requireActivity().supportFragmentManager.popBackStack()
        }

        binding.btnConfirm.setOnClickListener{
            confirmEdit()
        }

        setLoadingDialog()

    }

    private fun handleWindowInsetsListener(view: View) {
        // Pushes the bottom placeholder up by the system bar inset. For example, a 48px navigation
        // bar gives the placeholder a 48px bottom margin, keeping the content above it. The insets
        // are returned unconsumed.
        ViewHelper.setWindowInsetsListener(view) { v, windowInsets ->
            val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, v)
            val layoutParams = binding.bottomNavigationBarPlaceholder.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            binding.bottomNavigationBarPlaceholder.layoutParams = layoutParams
            windowInsets
        }
    }

    private fun seTime() {
        // Only the first two colon-separated parts are read, so "08:30" and "08:30:00" both
        // display as 08:30.
        binding.startTime.text = String.format("%1s:%2s", easyClosingHour.startHour.split(":")[0], easyClosingHour.startHour.split(":")[1])
        binding.endTime.text = String.format("%1s:%2s", easyClosingHour.endHour.split(":")[0], easyClosingHour.endHour.split(":")[1])
    }

    private fun setStartTimePicker() {
        val hours = mutableListOf<String>()
        val minute = mutableListOf<String>()

        // Produces "00" to "59" (and "00" to "23" below). The index in each list equals its
        // numeric value, which lets a picker's value be used directly as the minute or hour.
        for (i in 0 until 60) {
            minute.add(String.format("%02d", i))
        }

        for (j in 0 until 24) {
            hours.add(String.format("%02d", j))
        }

        val typeFace = ResourcesCompat.getFont(requireContext(), R.font.roboto)

        with(binding.startMinutePicker) {
            wrapSelectorWheel = true
            wheelItemCount = 7
            minValue = 0
            maxValue = minute.size - 1
            // Parses the stored minute to its index. For example, "08:30" gives 30, which selects
            // the displayed value "30".
            value = easyClosingHour.startHour.split(":")[1].toInt()
            displayedValues = minute.toTypedArray()
            setTypeface(typeFace)
            setSelectedTypeface(typeFace)

            setOnValueChangedListener { _, _, newVal ->
                binding.parentView.performHapticFeedback(HapticFeedbackConstants.GESTURE_END, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                // Builds the label from both wheels. With hour 9 selected and minute moved to 5,
                // it reads "09:05". This label text, not the picker state, is what confirmEdit
                // sends.
                binding.startTime.text = String.format("%02d:%02d", binding.startHourPicker.value, newVal)
            }
        }

        with(binding.startHourPicker) {
            wrapSelectorWheel = true
            wheelItemCount = 7
            minValue = 0
            maxValue = hours.size - 1
            value = easyClosingHour.startHour.split(":")[0].toInt()
            displayedValues = hours.toTypedArray()
            setTypeface(typeFace)
            setSelectedTypeface(typeFace)

            setOnValueChangedListener { _, _, newVal ->
                binding.parentView.performHapticFeedback(HapticFeedbackConstants.GESTURE_END, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                binding.startTime.text = String.format("%02d:%02d", newVal, binding.startMinutePicker.value)
            }
        }

    }

    /**
     * Mirrors setStartTimePicker for the end wheels and the endTime label, seeding them from
     * endHour.
     */
    private fun setEndTimePicker() {
        val hours = mutableListOf<String>()
        val minute = mutableListOf<String>()

        for (i in 0 until 60) {
            minute.add(String.format("%02d", i))
        }

        for (j in 0 until 24) {
            hours.add(String.format("%02d", j))
        }

        val typeFace = ResourcesCompat.getFont(requireContext(), R.font.roboto)

        with(binding.endMinutePicker) {
            wrapSelectorWheel = true
            wheelItemCount = 7
            minValue = 0
            maxValue = minute.size - 1
            value = easyClosingHour.endHour.split(":")[1].toInt()
            displayedValues = minute.toTypedArray()
            setTypeface(typeFace)
            setSelectedTypeface(typeFace)

            setOnValueChangedListener { _, _, newVal ->
                binding.parentView.performHapticFeedback(HapticFeedbackConstants.GESTURE_END, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                binding.endTime.text = String.format("%02d:%02d", binding.endHourPicker.value, newVal)
            }
        }

        with(binding.endHourPicker) {
            wrapSelectorWheel = true
            wheelItemCount = 7
            minValue = 0
            maxValue = hours.size - 1
            value = easyClosingHour.endHour.split(":")[0].toInt()
            displayedValues = hours.toTypedArray()
            setTypeface(typeFace)
            setSelectedTypeface(typeFace)

            setOnValueChangedListener { _, _, newVal ->
                binding.parentView.performHapticFeedback(HapticFeedbackConstants.GESTURE_END, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                binding.endTime.text = String.format("%02d:%02d", newVal, binding.endMinutePicker.value)
            }
        }

    }

    /**
     * Toggles the container, selection highlight, both wheels and the separator together, so the
     * start picker is never partly shown.
     */
    private fun handleStartPickerVisibility(visibility: Int) {
        binding.startPickerView.visibility = visibility
        binding.startSelectionView.visibility = visibility
        binding.startHourPicker.visibility = visibility
        binding.startPickersSeparator.visibility = visibility
        binding.startMinutePicker.visibility = visibility
    }

    /**
     * The end group also includes its divider. The end row's background changes shape: while open,
     * the row gets a flat colour, and while closed, the rounded-bottom drawable is restored.
     */
    private fun handleEndPickerVisibility(visibility: Int) {
        binding.endViewDivider.visibility = visibility
        binding.endPickerView.visibility = visibility
        binding.endSelectionView.visibility = visibility
        binding.endHourPicker.visibility = visibility
        binding.endPickersSeparator.visibility = visibility
        binding.endMinutePicker.visibility = visibility

        if (visibility == View.VISIBLE) {
            binding.endView.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    when (AppCompatDelegate.getDefaultNightMode()) {
                        // Night mode constant 1 (MODE_NIGHT_NO) selects white. Every other default
                        // mode, including follow-system and unset, selects the dark colour.
                        1 -> { R.color.white }
                        else -> { R.color.black_21 }
                    }
                )
            )
        } else {
            binding.endView.setBackgroundResource(R.drawable.rectangle_corner_bottom_9)
            // Tints the rounded drawable with the same colour used while open, so only the corner
            // shape changes between the two states.
            binding.endView.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    when (AppCompatDelegate.getDefaultNightMode()) {
                        1 -> { R.color.white }
                        else -> { R.color.black_21 }
                    }
                )
            )
        }
    }

    private fun confirmEdit() {
        val dialog = Dialog(requireContext())
        val binding = DialogNotifyIvBinding.inflate(LayoutInflater.from(requireContext()))

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        // The dialog takes 90% of the screen width. On a 1080px-wide screen, that is 972px, with
        // height wrapping its content.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        binding.title.text = resources.getString(R.string.confirm_edit)
        binding.info.text = resources.getString(R.string.confirm_easy_closing_edit)
        binding.actionPositive.text = resources.getString(R.string.confirm)
        binding.actionNegative.text = resources.getString(R.string.cancel)

        with(binding.actionPositive) {
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.purple_6b))
            setOnClickListener {
                dialog.dismiss()
                // Observers are attached before the update call so that the loading state and the
                // response emitted for this request are received.
                observeSpecialShiftUpdate()
                // Start and end dates are both today's date in yyyy-MM-dd form. The hours are the
                // current label texts, in HH:mm form after any wheel change.
                easySpecialShiftViewModel.updateEasyCloseSpecialShift(appAccessToken, activityType, activityId,
                    EasySpecialShiftModelRequest(
                        startDate =  dateFormat.format(todayCalendar.time),
                        startHour = this@EditEasyClosingFragment.binding.startTime.text.toString(),
                        endDate = dateFormat.format(todayCalendar.time),
                        endHour = this@EditEasyClosingFragment.binding.endTime.text.toString()
                    )
                )
            }
        }

        binding.actionNegative.setOnClickListener{
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun observeSpecialShiftUpdate() {
        // Clearing earlier observers first means that repeated confirmations leave one observer
        // per LiveData. Without this, each success would refresh and pop the back stack more than
        // once.
        easySpecialShiftViewModel.easyCloseSpecialShiftUpdateLiveData.removeObservers(viewLifecycleOwner)
        easySpecialShiftViewModel.isLoading.removeObservers(viewLifecycleOwner)

        easySpecialShiftViewModel.easyCloseSpecialShiftUpdateLiveData.observe(viewLifecycleOwner) {
            // Only a status of exactly "Success" counts as success. Any other status, or a missing
            // data or status, falls through to the error branch.
            when (it?.data?.status) {
                "Success" -> {
                    // These refresh the shared, activity-scoped index and dashboard data, so the
                    // screens returned to show the new hours.
                    specialShiftIndexViewModel.indexSpecialShift(appAccessToken, activityType, activityId)
                    dashboardTimesViewModel.dashboardTimes(appAccessToken, activityId)
                    // Two back stack entries are popped, leaving this screen and the one beneath
                    // it. popBackStack only enqueues the pops, so the fragment is still attached
                    // when showPendingDialog uses requireContext.
                    requireActivity().supportFragmentManager.popBackStack()
                    requireActivity().supportFragmentManager.popBackStack()
                    showPendingDialog()
                }

                else -> {
                    // Whatever message ViewHelper.fetchServerError returns for this response is
                    // shown as a toast. A null result shows nothing.
                    ViewHelper.fetchServerError(it!!, it.data?.message)?.let { message -> showToastMessage(message) }
                }
            }
        }

        easySpecialShiftViewModel.isLoading.observe(viewLifecycleOwner) {
            // The loading dialog is non-cancelable, so while a request is in flight, the user
            // cannot dismiss it or interact behind it.
            if (it) loadingDialog.show()
            else loadingDialog.dismiss()
        }
    }

    /**
     * Tells the user the edit is pending. It reuses the notify layout with its cancel button
     * hidden, so the single close button is the only action.
     */
    private fun showPendingDialog() {
        val binding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext())

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        binding.icon.setImageResource(R.drawable.ic_clock_46w_46h)
        binding.title.text = resources.getString(R.string.editing)
        binding.info.text = resources.getString(R.string.editing_pending)
        binding.confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.purple_6b))
        binding.confirm.text = resources.getString(R.string.close_dialog)
        binding.cancel.visibility = View.GONE

        binding.confirm.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun showToastMessage(message: String) {
        // Cancelling the previous toast before showing a new one means only the latest message
        // stays on screen.
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast!!.show()
    }

    private fun setLoadingDialog() {
        // Built once per view and reused by the isLoading observer. It must be created before
        // observeSpecialShiftUpdate can run, which the order in onViewCreated ensures.
        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog.setCancelable(false)

    }

    companion object {

        @JvmStatic
        fun newInstance(easyClosingHour: SpecialHour) = EditEasyClosingFragment(easyClosingHour)
    }
}
