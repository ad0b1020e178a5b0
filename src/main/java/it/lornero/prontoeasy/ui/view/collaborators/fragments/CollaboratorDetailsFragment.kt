/*
 * Shows and edits one collaborator, active or pending, and picks its behaviour by the
 * collaborator's runtime type. Role and permission lists arrive through the parent fragment's
 * CollaboratorsViewModel and are copied into the mutable roles and permissions lists. The role and
 * permission keys the collaborator already held are kept as a baseline. Each role click,
 * permission toggle or select-all click edits those lists in place, and hasChanges then compares
 * them with the baseline to show or hide Save and Cancel. Saves and deletes go through a view
 * model scoped to this fragment. Its LiveData results close the loading dialog, and on the exact
 * success message the parent's collaborator list is refetched and this fragment pops itself.
 */
package it.lornero.prontoeasy.ui.view.collaborators.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.switchmaterial.SwitchMaterial
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.collaborators.ActiveCollaborator
import it.lornero.prontoeasy.data.model.collaborators.Collaborator
import it.lornero.prontoeasy.data.model.collaborators.CollaboratorsDeleteModelRequest
import it.lornero.prontoeasy.data.model.collaborators.PendingCollaborator
import it.lornero.prontoeasy.data.model.collaborators.Permission
import it.lornero.prontoeasy.data.model.collaborators.Role
import it.lornero.prontoeasy.data.model.collaborators.UpdateActiveCollaboratorModelRequest
import it.lornero.prontoeasy.data.model.collaborators.UpdatePendingCollaboratorModelRequest
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.FragmentCollaboratorDetailsBinding
import it.lornero.prontoeasy.ui.view.collaborators.adapters.PermissionsAdapter
import it.lornero.prontoeasy.ui.view.collaborators.adapters.RolesAdapter
import it.lornero.prontoeasy.ui.view.collaborators.decorations.FunctionItemDecoration
import it.lornero.prontoeasy.ui.view.collaborators.decorations.RoleOptionItemDecoration
import it.lornero.prontoeasy.ui.viewmodel.CollaboratorsViewModel
import it.lornero.prontoeasy.utils.ViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

/**
 * The collaborator comes in through the constructor, not the arguments bundle. Its subtype,
 * ActiveCollaborator or PendingCollaborator, decides which header texts, observer, update request
 * and delete request fields are used.
 */
class CollaboratorDetailsFragment(private val collaborator: Collaborator) : Fragment() {
    /**
     * Set in onCreateView; reading binding while this is null throws through the !! operator.
     */
    private var _binding: FragmentCollaboratorDetailsBinding? = null

    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so its update and delete LiveData belong to this screen only; it
     * shares a class with collaboratorsViewModel but is a separate instance.
     */
    private val collaboratorDetailsViewModel: CollaboratorsViewModel by lazy {
        ViewModelProvider(this)[CollaboratorsViewModel::class.java]
    }

    /**
     * Scoped to the parent fragment, so roles, permissions and the collaborator list refresh are
     * shared with it; requireParentFragment throws IllegalStateException when there is no parent
     * fragment, and being lazy it is first resolved in observeRoles.
     */
    private val collaboratorsViewModel: CollaboratorsViewModel by lazy {
        ViewModelProvider(requireParentFragment())[CollaboratorsViewModel::class.java]
    }

    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var loadingDialog: Dialog

    /**
     * The same list object is handed to RolesAdapter, so entries are changed in place and the
     * adapter is notified rather than rebuilt; the click handler keeps at most one entry selected.
     */
    internal val roles = mutableListOf<Role>()

    /**
     * Also handed to PermissionsAdapter; each entry's checked flag is the edited state that
     * hasChanges and updateCollaborators read.
     */
    private val permissions = mutableListOf<Permission>()

    /**
     * Keys the collaborator held when permissions loaded, filled in observePermissions; the
     * baseline for hasChanges and restoreData.
     */
    private val originalPermissions = mutableListOf<String>()

    /**
     * The remote role equal to collaborator.roleType, set in observeRoles; hasChanges checks
     * isInitialized before reading it.
     */
    private lateinit var originalRole: Role

    /**
     * Read from preferences in onCreate and passed, with appAccessToken and activityType,
     * unchanged into every view model request; it is 0 when the key is missing.
     */
    private var activityId = 0

    private var appAccessToken = ""

    private var activityType = ""

    /**
     * Kept so showToastMessage can cancel the previous toast before showing a new one.
     */
    private var toast: Toast? = null

    private var param1: String? = null

    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys are the same literals newInstance writes into the bundle.
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        // Missing string keys fall back to an empty string, and the Elvis operator also turns a
        // null result into an empty string.
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""

        // Registered with this fragment as lifecycle owner, so it is removed when the fragment is
        // destroyed; a back press pops the parent fragment manager's back stack, the same as
        // navBack.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    parentFragmentManager.popBackStack()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        _binding = FragmentCollaboratorDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleWindowInsetsListener(binding.root)

        binding.navBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        collaboratorDetailsViewModel.viewModelScope.launch(Dispatchers.Main) {
            // measuredWidth is 0 until a view has been measured, so the widths are read after a
            // short wait on the main thread instead of straight away in onViewCreated.
            delay(50)
            // Worked example: a 1080 px display, navBack at 100 px, platform at 60 px and _12sdp
            // at 30 px give a max width of 1080 - 200 - 60 - 30 = 790 px.
            binding.identifier.maxWidth = getDisplayWidth() - (binding.navBack.measuredWidth*2) - (binding.platform.measuredWidth) - resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
            binding.identifier.animate().alpha(1f).setDuration(50)
        }

        // The two branches are exclusive by type; a collaborator of neither subtype gets no header
        // text, remove label or remove action.
        if (collaborator is ActiveCollaborator) {
            setActiveCollaborator(collaborator)
            setRemoveActiveCollaborator(collaborator)
            binding.removeCollaborator.setOnClickListener {
                removeActiveCollaborator(collaborator)
            }
        }

        if (collaborator is PendingCollaborator) {
            setPendingCollaborator(collaborator)
            setRemovePendingCollaborator(collaborator)
            binding.removeCollaborator.setOnClickListener {
                removePendingCollaborator(collaborator)
            }
        }

        // Device texts are filled once. Each click toggles the section based on whether
        // lineConnectedDevices is currently gone, and AutoTransition animates the layout change.
        setConnectedDevices()
        binding.connectedDevices.setOnClickListener {
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup, AutoTransition())
            if (binding.lineConnectedDevices.visibility == View.GONE) {
                expandConnectedDevices()
            } else {
                collapseConnectedDevices()
            }
        }

        // Adapters are attached here while the lists are still empty; observeRoles and
        // observePermissions fill them later and call notifyDataSetChanged.
        setPermissions()
        setSelectAllListener()
        setRoleOptions()

        binding.btnSave.setOnClickListener {
            // The loading dialog is shown before checking for a selected role; if none is
            // selected, updateCollaborators dismisses it and returns without a request.
            loadingDialog.show()
            updateCollaborators()
        }

        // Cancel puts roles and permissions back to their stored state and hides both buttons
        // without consulting hasChanges.
        binding.btnCancel.setOnClickListener {
            restoreData()
            disableSaving()
        }

        observeRoles()
        observePermissions()
        // Each update observer is registered only for its matching subtype, because
        // updateCollaborators only calls the matching update method.
        if (collaborator is ActiveCollaborator) {
            observeUpdateCollaborators()
        }
        if (collaborator is PendingCollaborator) {
            observeUpdatePendingCollaborators()
        }
        observeCollaboratorDelete()

        // Created last; it is shown only from click handlers, and those run after onViewCreated
        // returns.
        setLoadingDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the active-update observer explicitly; the other observers are bound to
        // viewLifecycleOwner and stop with that lifecycle.
        collaboratorDetailsViewModel.updateActiveCollaboratorLiveData.removeObservers(viewLifecycleOwner)
    }

    private fun handleWindowInsetsListener(view: View) {
        ViewHelper.setWindowInsetsListener(view) { v, windowInsets ->
            val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, v)
            binding.bottomNavigationBarPlaceholder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The placeholder's bottom margin follows the system bars' bottom inset, so a 48
                // px navigation bar gives a 48 px margin.
                bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            }
            // The insets are passed back as received.
            windowInsets
        }
    }

    /**
     * Active collaborators are identified by username and show their platform icon. The pending
     * variant below uses the email and hides the icon, and both fill the same format strings with
     * that identifier.
     */
    private fun setActiveCollaborator(collaborator: ActiveCollaborator) {
        binding.identifier.text = collaborator.username
        binding.platform.visibility = View.VISIBLE
        binding.platform.setImageResource(collaborator.platformIcon)
        binding.editRole.text = String.format(resources.getString(R.string.edit_collaborator_role), collaborator.username)
        binding.selectFunctions.text = String.format(resources.getString(R.string.select_collaborator_functions), collaborator.username)
    }

    private fun setPendingCollaborator(collaborator: PendingCollaborator) {
        binding.identifier.text = collaborator.email
        binding.platform.visibility = View.GONE
        binding.editRole.text = String.format(resources.getString(R.string.edit_collaborator_role), collaborator.email)
        binding.selectFunctions.text = String.format(resources.getString(R.string.select_collaborator_functions), collaborator.email)
    }

    private fun setConnectedDevices() {
        // The smartphone count is formatted with the fixed value 1, and the web status always
        // reads as no session.
        binding.connectedSmartphones.text = String.format(resources.getString(R.string.connected_smartphones), 1)
        binding.webStatus.text = resources.getString(R.string.no_session)
    }

    private fun expandConnectedDevices() {
        // Expand and collapse differ only in direction and timing: 400 ms to -180 degrees here,
        // 500 ms back to 0 when collapsing.
        binding.expand.animate().rotation(-180f).setDuration(400)
        binding.lineConnectedDevices.visibility = View.VISIBLE
        binding.smartphone.visibility = View.VISIBLE
        binding.connectedSmartphones.visibility = View.VISIBLE
        binding.web.visibility = View.VISIBLE
        binding.webStatus.visibility = View.VISIBLE
    }

    private fun collapseConnectedDevices() {
        binding.expand.animate().rotation(0f).setDuration(500)
        binding.lineConnectedDevices.visibility = View.GONE
        binding.smartphone.visibility = View.GONE
        binding.connectedSmartphones.visibility = View.GONE
        binding.web.visibility = View.GONE
        binding.webStatus.visibility = View.GONE
    }

    private fun setPermissions() {
        // The adapter reports a row position and its new state. The model is updated first so that
        // isAllPermissionsChecked and hasChanges see the new value.
        val permissionsAdapter = PermissionsAdapter(permissions, object: PermissionsAdapter.OnItemClickListener {
            override fun onItemClicked(position: Int, isChecked: Boolean) {
                permissions[position].checked = isChecked
                // Keeps selectAll in step: unchecking any row unchecks it, and checking the last
                // unchecked row checks it.
                binding.selectAll.isChecked = isAllPermissionsChecked()
                if (hasChanges()) {
                    enableSaving()
                } else {
                    disableSaving()
                }
            }
        })
        binding.rvPermissions.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPermissions.adapter = permissionsAdapter
        // Change animations are turned off on the next line, so notifyItemChanged redraws a row
        // without a cross-fade.
        binding.rvPermissions.addItemDecoration(FunctionItemDecoration())
        (binding.rvPermissions.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun setSelectAllListener() {
        // Runs after the switch has toggled, so isChecked is already the new state. Only rows
        // whose flag differs are changed and notified; with 3 of 5 checked, checking selectAll
        // notifies just the 2 unchecked rows.
        binding.selectAll.setOnClickListener {
            for (i in permissions.indices) {
                if (permissions[i].checked != binding.selectAll.isChecked) {
                    permissions[i].checked = binding.selectAll.isChecked
                    (binding.rvPermissions.adapter as PermissionsAdapter).notifyItemChanged(i)
                }
            }
            if (hasChanges()) {
                enableSaving()
            } else {
                disableSaving()
            }
        }
    }

    private fun setRemoveActiveCollaborator(collaborator: ActiveCollaborator) {
        binding.removeCollaborator.text = String.format(resources.getString(R.string.remove_collaborator), collaborator.username)
    }

    private fun setRemovePendingCollaborator(collaborator: PendingCollaborator) {
        binding.removeCollaborator.text = String.format(resources.getString(R.string.remove_collaborator), collaborator.email)
    }

    private fun setRoleOptions() {
        binding.rvRoles.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRoles.adapter = RolesAdapter(roles, object: RolesAdapter.OnItemClickListener {
            override fun onItemClicked(position: Int) {
                // Runs in a main-thread coroutine on this fragment's view model scope.
                // endTransitions finishes any running transition so that rapid clicks do not stack
                // animations.
                collaboratorDetailsViewModel.viewModelScope.launch(Dispatchers.Main) {
                    // Animation
                    TransitionManager.endTransitions(binding.root as ViewGroup)
                    TransitionManager.beginDelayedTransition(binding.root as ViewGroup)

                    // Unselect the former role if needed
                    for (i in roles.indices) {
                        // Clearing every other selected role first keeps at most one role
                        // selected.
                        if (roles[i].selected && i != position) {
                            roles[i].selected = false
                            (binding.rvRoles.adapter as RolesAdapter).notifyItemChanged(i)
                        }
                    }

                    // Select the new one
                    roles[position].selected = !roles[position].selected
                    (binding.rvRoles.adapter as RolesAdapter).notifyItemChanged(position)

                    // Because the clicked role is toggled, tapping the already selected role
                    // clears it. That hides the function section and select-all and leaves no
                    // selected role, which updateCollaborators then refuses to send.
                    handleFunctionsVisibility(roles[position].selected)
                    handleSelectAllVisibility(roles[position].selected && roles[position].getRole() == Collaborator.Role.ADMINISTRATOR)

                    // Select all permissions for ADMINISTRATOR, clear them for any other role
                    if (roles[position].getRole() == Collaborator.Role.ADMINISTRATOR && !binding.selectAll.isChecked) binding.selectAll.performClick()
                    // performClick toggles the switch and then runs the setSelectAllListener
                    // handler, even while selectAll is hidden. Choosing ADMINISTRATOR therefore
                    // checks every permission through that handler. For any other role a checked
                    // selectAll is unchecked the same way, and unselectAllPermissions then clears
                    // any rows still checked.
                    if (roles[position].getRole() != Collaborator.Role.ADMINISTRATOR && binding.selectAll.isChecked) binding.selectAll.performClick()
                    if (roles[position].getRole() != Collaborator.Role.ADMINISTRATOR) unselectAllPermissions()

                    if (hasChanges()) {
                        enableSaving()
                    } else {
                        disableSaving()
                    }
                }
            }
        })
        binding.rvRoles.addItemDecoration(RoleOptionItemDecoration())
        (binding.rvRoles.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * The role line, function headings and permission list are always shown or hidden together.
     */
    internal fun handleFunctionsVisibility(visible: Boolean) {
        if (visible) {
            binding.lineRole.visibility = View.VISIBLE
            binding.functions.visibility = View.VISIBLE
            binding.selectFunctions.visibility = View.VISIBLE
            binding.rvPermissions.visibility = View.VISIBLE
        } else {
            binding.lineRole.visibility = View.GONE
            binding.functions.visibility = View.GONE
            binding.selectFunctions.visibility = View.GONE
            binding.rvPermissions.visibility = View.GONE
        }
    }

    internal fun handleSelectAllVisibility(visible: Boolean) {
        if (visible) binding.selectAll.visibility = View.VISIBLE
        else if (!visible) binding.selectAll.visibility = View.GONE
    }

    /**
     * Notifies only the rows that actually change and leaves selectAll as it is.
     */
    internal fun unselectAllPermissions() {
        for (i in permissions.indices) {
            if (permissions[i].checked) {
                permissions[i].checked = false
                (binding.rvPermissions.adapter as PermissionsAdapter).notifyItemChanged(i)
            }
        }
    }

    /**
     * Returns true for an empty list, because no unchecked entry is found.
     */
    private fun isAllPermissionsChecked(): Boolean {
        var totalChecked = true
        for (permission in permissions) {
            if (!permission.checked) totalChecked = false
        }
        return totalChecked
    }

    /**
     * Builds a confirmation dialog at 90% of the screen width, e.g. 972 px on a 1080 px screen,
     * with a transparent window background and the dialog_animation style.
     */
    private fun removeActiveCollaborator(collaborator: ActiveCollaborator) {
        val popupBinding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(popupBinding.root)
        val sdp = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog.window?.setLayout(sdp, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation
        popupBinding.title.text = String.format(resources.getString(R.string.remove_selected_collaborator), collaborator.username)
        popupBinding.info.text = String.format(resources.getString(R.string.confirm_collaborator_removing), collaborator.username)
        popupBinding.confirm.text = resources.getString(R.string.confirm)

        popupBinding.cancel.setOnClickListener {
            dialog.dismiss()
        }

        // Confirm closes the prompt, shows the blocking loading dialog and requests deletion;
        // observeCollaboratorDelete receives the result and dismisses the loading dialog.
        popupBinding.confirm.setOnClickListener {
            dialog.dismiss()
            loadingDialog.show()
            // The active collaborator's id goes in the request's first list and the second is
            // null; the pending variant fills the second list and passes null for the first.
            collaboratorDetailsViewModel.deleteCollaborators(
                appAccessToken, activityType, activityId, CollaboratorsDeleteModelRequest(listOf(collaborator.id), null))
        }

        dialog.show()
    }

    /**
     * Same dialog as removeActiveCollaborator, but keyed by email and sending the id in the
     * request's second list.
     */
    private fun removePendingCollaborator(collaborator: PendingCollaborator) {
        val popupBinding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(popupBinding.root)
        val sdp = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog.window?.setLayout(sdp, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation
        popupBinding.title.text = String.format(resources.getString(R.string.remove_selected_collaborator), collaborator.email)
        popupBinding.info.text = String.format(resources.getString(R.string.confirm_collaborator_removing), collaborator.email)
        popupBinding.confirm.text = resources.getString(R.string.confirm)

        popupBinding.cancel.setOnClickListener {
            dialog.dismiss()
        }

        popupBinding.confirm.setOnClickListener {
            dialog.dismiss()
            loadingDialog.show()
            collaboratorDetailsViewModel.deleteCollaborators(
                appAccessToken, activityType, activityId, CollaboratorsDeleteModelRequest(null, listOf(collaborator.id)))
        }

        dialog.show()
    }

    /**
     * Rebuilds roles from each non-empty response. An empty or missing role list leaves the
     * current roles unchanged.
     */
    private fun observeRoles() {
        collaboratorsViewModel.rolesLiveData.observe(viewLifecycleOwner) { response ->
            response.data?.roles?.let { remoteRoles ->
                if (remoteRoles.isNotEmpty()) {
                    roles.clear()

                    // Every remote role is still visited after the OWNER filter, so an OWNER role
                    // equal to collaborator.roleType becomes originalRole without appearing in the
                    // list.
                    for (role in remoteRoles) {
                        // OWNER is not shown in RecyclerView
                        if (role.getRole() != Collaborator.Role.OWNER) {
                            roles.add(role)
                        }

                        // Set external manager description and suggestion
                        if (role.getRole() == Collaborator.Role.EXTERNAL_MANAGER) {
                            // This changes the remote object, so the text from resources replaces
                            // the description the server sent.
                            role.description =
                                resources.getString(R.string.external_manager_description)
                            role.hasSuggestion = true
                        }

                        // Save role
                        if (role.getRole() == collaborator.roleType) {
                            role.selected = true
                            // selectAll is shown only when the collaborator's current role is
                            // ADMINISTRATOR; the visibility of the function section is not changed
                            // here.
                            handleSelectAllVisibility(collaborator.roleType == Collaborator.Role.ADMINISTRATOR)
                            // Stays uninitialised if no remote role matches the collaborator's
                            // role, which hasChanges treats as no original role.
                            originalRole = role
                        } else {
                            role.selected = false
                        }
                    }

                    (binding.rvRoles.adapter as RolesAdapter).notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Rebuilds permissions from each non-empty response. A permission is checked when the
     * collaborator already holds its key, and that key is added to originalPermissions.
     */
    private fun observePermissions() {
        collaboratorsViewModel.permissionsLiveData.observe(viewLifecycleOwner) { response ->
            response.data?.permissions?.let { remotePermissions ->
                if (remotePermissions.isNotEmpty()) {
                    permissions.clear()

                    remotePermissions.forEach { permission ->
                        if (collaborator.permissions.contains(permission.key)) {
                            permission.checked = true
                            originalPermissions.add(permission.key)
                        } else {
                            permission.checked = false
                        }
                        permissions.add(permission)
                    }

                    (binding.rvPermissions.adapter as PermissionsAdapter).notifyDataSetChanged()

                    // selectAll starts checked when the counts match, e.g. 6 remote permissions
                    // and 6 held keys; only the sizes are compared, not the keys.
                    binding.selectAll.isChecked = permissions.size == collaborator.permissions.size
                }
            }
        }
    }

    /**
     * Takes the last selected role. With none selected, it closes the loading dialog opened by
     * btnSave and sends nothing.
     */
    private fun updateCollaborators() {
        var selectedRole: Role? = null
        for (role in roles) {
            if (role.selected) selectedRole = role
        }
        if (selectedRole == null) {
            loadingDialog.dismiss()
            return
        }

        // The request carries the full set of checked keys, not a difference from the originals.
        val selectedPermissions = mutableListOf<String>()
        for (permission in permissions) {
            if (permission.checked) selectedPermissions.add(permission.key)
        }

        // The request type follows the collaborator subtype, and each one carries the collaborator
        // id, the selected role's id and the checked keys.
        if (collaborator is ActiveCollaborator) {
            collaboratorDetailsViewModel.updateActiveCollaborator(
                appAccessToken, activityType, activityId,
                UpdateActiveCollaboratorModelRequest(collaborator.id, selectedRole.id, selectedPermissions)
            )
        }
        if (collaborator is PendingCollaborator) {
            collaboratorDetailsViewModel.updatePendingCollaborator(
                appAccessToken, activityType, activityId,
                UpdatePendingCollaboratorModelRequest(collaborator.id, selectedRole.id, selectedPermissions)
            )
        }
    }

    /**
     * Every result closes the loading dialog first. Only this exact message text counts as
     * success; the parent's list is then refetched and navBack's handler pops this fragment.
     */
    private fun observeUpdateCollaborators() {
        collaboratorDetailsViewModel.updateActiveCollaboratorLiveData.observe(viewLifecycleOwner) { response ->
            loadingDialog.dismiss()
            if (response.data?.message == "Update Collaborator successfully") {
                collaboratorsViewModel.fetchCollaborators(appAccessToken, activityType, activityId)
                binding.navBack.performClick()
            } else {
                // Any other response goes through ViewHelper.fetchServerError, and nothing is
                // shown when that returns null.
                ViewHelper.fetchServerError(response, response.data?.message)?.let { message ->
                    showToastMessage(message)
                }
            }
        }
    }

    /**
     * Same flow as observeUpdateCollaborators, for pending collaborators and with their own
     * success text.
     */
    private fun observeUpdatePendingCollaborators() {
        collaboratorDetailsViewModel.updatePendingCollaboratorLiveData.observe(viewLifecycleOwner) { response ->
            loadingDialog.dismiss()
            if (response.data?.message == "Update Pending Collaborator successfully") {
                collaboratorsViewModel.fetchCollaborators(appAccessToken, activityType, activityId)
                binding.navBack.performClick()
            } else {
                ViewHelper.fetchServerError(response, response.data?.message)?.let { message ->
                    showToastMessage(message)
                }
            }
        }
    }

    /**
     * Same flow for deletes of either subtype.
     */
    private fun observeCollaboratorDelete() {
        collaboratorDetailsViewModel.deleteCollaboratorsLiveData.observe(viewLifecycleOwner) { response ->
            loadingDialog.dismiss()
            if (response.data?.message == "Delete Collaborators successfully") {
                collaboratorsViewModel.fetchCollaborators(appAccessToken, activityType, activityId)
                binding.navBack.performClick()
            } else {
                ViewHelper.fetchServerError(response, response.data?.message)?.let { message ->
                    showToastMessage(message)
                }
            }
        }
    }

    private fun handleRemoveUi(visible: Boolean) {
        if (visible) binding.removeCollaborator.visibility = View.VISIBLE
        else binding.removeCollaborator.visibility = View.GONE
        binding.removeCollaborator.isClickable = visible
    }

    /**
     * Before the roles response has set originalRole, the original role is treated as none;
     * permission clicks before roles load reach this path.
     */
    internal fun hasChanges(): Boolean {
        // The last selected role counts as current, or null when none is selected.
        var compareRole: Role? = null
        for (role in roles) {
            if (role.selected) compareRole = role
        }

        val compareCurrentPermissions = mutableListOf<String>()
        for (permission in permissions) {
            if (permission.checked) compareCurrentPermissions.add(permission.key)
        }

        // Keys are compared as sets by checking containment both ways, so order and duplicates do
        // not matter: originals [a, b] against current [b, a] is no change, while against [a] it
        // is one. Roles are compared with equals, and an uninitialised originalRole counts as
        // null, so when no role is selected on either side only the permissions decide.
        return (if (::originalRole.isInitialized) originalRole else null) != compareRole ||
            !originalPermissions.containsAll(compareCurrentPermissions) ||
            !compareCurrentPermissions.containsAll(originalPermissions)
    }

    /**
     * Save and Cancel are always shown and hidden together.
     */
    internal fun enableSaving() {
        binding.btnSave.visibility = View.VISIBLE
        binding.btnCancel.visibility = View.VISIBLE
    }

    internal fun disableSaving() {
        binding.btnSave.visibility = View.GONE
        binding.btnCancel.visibility = View.GONE
    }

    /**
     * Reselects roles by the collaborator's roleType rather than by originalRole and reloads the
     * role list. Permission flags are reset from originalPermissions.
     */
    private fun restoreData() {
        for (i in roles.indices) {
            roles[i].selected = roles[i].getRole() == collaborator.roleType
        }
        (binding.rvRoles.adapter as RolesAdapter).notifyDataSetChanged()
        for (i in permissions.indices) {
            permissions[i].checked = originalPermissions.contains(permissions[i].key)
            // Writes straight into the switch views as well as the model, for rows whose view
            // holder is currently bound at this adapter position.
            binding.rvPermissions.findViewHolderForAdapterPosition(i)?.itemView
                ?.findViewById<SwitchMaterial>(R.id.btn_switch)?.isChecked = permissions[i].checked
        }
    }

    /**
     * Not cancelable, so back presses and outside taps do not close it. Only the result observers,
     * or updateCollaborators when no role is selected, dismiss it.
     */
    private fun setLoadingDialog() {
        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        loadingDialog.setCancelable(false)
    }

    /**
     * Cancelling the previous toast first lets a new message replace it instead of waiting behind
     * it.
     */
    private fun showToastMessage(message: String) {
        toast?.cancel()
        toast = Toast.makeText(
            requireContext(),
            message,
            Toast.LENGTH_SHORT
        )
        toast?.show()
    }

    /**
     * Returns the full width of the default display in pixels, read through the deprecated
     * Display.getMetrics call.
     */
    private fun getDisplayWidth(): Int {
        val wm = requireActivity().applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        val display = wm.defaultDisplay
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        display.getMetrics(metrics)
        return metrics.widthPixels
    }

    /**
     * newInstance hands the collaborator to the constructor and stores param1 and param2 in
     * arguments under the keys that onCreate reads.
     */
    companion object {
        private const val TAG = "CollaboratorDetailsFragment"
        @JvmStatic
        fun newInstance(param1: String, param2: String, collaborator: Collaborator) =
            CollaboratorDetailsFragment(collaborator).apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
