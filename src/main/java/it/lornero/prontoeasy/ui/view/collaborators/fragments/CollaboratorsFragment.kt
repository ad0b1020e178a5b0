package it.lornero.prontoeasy.ui.view.collaborators.fragments

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.AutoTransition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.collaborators.ActiveCollaborator
import it.lornero.prontoeasy.data.model.collaborators.Collaborator
import it.lornero.prontoeasy.data.model.collaborators.CollaboratorsDeleteModelRequest
import it.lornero.prontoeasy.data.model.collaborators.InvitationOption
import it.lornero.prontoeasy.data.model.collaborators.PendingCollaborator
import it.lornero.prontoeasy.databinding.DialogNewCollaboratorBinding
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.DialogSupportBinding
import it.lornero.prontoeasy.databinding.FragmentCollaboratorsBinding
import it.lornero.prontoeasy.ui.view.collaborators.adapters.ActiveCollaboratorsAdapter
import it.lornero.prontoeasy.ui.view.collaborators.adapters.InvitationOptionsAdapter
import it.lornero.prontoeasy.ui.view.collaborators.adapters.PendingCollaboratorsAdapter
import it.lornero.prontoeasy.ui.view.collaborators.decorations.OptionItemDecoration
import it.lornero.prontoeasy.ui.viewmodel.ActivitiesViewModel
import it.lornero.prontoeasy.ui.viewmodel.CollaboratorsViewModel
import it.lornero.prontoeasy.utils.ViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

@AndroidEntryPoint(Fragment::class)
class CollaboratorsFragment : Hilt_CollaboratorsFragment() {

    companion object {
        private const val TAG = "CollaboratorsFragment"
        @JvmStatic
        fun newInstance() =
            CollaboratorsFragment()
    }

    private var _binding : FragmentCollaboratorsBinding? = null
    internal val binding get() = _binding!!

    /* ------------------------- VIEW MODEL ------------------------- */

    private val collaboratorsViewModel : CollaboratorsViewModel by lazy {
        ViewModelProvider(this)[CollaboratorsViewModel::class.java]
    }

    private val collaboratorViewModel : CollaboratorsViewModel by viewModels()
    private val activitiesViewModel : ActivitiesViewModel by activityViewModels()

    /* ********************** ADAPTER ********************** */
    private lateinit var activeCollaboratorsAdapter : ActiveCollaboratorsAdapter
    private lateinit var pendingCollaboratorsAdapter : PendingCollaboratorsAdapter

    /* ************************* PROPERTIES ************************* */
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var loadingDialog : Dialog
    private  var appAccessToken = ""
    private  var activityId = 0
    private  var activityType = ""

    private val activeCollaborators : MutableList<ActiveCollaborator> = mutableListOf()
    private val pendingCollaborators : MutableList<PendingCollaborator> = mutableListOf()
    private var toast : Toast? = null
    private var param1: String? = null
    private var param2: String? = null
    private var userId : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
        userId = sharedPreferences.getString("user_id", null)
        setScreenTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentCollaboratorsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleWindowInsetsListener(binding.root)
        binding.navBack.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        /* ***** ADAPTER SET  ********** */
        setActiveCollaboratorsAdapter()
        setActiveCollaboratorsList()
        setPendingCollaboratorsAdapter()
        setPendingCollaboratorsList()

        /* ********** UI  ********** */
        binding.viewActive.setOnClickListener {
            toggleActiveHint()
        }
        binding.viewAwaiting.setOnClickListener {
            toggleAwaitingHint()
        }
        handleRemoveEnableButton()
        handleButtonRemove()
        handleButtonCancel()

        /* ********** LIVEDATA  ********** */
        observeCollaborators()
        observeCollaboratorDelete()

        /* ********** CALLS ********** */
        fetchCollaborators()
        fetchRoles()
        fetchPermissions()

        setLoadingDialog()


        handleNestedScrollView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    /***
     * Handle Window Insets Listener to apply custom UI adjustments.
     * This method sets a listener on the root view of the fragment to receive
     * WindowInsets dispatched by the system. It then adjusts the bottom margin of the
     * bottom navigation bar placeholder to the height of the system bars.
     * @param view The root view of the fragment.
     */
    private fun handleWindowInsetsListener(view: View){
        ViewHelper.setWindowInsetsListener(view) { v, insets ->
            val windowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            binding.bottomNavigationBarPlaceholder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            }
            insets
        }
    }

    /**
     * The usage line is "count / limit", for example "3 / 5", or "3 / ∞" when there is no limit;
     * the bold span runs from the start of that fragment to the end of the string.
     */
    private fun setLimit(collaboratorsCount: Int, limit: Int?){
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
        // If the bold font cannot be loaded, the usage text is not updated at all.
        if (typeface != null) {
            val line = "$collaboratorsCount / ${limit ?: "∞"}"
            val spannableString =
                SpannableString(String.format(resources.getString(R.string.usage), line))
            spannableString.setSpan(
                ViewHelper.CustomTypefaceSpan(
                    "",
                    typeface
                ),
                spannableString.indexOf(line),
                spannableString.length,
                0
            )
            binding.usage.text = spannableString
        }
    }

    /***
     * Fetch the collaborators associated with the current activity.
     * This method retrieves the collaborators of the current activity from the
     * backend by sending a request to the server with the necessary authentication token,
     * activity type, and activity ID. The fetched collaborators are then observed and
     * updated in the UI accordingly.
     */
    private fun fetchCollaborators(){
        collaboratorViewModel.fetchCollaborators(appAccessToken, activityType, activityId)
    }


    /***
     * Observe changes in the list of collaborators and update the UI accordingly.
     * This method sets up an observer on the [collaboratorsViewModel]'s
     * [collaboratorsViewModel.collaboratorsLiveData] to receive updates on the list of collaborators.
     * When data is present, it updates the usage limit and the invite button, refills the active and pending
     * collaborators lists in the adapters and displays or hides relevant UI elements based on the presence
     * of pending collaborators.
     * If there is no data, it shows an error message from the server.
     * Additionally, it observes the loading state, showing or dismissing the loading dialog and
     * attaching the adapters once loading is finished.
     */
    private fun observeCollaborators(){
        collaboratorsViewModel.collaboratorsLiveData.observe(viewLifecycleOwner) { response ->
            val collaborators = response.data
            if (collaborators != null){
                // Only the owner filter is shown here; the active list below is still refilled
                // from the unfiltered response.
                val refinedActiveCollaborators = collaborators.activeCollaborators.filter {
                    it.roleType != Collaborator.Role.OWNER
                }
                // A missing total counts as zero, so the usage line reads "0 / limit" and the
                // invite button stays enabled unless the limit is zero or less.
                val collaboratorsCount = collaborators.allCollaborators ?: 0

                val activity = activitiesViewModel.selectedActivity.value
                // A null limit means no cap: setLimit prints "∞" and setInviteBtn keeps the invite
                // action.
                val limit = activity?.plan?.collaboratorsLimit


                setLimit(collaboratorsCount, limit)

                setInviteBtn(collaboratorsCount, limit)

                // Clear the current elements of the lists and notify the adapters
                val activeCollaboratorsSize = activeCollaborators.size
                val pendingCollaboratorsSize = pendingCollaborators.size
                activeCollaborators.clear()
                pendingCollaborators.clear()
                (binding.rvActiveCollaborators.adapter as ActiveCollaboratorsAdapter).notifyItemRangeRemoved(0, activeCollaboratorsSize)
                (binding.rvPendingCollaborators.adapter as PendingCollaboratorsAdapter).notifyItemRangeRemoved(0, pendingCollaboratorsSize)


                for (activeCollaborator in collaborators.activeCollaborators){
                    // The platform icon is chosen at random on every refresh, so the same
                    // collaborator can show a different icon each time the list reloads.
                    activeCollaborator.platformIcon = listOf(R.drawable.ic_android, R.drawable.ic_apple).random()
                    // Every refreshed row starts in SELECT mode, which also drops any delete mode
                    // that was active before the reload.
                    activeCollaborator.mode = Collaborator.Mode.SELECT
                    // Roles are resolved only while the fragment is attached; detached, the role
                    // is left as received.
                    context?.let { activeCollaborator.setRole(it, activeCollaborator.roleId) }
                    activeCollaborators.add(activeCollaborator)
                    (binding.rvActiveCollaborators.adapter as ActiveCollaboratorsAdapter)
                        .notifyItemInserted(activeCollaborators.size)
                }



                for (pendingCollaborator in collaborators.pendingCollaborators) {
                    pendingCollaborator.mode = Collaborator.Mode.SELECT
                    context?.let {  pendingCollaborator.setRole(it, pendingCollaborator.roleId)}
                    pendingCollaborators.add(pendingCollaborator)
                    (binding.rvPendingCollaborators.adapter as PendingCollaboratorsAdapter)
                        .notifyItemInserted(pendingCollaborators.size)
                }

                // With no pending entries the whole "awaiting" section is hidden, including an
                // open hint; when entries return, the hint stays hidden until toggled again.
                if(pendingCollaborators.isEmpty()){
                    // INVISIBLE rather than GONE keeps the list's space in the layout.
                    binding.rvPendingCollaborators.visibility = View.INVISIBLE
                    binding.viewAwaiting.visibility = View.GONE
                    binding.awaiting.visibility = View.GONE
                    binding.awaitingMoreInfo.visibility = View.GONE
                    binding.awaitingHint.visibility = View.GONE
                }else {
                    binding.rvPendingCollaborators.visibility = View.VISIBLE
                    binding.viewAwaiting.visibility = View.VISIBLE
                    binding.awaiting.visibility = View.VISIBLE
                    binding.awaitingMoreInfo.visibility = View.VISIBLE
                }

            } else {
                // A response without data is reported through a toast only when the server error
                // can be extracted; otherwise the screen stays unchanged.
                val errorMessage = ViewHelper.fetchServerError(response, null)
                errorMessage?.let {
                    showToastMessage(it)
                }
            }
        }
        // The loading dialog is built in setLoadingDialog, which onViewCreated calls after this
        // observer is registered; the dialog must exist before the first loading value is
        // delivered.
        collaboratorsViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingDialog.show()
            }
            else {
                loadingDialog.dismiss()
                // Adapters are reattached only once loading ends, so the lists bind after the
                // refill above has populated the backing lists.
                binding.rvActiveCollaborators.adapter = activeCollaboratorsAdapter
                binding.rvPendingCollaborators.adapter = pendingCollaboratorsAdapter
            }
        }
    }

    private fun setActiveCollaboratorsAdapter(){
        activeCollaboratorsAdapter =  ActiveCollaboratorsAdapter(
            activeCollaborators, object : ActiveCollaboratorsAdapter.OnItemClickListener {
                // Positions index the backing list directly, so they must match the adapter's
                // current positions.
                override fun onItemClicked(position: Int) {
                    val collaborator = activeCollaborators[position]
                    // Owners and the signed-in user cannot be opened or selected for deletion;
                    // this mirrors the skips in enableCollaboratorsDelete.
                    if (collaborator.roleType == Collaborator.Role.OWNER){
                        return
                    }
                    // The stored user id is a string; if it is not numeric, toIntOrNull gives null
                    // and no collaborator matches.
                    if(userId != null && collaborator.id == userId?.toIntOrNull()){
                        return
                    }
                    when(collaborator.mode){
                        Collaborator.Mode.SELECT -> {
                            openCollaboratorDetails(collaborator)
                        }
                        Collaborator.Mode.DELETE -> {
                            // Selection is toggled rather than set, so a second tap deselects;
                            // toggleRemoveButton then shows or hides the remove button to match.
                            collaborator.isSelected = !collaborator.isSelected
                            (binding.rvActiveCollaborators.adapter as ActiveCollaboratorsAdapter).notifyItemChanged(position)
                            toggleRemoveButton()
                        }
                        else -> {}
                    }
                }
            }, object : ActiveCollaboratorsAdapter.OnRadioButtonClickListener {
                override fun onRadioButtonClicked(position: Int, isChecked: Boolean) {
                    Log.d(TAG, "isChecked: $isChecked")
                        // The isChecked value is only logged; the row state comes from flipping
                        // isSelected, so the model and not the radio button decides the checked
                        // state.
                        activeCollaborators[position].isSelected = !activeCollaborators[position].isSelected
                        (binding.rvActiveCollaborators.adapter as ActiveCollaboratorsAdapter).notifyItemChanged(position)
                        toggleRemoveButton()
                }
            }
        )
    }

    private fun setActiveCollaboratorsList(){
        binding.rvActiveCollaborators.layoutManager = LinearLayoutManager(requireContext())
        (binding.rvActiveCollaborators.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun setPendingCollaboratorsAdapter(){
        pendingCollaboratorsAdapter =  PendingCollaboratorsAdapter(
            pendingCollaborators, object : PendingCollaboratorsAdapter.OnOptionsClickListener {
                override fun onOptionsClicked(position: Int) {
                    val pendingCollaborator = pendingCollaborators[position]
                    when(pendingCollaborator.mode){
                        Collaborator.Mode.SELECT -> {
                            openCollaboratorDetails(pendingCollaborator)
                        }
                        Collaborator.Mode.DELETE -> {
                            pendingCollaborator.isSelected = !pendingCollaborator.isSelected
                            (binding.rvPendingCollaborators.adapter as PendingCollaboratorsAdapter).notifyItemChanged(position)
                            toggleRemoveButton()
                        }
                        else -> {}
                    }
                }
            }, object : PendingCollaboratorsAdapter.OnRadioButtonClickListener {
                override fun onRadioButtonClicked(position: Int, isChecked: Boolean) {
                    // As with active rows, the model flag is flipped and the row is rebound from
                    // it.
                    pendingCollaborators[position].isSelected = !pendingCollaborators[position].isSelected
                    (binding.rvPendingCollaborators.adapter as PendingCollaboratorsAdapter).notifyItemChanged(position)
                    toggleRemoveButton()
                }
            }
        )
    }

    private fun setPendingCollaboratorsList(){
        binding.rvPendingCollaborators.layoutManager = LinearLayoutManager(requireContext())
        (binding.rvPendingCollaborators.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /***
     * Display a confirmation dialog for removing selected collaborators.
     * This method displays a confirmation dialog to ensure the user intends to remove
     * the selected collaborators. It first inflates the layout for the dialog, sets up the title
     * and information text based on the number of collaborators selected, and configures buttons
     * for canceling and confirming the removal action.
     * @param selectedCollaborators A list of selected collaborators to be removed.
     */
    private fun confirmCollaboratorsRemove(selectedCollaborators: List<Collaborator>){

        val builderBinding =
            DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(builderBinding.root)
        // The dialog takes 90% of the screen width, for example 972 px on a 1080 px wide screen.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation
        // More than one selection uses a generic title; one selection names the username for an
        // active collaborator or the email for a pending one.
        builderBinding.title.text = if(selectedCollaborators.size > 1) resources.getString(
            R.string.remove_selected_collaborators
        ) else String.format(resources.getString(R.string.remove_selected_collaborator), if(selectedCollaborators[0] is ActiveCollaborator) (selectedCollaborators[0] as ActiveCollaborator).username else (selectedCollaborators[0] as PendingCollaborator).email)
        builderBinding.info.text = if(selectedCollaborators.size > 1) {
            var confirmMessage = resources.getString(
                R.string.if_you_confirm
            )
            for (collaborator in selectedCollaborators){
                if (collaborator is ActiveCollaborator){
                    confirmMessage += ", ${collaborator.username}"
                }
                if (collaborator is PendingCollaborator){
                    confirmMessage += ", ${collaborator.email}"
                }
            }
            confirmMessage += " ${
                resources.getString(R.string.no_longer_have_access)
            }"
            confirmMessage
        }else {
            String.format(
                resources.getString(
                    R.string.confirm_collaborator_removing
                ), if (selectedCollaborators[0] is ActiveCollaborator) (selectedCollaborators[0] as ActiveCollaborator).username else (selectedCollaborators[0] as PendingCollaborator).email )
        }
        builderBinding.cancel.setOnClickListener { dialog.dismiss() }
        builderBinding.confirm.text = resources.getString(R.string.confirm)
        builderBinding.confirm.setOnClickListener {
            // Delete mode is left and the loading dialog shown before the request is sent;
            // observeCollaboratorDelete dismisses the dialog when the result arrives.
            dialog.dismiss()

            disableCollaboratorsDelete()

            loadingDialog.show()

            val activeIds = mutableListOf<Int>()
            val pendingIds = mutableListOf<Int>()

            // Ids are split by type because the delete request carries active and pending ids in
            // separate lists.
            for (collaborator in selectedCollaborators){
                if (collaborator is ActiveCollaborator){
                    activeIds.add(collaborator.id)
                }
                if (collaborator is PendingCollaborator){
                    pendingIds.add(collaborator.id)
                }
            }

            collaboratorsViewModel.deleteCollaborators(appAccessToken, activityType, activityId,
                CollaboratorsDeleteModelRequest(activeIds, pendingIds))
        }
        dialog.show()
    }

    private fun inviteCollaborator() {
        activity?.let {
            val builderBinding =
                DialogNewCollaboratorBinding.inflate(LayoutInflater.from(it))
            val dialog = BottomSheetDialog(it)
            dialog.setContentView(builderBinding.root)


            val options = ArrayList<InvitationOption>()
            options.add(
                InvitationOption(
                    InvitationOption.Type.VIA_EMAIL,
                    R.drawable.ic_envelope,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.black_21 else R.color.white
                        )
                    ),
                    resources.getString(R.string.invite_by_email),
                    resources.getString(R.string.invite_by_email_hint)
                )
            )
            options.add(
                InvitationOption(
                    InvitationOption.Type.VIA_GOOGLE,
                    R.drawable.ic_google_30w_31h,
                    null,
                    resources.getString(R.string.invite_by_google_card),
                    resources.getString(R.string.invite_by_google_card_hint)
                )
            )

            val adapter = InvitationOptionsAdapter(options,
                object : InvitationOptionsAdapter.OnOptionSelectionListener {
                    override fun onOptionSelected(position: Int) {
                        when (options[position].type) {
                            InvitationOption.Type.VIA_EMAIL -> inviteCollaboratorViaEmail()
                            InvitationOption.Type.VIA_GOOGLE -> inviteCollaboratorViaGoogle()
                        }
                        // The sheet is dismissed after the chosen screen's transaction is
                        // committed.
                        dialog.dismiss()
                    }
                }
            )
            builderBinding.rvOptions.layoutManager = LinearLayoutManager(it)
            builderBinding.rvOptions.adapter = adapter
            builderBinding.rvOptions.setHasFixedSize(true)
            builderBinding.rvOptions.addItemDecoration(OptionItemDecoration())
            builderBinding.cancel.setOnClickListener {
                dialog.cancel()
            }
            dialog.show()
        }
    }

    /***
     * Toggle the visibility of the active collaborators hint.
     * This method toggles the visibility of the active collaborators hint TextView
     * to show or hide additional information or instructions to the user.
     * It achieves this toggling by changing the visibility of the TextView between
     * GONE and VISIBLE based on its current state.
     */
    private fun toggleActiveHint(){
        // Both hint toggles use the same 222 ms decelerating transition on the coordinator layout
        // so the content below slides instead of jumping.
        val transition = AutoTransition()
        transition.duration = 222
        transition.interpolator = DecelerateInterpolator()
        TransitionManager.beginDelayedTransition(binding.coordinatorLayout, transition)

        if (binding.activeHint.visibility == View.GONE) {
            // If the hint is currently hidden, show it.
            binding.activeHint.visibility = View.VISIBLE
        } else {
            // If the hint is currently visible, hide it.
            binding.activeHint.visibility = View.GONE
        }
    }

    /***
     * Toggle the visibility of the awaiting response hint.
     * This method toggles the visibility of the awaiting response hint TextView
     * to show or hide additional information or instructions to the user.
     * It achieves this toggling by changing the visibility of the TextView between
     * GONE and VISIBLE based on its current state.
     */
    private fun toggleAwaitingHint(){
        val transition = AutoTransition()
        transition.duration = 222
        transition.interpolator = DecelerateInterpolator()
        TransitionManager.beginDelayedTransition(binding.coordinatorLayout, transition)

        if (binding.awaitingHint.visibility == View.GONE) {
            // If the hint is currently hidden, show it.
            binding.awaitingHint.visibility = View.VISIBLE
        } else {
            // If the hint is currently visible, hide it.
            binding.awaitingHint.visibility = View.GONE
        }
    }

    /**
     * Enable the deletion of collaborators.
     * This method iterates through the lists of active and pending collaborators
     * and sets their mode to DELETE, allowing them to be selected for deletion.
     * Owners and the current user are skipped.
     */
    internal fun enableCollaboratorsDelete() {
        // The index advances on every path, including the two skips, so the loop always ends.
        var i = 0
        while (i < activeCollaborators.size) {
            val collaborator = activeCollaborators[i]
            // Owners and the signed-in user keep SELECT mode and never show a delete control.
            if (collaborator.roleType == Collaborator.Role.OWNER) {
                i++
                continue
            }
            if(userId != null && collaborator.id == userId?.toIntOrNull()){
                i++
                continue
            }
            collaborator.mode = Collaborator.Mode.DELETE
            (binding.rvActiveCollaborators.adapter as ActiveCollaboratorsAdapter).notifyItemChanged(i)
            i++
        }
        for (i in 0 until binding.rvPendingCollaborators.childCount) {
            val collaborator = pendingCollaborators[i]
            collaborator.mode = Collaborator.Mode.DELETE
            (binding.rvPendingCollaborators.adapter as PendingCollaboratorsAdapter).notifyItemChanged(i)
        }
    }

    /***
     * Disable the deletion of collaborators.
     * This method iterates through the lists of active and pending collaborators
     * and sets their mode to SELECT, preventing them from being selected for deletion.
     */
    internal fun disableCollaboratorsDelete() {
        // Owner rows are skipped because enableCollaboratorsDelete never switched them to DELETE
        // mode.
        for (i in 0 until activeCollaborators.size) {
            val collaborator = activeCollaborators[i]
            if (collaborator.roleType != Collaborator.Role.OWNER) {
                collaborator.mode = Collaborator.Mode.SELECT
                (binding.rvActiveCollaborators.adapter as ActiveCollaboratorsAdapter).notifyItemChanged(i)
            }
        }
        // Selection flags are not cleared here; the cancel handler calls unselectAllCollaborators
        // separately.
        for (i in 0 until pendingCollaborators.size) {
            val collaborator = pendingCollaborators[i]
            collaborator.mode = Collaborator.Mode.SELECT
            (binding.rvPendingCollaborators.adapter as PendingCollaboratorsAdapter).notifyItemChanged(i)
        }
    }

    /***
     * Observe changes in the collaborator deletion status and update the UI accordingly.
     * This method sets up an observer on the [collaboratorsViewModel]'s
     * [collaboratorsViewModel.deleteCollaboratorsLiveData] to receive updates on the result of
     * collaborator deletion. It resets the delete mode UI and dismisses the loading dialog. When the
     * response indicates successful deletion, it fetches the updated collaborators; otherwise it
     * displays an error toast.
     */
    private fun observeCollaboratorDelete(){
        collaboratorsViewModel.deleteCollaboratorsLiveData.observe(viewLifecycleOwner) {
            // Any running layout transition is ended first so the button changes below start from
            // a settled layout.
            TransitionManager.endTransitions(binding.root)
            collaboratorsViewModel.viewModelScope.launch(Dispatchers.Main){
                handleRemoveButtonUi(false)
                handleCancelButtonUi(false)
                handleRemoveCollaboratorsUi(true)
            }
            // The loading dialog is dismissed whatever the outcome, since
            // confirmCollaboratorsRemove showed it unconditionally.
            loadingDialog.dismiss()
            val message = it.data?.message
            // Success is detected by comparing the server message text exactly; any other message,
            // or none, takes the error branch and no refresh happens.
            if (message == "Delete Collaborators successfully"){
                collaboratorsViewModel.fetchCollaborators(appAccessToken, activityType, activityId)
            } else {
                // The server message is passed in so it can be used when building the error text;
                // the toast appears only when a text results.
                val errorMessage = ViewHelper.fetchServerError(it, message)
                errorMessage?.let {
                    showToastMessage(errorMessage)
                }
            }
        }
    }

    /***
     * Fetch roles from the server.
     * This method initiates a request to fetch roles from the server using the [collaboratorsViewModel].
     * It passes the necessary authentication token, activity type, and activity ID to the view model method.
     */
    private fun fetchRoles(){
        collaboratorsViewModel.fetchRoles(appAccessToken, activityType, activityId)
    }

    /***
     * Fetch permissions from the server.
     * This method initiates a request to fetch permissions from the server using the [collaboratorsViewModel].
     * It passes the necessary authentication token, activity type, and activity ID to the view model method.
     */
    private fun fetchPermissions(){
        collaboratorsViewModel.fetchPermissions(appAccessToken, activityType, activityId)
    }

    private fun openCollaboratorDetails(collaborator : Collaborator){
        // The details screen is added on top of this fragment in the child container, so back
        // navigation returns here with the list still in place.
        childFragmentManager.beginTransaction().apply {
            add(
                R.id.fragment_container_view,
                CollaboratorDetailsFragment.newInstance("", "", collaborator),
                "collaborator_details_fragment"
            )
            setReorderingAllowed(true)
            addToBackStack(null)
            commit()
        }
    }

    internal fun inviteCollaboratorViaEmail(){
        childFragmentManager.beginTransaction().apply {
            add(
                R.id.fragment_container_view,
                InviteCollaboratorViaEmailFragment.newInstance("", ""),
                "invite_collaborator_via_email_fragment"
            )
            setReorderingAllowed(true)
            addToBackStack(null)
            commit()
        }
    }

    internal fun inviteCollaboratorViaGoogle(){
        // Unlike the email flow, this screen goes through the activity's fragment manager, so it
        // sits on the activity back stack rather than this fragment's.
        requireActivity().supportFragmentManager.beginTransaction().apply {
            add(
                R.id.fragment_container_view,
                InviteCollaboratorViaGoogleFragment.newInstance("", ""),
                "invite_collaborator_via_google_fragment"
            )
            setReorderingAllowed(true)
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Returns on the first selected entry; active collaborators are checked before pending ones.
     */
    private fun isThereSelectedCollaborators() : Boolean {
        for (activeCollaborator in activeCollaborators){
            if(activeCollaborator.isSelected){
                return true
            }
        }
        for (pendingCollaborator in pendingCollaborators){
            if(pendingCollaborator.isSelected){
                return true
            }
        }
        return false
    }

    internal fun unselectAllCollaborators(){
        for(i in activeCollaborators.indices){
            if(activeCollaborators[i].isSelected){
                activeCollaborators[i].isSelected = false
                (binding.rvActiveCollaborators.adapter as ActiveCollaboratorsAdapter).notifyItemChanged(i)
            }
        }

        for(i in pendingCollaborators.indices){
            if(pendingCollaborators[i].isSelected){
                pendingCollaborators[i].isSelected = false
                (binding.rvPendingCollaborators.adapter as PendingCollaboratorsAdapter).notifyItemChanged(i)
            }
        }
    }

    /**
     * Active selections come first, then pending ones; the confirmation message lists names in
     * this order.
     */
    private fun getSelectedCollaborators() : List<Collaborator>{
        val selectedCollaborators = mutableListOf<Collaborator >()
        for (activeCollaborator in activeCollaborators){
            if(activeCollaborator.isSelected){
                selectedCollaborators.add(activeCollaborator)
            }
        }
        for (pendingCollaborator in pendingCollaborators){
            if(pendingCollaborator.isSelected){
                selectedCollaborators.add(pendingCollaborator)
            }
        }
        // A read-only copy is returned so later changes to selection do not alter a list already
        // handed to the dialog.
        return selectedCollaborators.toList()
    }

    /***
     * Set up the loading dialog.
     * This method initializes and configures the loading dialog, including its layout, properties, and behavior.
     * The loading dialog is used to indicate to the user that a process is ongoing.
     */
    private fun setLoadingDialog(){
        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancelable, so back presses cannot dismiss it while a request runs; only the loading
        // and delete observers close it.
        loadingDialog.setCancelable(false)
    }


    /***
     * Displays a toast message with the provided arguments.
     * @param message The message to be displayed in the toast.
     */
    private fun showToastMessage(message : String) {
        // Cancelling the previous toast keeps rapid messages from queueing up one after another.
        toast?.cancel()
        toast = Toast.makeText(
            requireContext(),
            message,
            Toast.LENGTH_SHORT)
        toast?.show()
    }

    /***
     * Set the custom enter transition for the fragment.
     * This method inflates a slide-from-right transition and uses it when the fragment enters.
     */
    private fun setScreenTransition(){
        // Set in onCreate so the transition is in place before the fragment's enter animation
        // runs.
        enterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.slide_right)
    }

    /***
     * Handle scroll events in the nested scroll view.
     * This method listens for scroll events in the nested scroll view and animates the visibility of the toolbar divider.
     * The toolbar divider fades in when the scroll position exceeds 10 pixels, providing a visual indication to the user
     * that they have scrolled down. The divider fades out when the scroll position is less than 1 pixel.
     */
    private fun handleNestedScrollView() {
        // Set scroll change listener on the nested scroll view
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            // Check if the scroll position exceeds 10 pixels and toolbar divider is invisible
            if (scrollY > 10 && binding.toolbarDivider.alpha == 0.0f) {
                // The checks on exactly 0 and 1 alpha stop the animation from restarting on every
                // scroll event while it is already showing or hidden.
                animateViewAppearing(binding.toolbarDivider)
            }
            // Check if the scroll position is less than 1 pixel and toolbar divider is visible
            if (scrollY < 1 && binding.toolbarDivider.alpha == 1.0f) {
                animateViewHiding(binding.toolbarDivider)
            }
        })
    }

    /***
     * Animate the appearance of a view using alpha animation.
     * This method animates the alpha property of the provided view to make it appear.
     * The animation duration is set to 0 milliseconds, and the interpolator used is an accelerator-decelerator interpolator.
     * @param view The view to be animated.
     */
    private fun animateViewAppearing(view: View) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        // A zero duration makes the divider appear at once, while hiding fades over 300 ms.
        animator.duration = 0 // Animation duration in milliseconds
        animator.interpolator = AccelerateDecelerateInterpolator() // Interpolator used for animation
        animator.start() // Start the animation
    }

    /***
     * Animate the hiding of a view using alpha animation.
     * This method animates the alpha property of the provided view to animate its disappearance by fading it out.
     * The animation duration is set to 300 milliseconds, and the interpolator used is an accelerator-decelerator interpolator.
     * @param view The view to be animated.
     */
    private fun animateViewHiding(view: View) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        animator.duration = 300 // Animation duration in milliseconds
        animator.interpolator = AccelerateDecelerateInterpolator() // Interpolator used for animation
        animator.start() // Start the animation
    }

    private fun countActivityOwners() : Int {
        // Counts owners so the remove handler can tell when only owners remain and nothing is left
        // to delete.
        return activeCollaborators.count {
            it.roleType == Collaborator.Role.OWNER
        }
    }

    /***
     * Handle clicks on the remove collaborators button.
     * If there are no pending collaborators and the number of active collaborators matches the number
     * of activity owners, it displays a toast message indicating that all collaborators have been deleted.
     * Otherwise, it switches the lists into delete mode.
     */
    private fun handleRemoveEnableButton() {
        binding.removeCollaborators.setOnClickListener {
            TransitionManager.endTransitions(binding.root)
            // With no pending entries and only owners among the active ones, delete mode is not
            // entered and a toast is shown instead.
            if(pendingCollaborators.isEmpty() && activeCollaborators.size == countActivityOwners()){
                showToastMessage(resources.getString(R.string.all_collaborators_deleted))
            }else{
                // The transition begins before delete mode is switched on, so the row and button
                // changes animate together.
                collaboratorsViewModel.viewModelScope.launch(Dispatchers.Main){
                    TransitionManager.beginDelayedTransition(binding.root)
                    enableCollaboratorsDelete()
                    handleRemoveCollaboratorsUi(false)
                    handleCancelButtonUi(true)
                }
            }
        }
    }

    /***
     * Handle clicks on the remove button.
     * This method sets a click listener on the remove button and triggers the confirmation dialog for removing
     * selected collaborators when clicked. It also ensures that the remove button is initially not clickable.
     */
    private fun handleButtonRemove(){
        binding.btnRemove.setOnClickListener {
            confirmCollaboratorsRemove(getSelectedCollaborators())
        }
        // Starts unclickable; handleRemoveButtonUi enables it only when at least one collaborator
        // is selected.
        binding.btnRemove.isClickable = false
    }

    internal fun handleRemoveButtonUi(visible : Boolean){
        if(visible){
            binding.btnRemove.visibility = View.VISIBLE
        }else{
            binding.btnRemove.visibility = View.GONE
        }
        // Clickability follows visibility so a hidden button cannot fire through a stale state.
        binding.btnRemove.isClickable = visible
    }

    internal fun handleCancelButtonUi(visible : Boolean){
        if(visible){
            binding.btnCancel.visibility = View.VISIBLE
        }else{
            binding.btnCancel.visibility = View.GONE
        }
        binding.btnCancel.isClickable = visible
    }

    /***
     * Handle clicks on the cancel button.
     * This method sets a click listener on the cancel button to handle canceling the selection of items when clicked.
     * It also ensures that the cancel button is initially not clickable.
     */
    private fun handleButtonCancel(){
        binding.btnCancel.setOnClickListener {
            TransitionManager.endTransitions(binding.root)
            // The order matters: rows return to SELECT mode, selections are cleared, then the
            // delete buttons are hidden and the entry button restored.
            collaboratorsViewModel.viewModelScope.launch(Dispatchers.Main){
                TransitionManager.beginDelayedTransition(binding.root)
                disableCollaboratorsDelete()
                unselectAllCollaborators()
                handleRemoveButtonUi(false)
                handleCancelButtonUi(false)
                handleRemoveCollaboratorsUi(true)
            }
        }
        // Starts unclickable; it becomes active only when delete mode is entered.
        binding.btnCancel.isClickable = false
    }


    /***
     * Handles the UI button for removing collaborators.
     * This method controls the visibility of the removeCollaborators button based on the provided visibility condition.
     * When the visibility condition is true, it displays the removeCollaborators button and makes it clickable.
     * When the visibility condition is false, it hides the removeCollaborators button and makes it unclickable.
     * @param visible A boolean indicating whether to make the removeCollaborators button visible or not.
     */
    internal fun handleRemoveCollaboratorsUi(visible : Boolean){
        if(visible){
            binding.removeCollaborators.visibility = View.VISIBLE
            binding.removeCollaborators.isClickable = true
        }else{
            binding.removeCollaborators.visibility = View.GONE
            binding.removeCollaborators.isClickable = false
        }
    }

    /***
     * Toggles the visibility of the remove button based on whether there are selected collaborators.
     * This method begins a delayed transition for layout changes and updates the visibility of the remove button
     * based on whether there are selected collaborators. If there are selected collaborators and the remove button
     * is not visible, it makes the remove button visible. If there are no selected collaborators and the remove button
     * is currently visible, it hides the remove button.
     */
    private fun toggleRemoveButton(){
        // The state is read twice, so the button changes only when visibility and selection
        // disagree, for example shown with nothing selected.
        collaboratorsViewModel.viewModelScope.launch(Dispatchers.Main){
            // Ending a running transition before starting a new one keeps quick repeated taps from
            // stacking animations.
            TransitionManager.endTransitions(binding.root)
            TransitionManager.beginDelayedTransition(binding.root)
            if(isThereSelectedCollaborators() && binding.btnRemove.visibility == View.GONE){
                handleRemoveButtonUi(true)
            }
            if(!isThereSelectedCollaborators() && binding.btnRemove.visibility == View.VISIBLE){
                handleRemoveButtonUi(false)
            }
        }
    }

    private fun setInviteBtn(all: Int, max: Int?) {
        // If the fragment is no longer attached, the button is left as it is.
        val ctx = context ?: return
        // The cap is reached when the total is equal to or above it, for example 5 of 5; then the
        // button opens the support sheet instead of the invite flow.
        if (max != null && max <= all) {
            binding.inviteCollaborators.setOnClickListener {
                contactSupportDialog()
            }
            binding.inviteCollaborators.text = resources.getString(R.string.collaborator_limit_reached)
            binding.inviteCollaborators.setTextColor(ContextCompat.getColor(ctx, R.color.grey_b0))
            binding.inviteCollaborators.setBackgroundResource(R.drawable.rectangle_grey_b0_10)
            binding.inviteCollaborators.setIconResource(R.drawable.ic_user_lock_18_14)
            binding.inviteCollaborators.iconTint =
                ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.grey_b0))
        } else {
            // Below the cap the button goes straight to the email invite, not to the option sheet
            // built in inviteCollaborator.
            binding.inviteCollaborators.setOnClickListener {
                inviteCollaboratorViaEmail()
            }
            binding.inviteCollaborators.text = resources.getString(R.string.add_new_collaborator)
            binding.inviteCollaborators.setTextColor(ContextCompat.getColor(ctx, R.color.purple_6b))
            binding.inviteCollaborators.setBackgroundResource(R.drawable.rectangle_purple_6b_10_stroke_9_purple_6b)
            binding.inviteCollaborators.setIconResource(R.drawable.ic_plus_18)
            binding.inviteCollaborators.iconTint =
                ColorStateList.valueOf(ContextCompat.getColor(ctx,R.color.purple_6b))
        }
    }

    private fun contactSupportDialog(){
        val dialog = BottomSheetDialog(requireContext())
        val builderBinding =
            DialogSupportBinding.inflate(LayoutInflater.from(requireContext()))
        dialog.setContentView(builderBinding.root)
        context?.let { builderBinding.subTitle.text = it.resources.getString(R.string.need_support_contact_with_whatsapp) }
        builderBinding.contactBtn.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://api.whatsapp.com/send?phone=+390000000000")
            startActivity(intent)
            // The sheet is dismissed after the external view intent has been started.
            dialog.dismiss()
        }
        builderBinding.close.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
