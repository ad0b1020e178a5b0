/*
 * Lets the user change the start and end time of the one SpecialHour passed to the constructor,
 * and sends the change to the server. onCreate reads the token, activity id and activity type from
 * shared preferences. onViewCreated fills the two time labels and four wheel pickers from the
 * stored "HH:mm" strings. Each picker change rewrites its label. The label text is later sent as
 * the new hours. confirmEdit asks for confirmation, then registers observers before starting the
 * update. On success it triggers two activity-scoped reindexes, pops the back stack twice and
 * shows a pending notice; on failure it shows the server error in a toast.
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
import it.lornero.prontoeasy.databinding.FragmentEditEasyOpeningBinding
import it.lornero.prontoeasy.ui.viewmodel.DashboardTimesViewModel
import it.lornero.prontoeasy.ui.viewmodel.EasySpecialShiftViewModel
import it.lornero.prontoeasy.ui.viewmodel.overriding_hours.SpecialShiftIndexViewModel
import it.lornero.prontoeasy.utils.ViewHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

/**
 * easyOpeningHour arrives through the constructor, not the arguments Bundle. Its startHour and
 * endHour must each hold at least two colon-separated parts, and the first two must parse as
 * integers, because seTime and both picker setups index [0] and [1] after split.
 */
class EditEasyOpeningFragment(private val easyOpeningHour: SpecialHour) : Fragment() {
    /**
     * Filled in onCreate from the "param1" entry that newInstance puts into the arguments Bundle.
     */
    private var param1: String? = null

    private var param2: String? = null

    /**
     * Falls back to 0 when the preference is missing. It is sent unchanged to all three view
     * models.
     */
    private var activityId: Int = 0 // ACTIVITY ID

    /**
     * Empty when no token is stored. It is passed as the authorization value of every request this
     * fragment starts.
     */
    private var appAccessToken: String = ""

    private var activityType: String = ""

    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var loadingDialog: Dialog

    private var toast: Toast? = null

    /**
     * Captured once, when the fragment is constructed. Every request therefore carries the
     * construction day, not the day the user presses confirm.
     */
    private val todayCalendar = Calendar.getInstance()

    /**
     * Produces a four-digit year, two-digit month and two-digit day joined by hyphens. This is
     * used for both the start and end date of the request.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("it"))

    /**
     * Scoped to this fragment, so its update and loading LiveData live only as long as this
     * fragment does.
     */
    private val easySpecialShiftViewModel: EasySpecialShiftViewModel by lazy {
        ViewModelProvider(this)[EasySpecialShiftViewModel::class.java]
    }

    /**
     * Scoped to the activity, so a reindex started here can be observed by other fragments of the
     * same activity after this one is popped.
     */
    private val specialShiftIndexViewModel: SpecialShiftIndexViewModel by lazy {
        ViewModelProvider(requireActivity())[SpecialShiftIndexViewModel::class.java]
    }

    private val dashboardTimesViewModel: DashboardTimesViewModel by lazy {
        ViewModelProvider(requireActivity())[DashboardTimesViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the transition from the XML file
        val transition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.fade)
        // The same inflated transition object serves both entering and leaving, so both directions
        // use the fade.
        enterTransition = transition
        exitTransition = transition
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // Private preferences file. The three values below are read once per fragment creation and
        // not refreshed afterwards.
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID",0) //- ACTIVITY ID
        activityType = sharedPreferences.getString("ACTIVITY_TYPE","") ?: "" //- ACTIVITY TYPE
    }

    private var _binding: FragmentEditEasyOpeningBinding? = null

    /**
     * Throws if used before onCreateView assigns _binding, so every view access must happen from
     * onCreateView onward.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditEasyOpeningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleWindowInsetsListener(binding.root)
        // set initial time
        seTime()
        // set start time picker
        setStartTimePicker()
        // set end time picker
        setEndTimePicker()

        // Opening the start panel first hides the end panel, so at most one picker panel is
        // expanded at a time. beginDelayedTransition must run before the visibility changes so
        // that AutoTransition animates them.
        binding.startView.setOnClickListener {
            TransitionManager.beginDelayedTransition(binding.parentView, AutoTransition())
            if (binding.startPickerView.visibility == View.GONE) {
                handleEndPickerVisibility(View.GONE)
                handleStartPickerVisibility(View.VISIBLE)
            } else {
                handleStartPickerVisibility(View.GONE)
            }
        }

        binding.endView.setOnClickListener {
            TransitionManager.beginDelayedTransition(binding.parentView, AutoTransition())
            if (binding.endPickerView.visibility == View.GONE) {
                handleStartPickerVisibility(View.GONE)
                handleEndPickerVisibility(View.VISIBLE)
            } else {
                handleEndPickerVisibility(View.GONE)
            }
        }

        binding.navBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        binding.txtCancel.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        binding.btnConfirm.setOnClickListener {
            confirmEdit()
        }

        // set loading dialog
        setLoadingDialog()
    }

    /**
     * The listener sets the placeholder's bottom margin to the system-bar bottom inset and returns
     * the insets unchanged. For example, a 48 px navigation bar gives a 48 px margin, which keeps
     * the content above the bar.
     */
    private fun handleWindowInsetsListener(view: View) {
        ViewHelper.setWindowInsetsListener(view) { view, insets ->
            val windowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
            val bottomNavigationBarPlaceholder = binding.bottomNavigationBarPlaceholder
            val layoutParams =
                bottomNavigationBarPlaceholder.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin =
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            bottomNavigationBarPlaceholder.layoutParams = layoutParams
            insets
        }
    }

    /**
     * Only the first two split parts are used, so a stored "08:30:00" is shown as "08:30". The %1s
     * width is a minimum, so two-digit parts are copied as they are.
     */
    private fun seTime() {
        binding.startTime.text = String.format("%1s:%2s",
            easyOpeningHour.startHour.split(":")[0],
            easyOpeningHour.startHour.split(":")[1])
        binding.endTime.text = String.format("%1s:%2s",
            easyOpeningHour.endHour.split(":")[0],
            easyOpeningHour.endHour.split(":")[1])
    }

    /**
     * Builds 60 minute labels "00".."59" and 24 hour labels "00".."23". Each picker index
     * therefore equals its numeric value, and the initial index is just the parsed stored part,
     * e.g. "08" becomes 8.
     */
    private fun setStartTimePicker() {
        val hours: ArrayList<String> = arrayListOf()
        val minutes: ArrayList<String> = arrayListOf()
        for (i in 0..59) minutes.add(String.format("%02d", i))
        for (j in 0..23) hours.add(String.format("%02d", j))
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto)
        // minute picker
        binding.startMinutePicker.run{
            wrapSelectorWheel = true
            wheelItemCount = 7
            minValue = 0
            maxValue = minutes.size - 1
            // A non-numeric minute part makes toInt throw here, during onViewCreated.
            value = easyOpeningHour.startHour.split(":")[1].toInt()
            displayedValues = minutes.toTypedArray()
            this.typeface = typeface
            setSelectedTypeface(typeface)
            // FLAG_IGNORE_GLOBAL_SETTING makes the tick play even when the user has turned off
            // haptic feedback system-wide. The label is rebuilt from the new minute and the hour
            // picker's current value, e.g. hour 9 and minute 5 give "09:05".
            setOnValueChangedListener { _, _, minute ->
                binding.parentView.performHapticFeedback(
                    HapticFeedbackConstants.GESTURE_END,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                binding.startTime.text = String.format("%02d:%02d",
                    binding.startHourPicker.value,
                    minute)
            }
        }
        // hour picker
        binding.startHourPicker.run{
            wrapSelectorWheel = true
            wheelItemCount = 7
            minValue = 0
            maxValue = hours.size - 1
            value = easyOpeningHour.startHour.split(":")[0].toInt()
            displayedValues = hours.toTypedArray()
            this.typeface = typeface
            setSelectedTypeface(typeface)
            // Mirrors the minute listener: new hour plus the minute picker's current value,
            // zero-padded. The label text thus always stays "HH:mm", whichever wheel moves.
            setOnValueChangedListener { _, _, hour ->
                binding.parentView.performHapticFeedback(
                    HapticFeedbackConstants.GESTURE_END,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                binding.startTime.text = String.format("%02d:%02d", hour, binding.startMinutePicker.value)
            }
        }
    }

    /**
     * Same construction as setStartTimePicker, but it reads endHour and writes endTime. Any change
     * to one method usually has to be copied to the other.
     */
    private fun setEndTimePicker() {
        val hours: ArrayList<String> = arrayListOf()
        val minutes: ArrayList<String> = arrayListOf()
        for (i in 0..59) minutes.add(String.format("%02d", i))
        for (j in 0..23) hours.add(String.format("%02d", j))
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto)
        // minute picker
        binding.endMinutePicker.run{
            wrapSelectorWheel = true
            wheelItemCount = 7
            minValue = 0
            maxValue = minutes.size - 1
            value = easyOpeningHour.endHour.split(":")[1].toInt()
            displayedValues = minutes.toTypedArray()
            this.typeface = typeface
            setSelectedTypeface(typeface)
            setOnValueChangedListener { _, _, minute ->
                binding.parentView.performHapticFeedback(
                    HapticFeedbackConstants.GESTURE_END,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                binding.endTime.text = String.format("%02d:%02d",
                    binding.endHourPicker.value,
                    minute)
            }
        }
        // hour picker
        binding.endHourPicker.run{
            wrapSelectorWheel = true
            wheelItemCount = 7
            minValue = 0
            maxValue = hours.size - 1
            value = easyOpeningHour.endHour.split(":")[0].toInt()
            displayedValues = hours.toTypedArray()
            this.typeface = typeface
            setSelectedTypeface(typeface)
            setOnValueChangedListener { _, _, hour ->
                binding.parentView.performHapticFeedback(
                    HapticFeedbackConstants.GESTURE_END,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                binding.endTime.text = String.format("%02d:%02d", hour, binding.endMinutePicker.value)
            }
        }
    }

    /**
     * Toggles every start-panel view together so the panel never ends up partly shown.
     */
    private fun handleStartPickerVisibility(visibility: Int) {
        binding.startPickerView.visibility = visibility
        binding.startSelectionView.visibility = visibility
        binding.startHourPicker.visibility = visibility
        binding.startPickersSeparator.visibility = visibility
        binding.startMinutePicker.visibility = visibility
    }

    /**
     * The end row sits at the bottom of the card, so it is styled by panel state. When expanded it
     * gets a flat fill, because the pickers continue below it. When collapsed it gets the
     * bottom-rounded drawable tinted the same colour. White is used only when the default night
     * mode is exactly MODE_NIGHT_NO; every other mode, including follow-system, uses black_21.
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
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.white
                    else R.color.black_21
                )
            )
        } else {
            binding.endView.setBackgroundResource(R.drawable.rectangle_corner_bottom_9)
            binding.endView.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.white
                    else R.color.black_21
                )
            )
        }
    }

    /**
     * Shows a confirmation dialog that is 90 percent of the screen width, e.g. 972 px on a 1080 px
     * screen. Nothing is sent unless the positive action is pressed.
     */
    private fun confirmEdit() {
        val dialog = Dialog(requireContext())
        val dialogBinding = DialogNotifyIvBinding.inflate(LayoutInflater.from(requireContext()))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation
        dialogBinding.title.text =
            resources.getString(R.string.confirm_edit)
        dialogBinding.info.text =
            resources.getString(R.string.confirm_easy_opening_edit)
        dialogBinding.actionPositive.text = resources.getString(R.string.confirm)
        dialogBinding.actionNegative.text = resources.getString(R.string.cancel)
        dialogBinding.actionPositive.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.purple_6b
            )
        )
        // observeSpecialShiftUpdate runs before the update call so that the observers are attached
        // when results arrive. The request carries the label texts as hours and today's formatted
        // date as both start and end date.
        dialogBinding.actionPositive.setOnClickListener {
            dialog.dismiss()

            observeSpecialShiftUpdate()

            // call easy special Shift update
            easySpecialShiftViewModel.updateEasyOpenSpecialShift(
                authorization = appAccessToken,
                activityType = activityType,
                activityId = activityId,
                easySpecialShiftModelRequest = EasySpecialShiftModelRequest(
                    startDate = dateFormat.format(todayCalendar.time),
                    startHour = binding.startTime.text.toString(),
                    endDate = dateFormat.format(todayCalendar.time),
                    endHour = binding.endTime.text.toString()
                )
            )
        }

        dialogBinding.actionNegative.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun observeSpecialShiftUpdate() {
        // Removing earlier observers first keeps a second confirm from stacking a duplicate
        // observer. A duplicate would pop the back stack and show dialogs again for each response.
        easySpecialShiftViewModel.easyOpenSpecialShiftUpdateLiveData.removeObservers(viewLifecycleOwner)
        easySpecialShiftViewModel.isLoading.removeObservers(viewLifecycleOwner)

        // update result
        easySpecialShiftViewModel.easyOpenSpecialShiftUpdateLiveData.observe(viewLifecycleOwner) { response ->
            if (response?.data?.status == "Success") {
                // reindex special shift
                specialShiftIndexViewModel.indexSpecialShift(
                    authorization = appAccessToken,
                    activityType = activityType,
                    activityId = activityId
                )

                // Reindex dashboard times
                dashboardTimesViewModel.dashboardTimes(appAccessToken, activityId)

                // Pop back
                requireActivity().supportFragmentManager.popBackStack()
                // Two pops are requested, so the screen below this one is left as well.
                // popBackStack is asynchronous, so the fragment is still attached when
                // showPendingDialog calls requireContext just after.
                requireActivity().supportFragmentManager.popBackStack()

                // show pending dialog
                showPendingDialog()

            } else {
                // define error string
                val errorMessage = ViewHelper.fetchServerError(response!!, response.data?.message)
                // check for error
                if (errorMessage != null) {
                    // show error message
                    showToastMessage(errorMessage)
                }
            }
        }

        // loading
        easySpecialShiftViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading!!) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * An informational dialog with a single close action; the cancel button is hidden. It only
     * reports that the edit is pending and starts no request.
     */
    private fun showPendingDialog() {
        val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation
        dialogBinding.icon.setImageResource(R.drawable.ic_clock_46w_46h)
        dialogBinding.title.text =
            resources.getString(R.string.editing)
        dialogBinding.info.text =
            resources.getString(R.string.editing_pending)
        dialogBinding.confirm.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.purple_6b
            )
        )
        dialogBinding.confirm.text = resources.getString(R.string.close_dialog)
        dialogBinding.cancel.visibility = View.GONE
        dialogBinding.confirm.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun showToastMessage(message: String) {
        // Cancelling the previous toast makes a new error replace the one on screen instead of
        // queueing after it.
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).apply { show() }
    }

    /**
     * Not cancelable, so back presses and outside taps cannot close it. Only a false isLoading
     * value dismisses it.
     */
    private fun setLoadingDialog() {
        loadingDialog = Dialog(requireContext())
        with(loadingDialog) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_loading)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
        }
    }

    companion object {
        private const val TAG = "EditEasyOpeningFragment"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment EditEasyOpeningFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String, easyOpeningHour: SpecialHour) =
            EditEasyOpeningFragment(easyOpeningHour).apply {
                // Only param1 and param2 go into the arguments Bundle. The SpecialHour is handed
                // to the constructor directly.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
