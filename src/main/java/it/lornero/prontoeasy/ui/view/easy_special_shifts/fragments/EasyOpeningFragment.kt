/*
 * Shows the start and end time of one easy-opening special hour and lets the user either remove it
 * after a confirmation or open an editor for it. Removal is a chain: the confirm dialog shows the
 * loading dialog and sends the delete request. A successful delete reloads the special-shift index
 * and raises timesUpdated. The index observer then requests dashboard times, and the dashboard
 * observer closes the loading dialog, shows a pending notice and pops the screen. The timesUpdated
 * flag gates the two activity-scoped observers, so values those LiveData already hold or get from
 * other screens start nothing here.
 */
package it.lornero.prontoeasy.ui.view.easy_special_shifts.fragments

import android.app.Dialog
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionInflater

import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.special_shift_index.SpecialHour
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.DialogNotifyIvBinding
import it.lornero.prontoeasy.databinding.FragmentEasyOpeningBinding
import it.lornero.prontoeasy.ui.viewmodel.DashboardTimesViewModel
import it.lornero.prontoeasy.ui.viewmodel.overriding_hours.SpecialShiftDeleteViewModel
import it.lornero.prontoeasy.ui.viewmodel.overriding_hours.SpecialShiftIndexViewModel
import it.lornero.prontoeasy.utils.ViewHelper

/**
 * The hour passed in is the one displayed, deleted by id and handed to the editor.
 */
class EasyOpeningFragment(private val easyOpeningHour: SpecialHour) : Fragment() {
    private var _binding: FragmentEasyOpeningBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var loadingDialog: Dialog
    /**
     * The delete model is scoped to this fragment, while the index and dashboard models below are
     * scoped to the activity and shared with other screens.
     */
    private val specialShiftDeleteViewModel by lazy { ViewModelProvider(this)[SpecialShiftDeleteViewModel::class.java]}
    private val specialShiftIndexViewModel by lazy { ViewModelProvider(requireActivity())[SpecialShiftIndexViewModel::class.java]}
    private val dashboardTimesViewModel by lazy { ViewModelProvider(requireActivity())[DashboardTimesViewModel::class.java] }
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * The token, id and type are read from preferences in onCreate and sent with every request; a
     * missing key leaves an empty string or 0.
     */
    private var appAccessToken = ""
    private var activityId = 0
    private var activityType = ""
    private var toast: Toast? = null
    /**
     * Set after a successful delete and cleared once the dashboard reload arrives; the index and
     * dashboard observers act only while it is true.
     */
    private var timesUpdated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same slide transition is used both for entering and for leaving.
        TransitionInflater.from(requireContext()).inflateTransition(R.transition.slide_right).also {
            enterTransition = it
            exitTransition = it
        }
        // Preference
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", 0)
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentEasyOpeningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the bottom placeholder above the system navigation bar.
        handleWindowInsetsListener(binding.root)

        // Must run before any click or observer can touch the lateinit loadingDialog, which would
        // throw if still unset.
        setLoadingDialog()
        setTime(easyOpeningHour.startHour, easyOpeningHour.endHour)

        binding.navBack.setOnClickListener {
            // Pops through the parent manager, the same back stack that editEasyOpening pushes
            // onto.
            parentFragmentManager.popBackStack()
        }

        binding.btnRemove.setOnClickListener {
            removeHour()
        }

        // All three observers use viewLifecycleOwner, so they stop when the view is destroyed even
        // though two models outlive it.
        observeRemovingHour()

        observeDashboardTime()

        observeSpecialShiftIndex()

        binding.btnEdit.setOnClickListener {
            editEasyOpening(easyOpeningHour)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Hands the activity window back to edge-to-edge drawing with a transparent status bar
        // when the fragment leaves.
        handleStatusBar()
    }

    private fun handleStatusBar() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        requireActivity().window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.transparent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {
        // Copies the bottom system-bar inset into the placeholder's bottom margin and returns the
        // insets unconsumed so child views still receive them.
        ViewHelper.setWindowInsetsListener(view) { v, windowInsets ->
            val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, v).getInsets(WindowInsetsCompat.Type.systemBars())
            val params = binding.bottomNavigationBarPlaceholder.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = insets.bottom
            binding.bottomNavigationBarPlaceholder.layoutParams = params
            windowInsets
        }
    }

    /**
     * Keeps only hours and minutes, e.g. "09:30:00" gives "09:30"; each time must contain at least
     * one colon or the index 1 lookup fails. The "%1s" width of 1 never pads these non-empty
     * parts.
     */
    private fun setTime(startTime: String, endTime: String) {
        val sTimeArray = startTime.split(":")
        binding.startTime.text = String.format("%1s:%2s", sTimeArray[0], sTimeArray[1])
        val eTimeArray = endTime.split(":")
        binding.endTime.text = String.format("%1s:%2s", eTimeArray[0], eTimeArray[1])
    }

    // REMOVE EASY OPENING HOUR HANDLER
    private fun removeHour() {
        val dialog = Dialog(requireContext())
        val dialogBinding = DialogNotifyIvBinding.inflate(LayoutInflater.from(requireContext()))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        // The dialog is 90% of the screen width, e.g. 1080 px gives 972 px, with height wrapping
        // its content.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        // SET DIALOG TEXT
        dialogBinding.title.text = resources.getString(R.string.remove)
        dialogBinding.info.text = resources.getString(R.string.confirm_remove_easy_open_hour)
        dialogBinding.actionPositive.text = resources.getString(R.string.remove)
        dialogBinding.actionNegative.text = resources.getString(R.string.cancel)

        // SET POSITIVE BUTTON COLOR
        dialogBinding.actionPositive.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.red_ff3b))

        // SET POSITIVE CLICK LISTENER
        dialogBinding.actionPositive.setOnClickListener {
            // The confirm dialog closes and the blocking loader opens before the request, so the
            // user cannot fire a second delete while it runs.
            dialog.dismiss()
            loadingDialog.show()
            specialShiftDeleteViewModel.deleteSpecialShift(appAccessToken, activityType, activityId, easyOpeningHour.id)
        }

        // SET NEGATIVE CLICK LISTENER
        dialogBinding.actionNegative.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    // OBSERVE REMOVING-HOUR
    private fun observeRemovingHour() {
        // A success leads on to the index reload, and the loading dialog stays open until the
        // dashboard step. Any other status closes it here and shows the server error.
        specialShiftDeleteViewModel.specialShiftDeleteLiveData.observe(viewLifecycleOwner) { response ->
            if (response?.data?.status == "success") {
                specialShiftIndexViewModel.indexSpecialShift(appAccessToken, activityType, activityId)
                timesUpdated = true
            } else {
                loadingDialog.dismiss()
                // fetchServerError may return null, and then no toast appears.
                ViewHelper.fetchServerError(response!!, null)?.let { showToastMessage(it) }
            }
        }
    }

    // OBSERVE UPDATING-TIMES
    private fun observeDashboardTime() {
        dashboardTimesViewModel.dashboardTimesLiveData.observe(viewLifecycleOwner) {
            // Acts only on reloads started by this screen's delete. The flag is cleared before
            // popping so later emissions do nothing.
            if (timesUpdated) {
                loadingDialog.dismiss()
                showPendingDialog()
                timesUpdated = false
                // Leaves through the activity's support manager, the manager that editEasyOpening
                // adds the editor to.
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    // OBSERVE SPECIAL-SHIFT INDEX
    private fun observeSpecialShiftIndex() {
        specialShiftIndexViewModel.specialShiftIndexLiveData.observe(viewLifecycleOwner) {
            if (timesUpdated) {
                // Second link of the chain: a fresh index after a delete triggers the
                // dashboard-times reload.
                dashboardTimesViewModel.dashboardTimes(appAccessToken, activityId)
            }
        }
    }

    private fun showToastMessage(message: String) {
        // Cancelling the previous toast replaces a message still on screen instead of queueing
        // behind it.
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    private fun setLoadingDialog() {
        // Built only while attached to an activity. It is not cancelable, so back or outside taps
        // cannot hide it mid-request; only the delete-failure and dashboard observers dismiss it.
        activity?.let {
            loadingDialog = Dialog(it)
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            loadingDialog.setContentView(R.layout.dialog_loading)
            loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            loadingDialog.setCancelable(false)
        }
    }

    // SHOW INFO DIALOG
    private fun showPendingDialog() {
        // A one-button notice shown after removal, with the cancel button hidden and the confirm
        // button only closing the dialog.
        activity?.let { activity ->
            val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(activity))
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

            // SET IMAGE
            dialogBinding.icon.setImageResource(R.drawable.ic_clock_46w_46h)

            // SET DIALOG TEXT
            dialogBinding.title.text = resources.getString(R.string.editing)
            dialogBinding.info.text = resources.getString(R.string.editing_pending)
            dialogBinding.confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.purple_6b))
            dialogBinding.confirm.text = resources.getString(R.string.close_dialog)

            dialogBinding.cancel.visibility = View.GONE

            // SET POSITIVE CLICK LISTENER
            dialogBinding.confirm.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    // EDIT EASY OPENING HANDLER
    private fun editEasyOpening(easyOpeningHour: SpecialHour) {
        // Uses the activity's support manager, so the editor goes into the activity-level
        // container.
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        // add keeps this fragment beneath the editor instead of replacing it. The two empty
        // strings and the same hour go to the editor's factory.
        fragmentTransaction.add(R.id.fragment_container_view, EditEasyOpeningFragment.newInstance("", "", easyOpeningHour), "edit_easy_opening_fragment")
        fragmentTransaction.setReorderingAllowed(true)
        // Putting the transaction on the back stack lets back or a pop remove the editor and show
        // this screen again.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    companion object {
        @JvmStatic
        fun newInstance(easyOpeningHour: SpecialHour): EasyOpeningFragment = EasyOpeningFragment(easyOpeningHour)
    }
}
