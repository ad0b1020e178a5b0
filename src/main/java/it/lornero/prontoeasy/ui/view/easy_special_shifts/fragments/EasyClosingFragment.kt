/*
 * Shows one special closing hour with its start and end time and lets the user open an editor for
 * it or delete it after confirming. Deletion runs as a chain through three view models: a delete
 * request, then on success a reload of the special-shift index, then a reload of dashboard times.
 * When the last step arrives, the loading dialog closes, a pending notice appears and the fragment
 * pops itself off the back stack. The timesUpdated flag is shared by the three observers and keeps
 * the later two steps tied to a deletion started here.
 */
package it.lornero.prontoeasy.ui.view.easy_special_shifts.fragments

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
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionInflater

import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.dashboard_times.DashboardTimesModelResponse
import it.lornero.prontoeasy.data.model.special_shift_delete.SpecialShiftDeleteModelResponse
import it.lornero.prontoeasy.data.model.special_shift_index.SpecialHour
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.DialogNotifyIvBinding
import it.lornero.prontoeasy.databinding.FragmentEasyClosingBinding
import it.lornero.prontoeasy.ui.viewmodel.DashboardTimesViewModel
import it.lornero.prontoeasy.ui.viewmodel.overriding_hours.SpecialShiftDeleteViewModel
import it.lornero.prontoeasy.ui.viewmodel.overriding_hours.SpecialShiftIndexViewModel
import it.lornero.prontoeasy.utils.ViewHelper

import kotlin.jvm.JvmStatic

/**
 * The hour to show arrives through the constructor, and newInstance only forwards it to the
 * constructor.
 */
class EasyClosingFragment(private val easyClosingHour: SpecialHour) : Fragment() {
    private var _binding: FragmentEasyClosingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!


    companion object {
        @JvmStatic
        fun newInstance(easyClosingHour: SpecialHour) = EasyClosingFragment(easyClosingHour)

        private const val TAG = "EasyClosingFragment"
    }

    /**
     * Read from shared preferences in onCreate and defaults to 0 when nothing is stored; it is
     * sent with every request together with appAccessToken and activityType.
     */
    private var activityId = 0
    private lateinit var loadingDialog: Dialog
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Set to true only after a delete succeeds, checked by the index and dashboard observers, and
     * set back to false once the dashboard reload has been handled.
     */
    private var timesUpdated = false
    /**
     * Kept so that a new message cancels the toast still on screen instead of queueing behind it.
     */
    private var toast: Toast? = null

    /**
     * Scoped to this fragment, so delete results belong to this screen only.
     */
    private val specialShiftDeleteViewModel: SpecialShiftDeleteViewModel by lazy {
        ViewModelProvider(this)[SpecialShiftDeleteViewModel::class.java]
    }
    /**
     * Scoped to the activity and shared with other screens, so its LiveData may already hold a
     * value that is delivered as soon as an observer registers; the timesUpdated guard stops that
     * stale value from starting a dashboard reload.
     */
    private val specialShiftIndexViewModel: SpecialShiftIndexViewModel by lazy {
        ViewModelProvider(requireActivity())[SpecialShiftIndexViewModel::class.java]
    }
    private val dashboardTimesViewModel: DashboardTimesViewModel by lazy {
        ViewModelProvider(requireActivity())[DashboardTimesViewModel::class.java]
    }

    private var appAccessToken: String = ""
    private var activityType: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //--------------------------------------------ANIMATIONS------------------------------------------------------------------------------------
        val transition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.slide_right)
        enterTransition = transition
        exitTransition = transition
        //-------------------------------------------------------------------------------------------------------------------------
        ////Initializing SharedPreferences
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        // Missing preference values become empty strings, so the requests never receive null.
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentEasyClosingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleWindowInsetsListener(binding.root)
        setLoadingDialog()
        // Both values must contain at least one colon, because setTime reads the parts at index 0
        // and 1.
        setTime(easyClosingHour.startHour, easyClosingHour.endHour)
        binding.navBack.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }
        binding.btnRemove.setOnClickListener { removeHour() }
        observeRemovingHour()
        observeDashboardTime()
        observeSpecialShiftIndex()
        binding.btnEdit.setOnClickListener {
            editEasyClosing(easyClosingHour)
        }
    }

    /**
     * Restores edge-to-edge drawing and a transparent status bar on the host window when the
     * fragment leaves it.
     */
    override fun onDetach() {
        super.onDetach()
        //Resetting the window
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        val window = requireActivity().window
        window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.transparent)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {
        // Copies the bottom system-bar inset into the placeholder's bottom margin, for example a
        // 48 px navigation bar gives a 48 px margin, so content stays above the bar.
        ViewHelper.setWindowInsetsListener(view) { v: View, windowInsets1: WindowInsets ->
            val insets: WindowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets1, v)
            // applying the system bars bottom inset as margin of the bottom placeholder
            binding.bottomNavigationBarPlaceholder.layoutParams = (binding.bottomNavigationBarPlaceholder.layoutParams as MarginLayoutParams).apply {
                bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            }
            //returning the insets so that they are available for others
            windowInsets1
        }
    }

    /**
     * Keeps only the hour and minute parts, for example "18:30:00" splits into ["18","30","00"]
     * and shows "18:30"; a width of one in %1s leaves non-empty parts unchanged.
     */
    private fun setTime(startTime: String, endTime: String){
        val startTimes = startTime.split(":")
        binding.startTime.text = String.format("%1s:%2s", startTimes[0], startTimes[1])
        val endTimes = endTime.split(":")
        binding.endTime.text = String.format("%1s:%2s", endTimes[0], endTimes[1])
    }

    /**
     * Builds a confirmation dialog with a red remove button; the local binding shadows the
     * fragment's binding inside this method.
     */
    private fun removeHour() {
        val dialog = Dialog(requireContext())
        val binding = DialogNotifyIvBinding.inflate(LayoutInflater.from(requireContext()))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        // The dialog takes 90% of the screen width, for example 1080 px gives 972 px, and its
        // height wraps its content.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        binding.title.text = resources.getString(R.string.remove)
        binding.info.text = resources.getString(R.string.confirm_remove_easy_close_hour)
        binding.actionPositive.text = resources.getString(R.string.remove)
        binding.actionNegative.text = resources.getString(R.string.cancel)
        binding.actionPositive.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.red_ff3b))

        binding.actionPositive.setOnClickListener {
            dialog.dismiss()
            // The loading dialog is shown before the request and is closed either by the failure
            // branch of observeRemovingHour or by observeDashboardTime at the end of the chain.
            loadingDialog.show()
            specialShiftDeleteViewModel.deleteSpecialShift(appAccessToken, activityType, activityId, easyClosingHour.id)
        }
        binding.actionNegative.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun observeRemovingHour() {
        // Any status other than "success" counts as a failure: the loading dialog closes and the
        // server error, if fetchServerError returns one, is shown as a toast.
        specialShiftDeleteViewModel.specialShiftDeleteLiveData.observe(viewLifecycleOwner) { responseResource: Resource<SpecialShiftDeleteModelResponse>? ->
            if (responseResource?.data?.status == "success") {
                specialShiftIndexViewModel.indexSpecialShift(appAccessToken, activityType, activityId)
                // The flag has to be true by the time the index result reaches
                // observeSpecialShiftIndex, or the chain stops there and the loading dialog stays
                // open.
                timesUpdated = true
            } else {
                loadingDialog.dismiss()
                ViewHelper.fetchServerError(responseResource!!, null)?.let { showToastMessage(it) }
            }
        }
    }

    private fun observeDashboardTime() {
        // Only the arrival of a dashboard value matters here, not its content, and it acts only
        // while a deletion is in progress.
        dashboardTimesViewModel.dashboardTimesLiveData.observe(viewLifecycleOwner) { response: DashboardTimesModelResponse? ->
            if(timesUpdated) {
                loadingDialog.dismiss()
                showPendingDialog()
                // Cleared before popping so that a later emission from the shared view model
                // cannot show the notice or pop the back stack a second time.
                timesUpdated = false
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    private fun observeSpecialShiftIndex() {
        // Forwards to the dashboard reload whenever a value arrives during a deletion, whatever
        // the index result holds.
        specialShiftIndexViewModel.specialShiftIndexLiveData.observe(viewLifecycleOwner) { response ->
            if(timesUpdated) {
                dashboardTimesViewModel.dashboardTimes(appAccessToken, activityId)
            }
        }
    }

    private fun showToastMessage(message: String) {
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * The dialog cannot be dismissed by the user, so it stays up until the delete chain finishes
     * or fails; it is built only while an activity is attached.
     */
    private fun setLoadingDialog() {
        activity?.let {
            loadingDialog = Dialog(it)
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            loadingDialog.setContentView(R.layout.dialog_loading)
            loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            loadingDialog.setCancelable(false)
        }
    }

    /**
     * Notice with a clock icon and a single close button; the cancel button is hidden.
     */
    private fun showPendingDialog(){
        activity?.let {
            val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(it))
            val dialog = Dialog(it)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

            dialogBinding.icon.setImageResource(R.drawable.ic_clock_46w_46h)
            dialogBinding.title.text = resources.getString(R.string.editing)
            dialogBinding.info.text = resources.getString(R.string.editing_pending)
            dialogBinding.confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(it, R.color.purple_6b))
            dialogBinding.confirm.text = resources.getString(R.string.close_dialog)
            dialogBinding.cancel.visibility = View.GONE

            dialogBinding.confirm.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    private fun editEasyClosing(easyClosingHour: SpecialHour){
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        // Uses add rather than replace, so the editor is stacked on top while this fragment stays
        // in the container underneath.
        transaction.add(R.id.fragment_container_view, EditEasyClosingFragment.newInstance(easyClosingHour),"edit_easy_closing_fragment")
        transaction.setReorderingAllowed(true)
        // Going back from the editor pops only the editor and returns to this screen.
        transaction.addToBackStack(null)
        transaction.commit()
    }

}
