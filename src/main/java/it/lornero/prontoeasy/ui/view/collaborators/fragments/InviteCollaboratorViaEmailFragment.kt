/*
 * Lets the user invite a collaborator by email. A valid address reveals the role list; picking a
 * role reveals the permission switches and invite button; the invite passes the address, role id
 * and checked permission keys to inviteCollaborator. Roles and permissions come from the
 * CollaboratorsViewModel scoped to the parent fragment, while the invite result comes from a
 * second instance scoped to this fragment. A successful invite makes the parent's instance refetch
 * collaborators. The roles and permissions lists back the adapters directly, so each change to
 * them is followed by a notify call.
 */
package it.lornero.prontoeasy.ui.view.collaborators.fragments

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.collaborators.Collaborator
import it.lornero.prontoeasy.data.model.collaborators.CollaboratorPermissionsModelResponse
import it.lornero.prontoeasy.data.model.collaborators.CollaboratorRolesModelResponse
import it.lornero.prontoeasy.data.model.collaborators.InviteCollaboratorModelRequest
import it.lornero.prontoeasy.data.model.collaborators.InviteCollaboratorModelResponse
import it.lornero.prontoeasy.data.model.collaborators.Permission
import it.lornero.prontoeasy.data.model.collaborators.Role
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.databinding.DialogNotifyIiiBinding
import it.lornero.prontoeasy.databinding.FragmentInviteCollaboratorViaEmailBinding
import it.lornero.prontoeasy.ui.view.collaborators.adapters.PermissionsAdapter
import it.lornero.prontoeasy.ui.view.collaborators.adapters.RolesAdapter
import it.lornero.prontoeasy.ui.view.collaborators.decorations.FunctionItemDecoration
import it.lornero.prontoeasy.ui.view.collaborators.decorations.RoleOptionItemDecoration
import it.lornero.prontoeasy.ui.viewmodel.CollaboratorsViewModel
import it.lornero.prontoeasy.utils.ViewHelper.CustomTypefaceSpan
import it.lornero.prontoeasy.utils.ViewHelper.fetchServerError
import it.lornero.prontoeasy.utils.ViewHelper.isValidEmail
import it.lornero.prontoeasy.utils.ViewHelper.setWindowInsetsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

class InviteCollaboratorViaEmailFragment : Fragment() {
    private var _binding: FragmentInviteCollaboratorViaEmailBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Kept so showToastMessage can cancel the previous toast before showing the next one.
     */
    private var toast: Toast? = null

    // ViewModel to manage collaborator-related data
    private val collaboratorsViewModel: CollaboratorsViewModel by lazy {
        // Scoped to the parent fragment, so it is shared with it. It supplies roles and
        // permissions and is asked to refetch after a successful invite. It is resolved on first
        // use, which throws if there is no parent fragment.
        ViewModelProvider(requireParentFragment())[CollaboratorsViewModel::class.java]
    }

    private val inviteCollaboratorsViewModel: CollaboratorsViewModel by lazy {
        // Scoped to this fragment and used only for the invite request and its result.
        ViewModelProvider(this)[CollaboratorsViewModel::class.java]
    }

    private lateinit var sharedPreferences: SharedPreferences

    /**
     * These three values are read once in onCreate and passed unchanged to both the invite request
     * and the collaborator refetch.
     */
    private var appAccessToken = ""

    private var activityType = ""

    private var activityId = 0

    // List to store available roles and permissions
    val roles = mutableListOf<Role>()

    /**
     * Backing list of the permissions adapter. Its checked flags, not the switch views, are what
     * the invite button and select-all read.
     */
    private val permissions = mutableListOf<Permission>()

    // Dialog for loading indicator
    private lateinit var loadingDialog: Dialog

    private var param1: String? = null

    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        sharedPreferences =
            requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        // getString is declared nullable, so the elvis keeps these fields non-null.
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
        // Tied to this fragment's lifecycle, so the callback takes part only while the fragment is
        // started and is dropped when it is destroyed. While active, system back pops this
        // fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navBack()
                }
            })
        // Runs in onCreate because enterTransition has to be set before the fragment is shown.
        setScreenTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentInviteCollaboratorViaEmailBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.handleWindowInsetsListener()
        binding.navBack.setOnClickListener { navBack() }
        binding.constraintLayout.setOnClickListener { hideKeyboard(binding.emailEditText) }
        // Adapters are attached before the observers below are registered, because those observers
        // cast the adapters and notify them as soon as data arrives.
        setRoleOptions()
        setPermissions()
        checkEmail()
        setSelectAllListener()
        observeRoles()
        observePermissions()
        // LiveData delivers only once the view lifecycle reaches STARTED, which happens after this
        // method returns. So loadingDialog is initialised before the invite observer first runs,
        // even though setLoadingDialog comes later here.
        observeInviteCollaborators()
        setLoadingDialog()
        this.handleNestedScrollView()
        handleInviteBtn()
    }

    private fun View.handleWindowInsetsListener() {
        setWindowInsetsListener { view, insets ->
            val bottomNavBarHeight =
                WindowInsetsCompat.toWindowInsetsCompat(insets, view).getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // The bottom margin equals the bottom system-bar inset; for example, a 48 px
            // navigation bar gives a 48 px margin. The insets are handed back unchanged.
            binding.bottomNavigationBarPlaceholder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = bottomNavBarHeight
            }
            insets
        }
    }

    private fun setRoleOptions() {
        binding.rvRoles.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRoles.adapter =
            RolesAdapter(roles, object : RolesAdapter.OnItemClickListener {
                override fun onItemClicked(position: Int) {
                    hideKeyboard(binding.emailEditText)
                    // Runs on the main dispatcher in the invite ViewModel's scope. endTransitions
                    // stops any transition still running on the root before a new one records the
                    // layout.
                    inviteCollaboratorsViewModel.viewModelScope.launch(Dispatchers.Main) {
                        TransitionManager.endTransitions(binding.root as ViewGroup)
                        TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
                        // Keeps a single selection: any other selected role is cleared and
                        // redrawn, then the tapped role toggles. Tapping the already selected role
                        // therefore leaves none selected.
                        for (i in roles.indices) {
                            if (roles[i].selected) {
                                if (i != position) {
                                    roles[i].selected = false
                                    (binding.rvRoles.adapter as RolesAdapter?)!!.notifyItemChanged(
                                        i
                                    )
                                }
                            }
                        }
                        roles[position].selected = !roles[position].selected
                        (binding.rvRoles.adapter as RolesAdapter?)!!.notifyItemChanged(position)
                        // The permission block follows whether the tapped role is now selected;
                        // select-all shows only for a selected ADMINISTRATOR.
                        handleFunctionsVisibility(roles[position].selected)
                        handleSelectAllVisibility(roles[position].selected && roles[position].getRole() == Collaborator.Role.ADMINISTRATOR)
                        // performClick toggles selectAll and runs its click listener. Choosing
                        // ADMINISTRATOR therefore checks every permission, while any other role
                        // unchecks select-all and then clears each permission. For example, moving
                        // from ADMINISTRATOR to another role drops all the permissions it had
                        // granted.
                        if (roles[position].getRole() == Collaborator.Role.ADMINISTRATOR && !binding.selectAll.isChecked) binding.selectAll.performClick()
                        if (roles[position].getRole() != Collaborator.Role.ADMINISTRATOR && binding.selectAll.isChecked) binding.selectAll.performClick()
                        if (roles[position].getRole() != Collaborator.Role.ADMINISTRATOR) unselectAllPermissions()
                    }
                }
            })
        // Change animations are turned off on the next line, so notifyItemChanged redraws a row in
        // place without a cross-fade.
        binding.rvRoles.addItemDecoration(RoleOptionItemDecoration())
        (binding.rvRoles.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun setPermissions() {
        val adapter =
            PermissionsAdapter(permissions, object : PermissionsAdapter.OnItemClickListener {
                override fun onItemClicked(position: Int, isChecked: Boolean) {
                    hideKeyboard(binding.emailEditText)
                    // Stores the switch state in the model, then syncs select-all. Assigning
                    // isChecked does not run the click listener, so this does not feed back into
                    // setSelectAllListener.
                    permissions[position].checked = isChecked
                    binding.selectAll.isChecked = this@InviteCollaboratorViaEmailFragment.isAllPermissionsChecked()
                }
            })
        binding.rvPermissions.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPermissions.adapter = adapter
        binding.rvPermissions.addItemDecoration(FunctionItemDecoration())
        (binding.rvPermissions.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun observeRoles() {
        collaboratorsViewModel.rolesLiveData.observe(
            viewLifecycleOwner
        ) { result: Resource<CollaboratorRolesModelResponse> ->
            result.data?.roles?.let {
                // A null or empty role list leaves the adapter untouched; otherwise the whole list
                // is reported as inserted from position 0.
                if (it.isNotEmpty()) {
                    // Each role is reset to unselected and passed through setRole before getRole
                    // is compared. OWNER roles are not added. EXTERNAL_MANAGER gets its
                    // description and suggestion flag on the object already added, so the list
                    // entry carries them.
                    for (role in it) {
                        role.selected = false
                        context?.let { role.setRole(it, role.id) }
                        if (role.getRole() != Collaborator.Role.OWNER) {
                            roles.add(role)
                        }
                        if (role.getRole() == Collaborator.Role.EXTERNAL_MANAGER) {
                            role.description =
                                resources.getString(R.string.external_manager_description)
                            role.hasSuggestion = true
                        }
                    }
                    (binding.rvRoles.adapter as RolesAdapter).notifyItemRangeInserted(0, roles.size)
                }
            }
        }

    }

    private fun observePermissions() {
        collaboratorsViewModel.permissionsLiveData.observe(
            viewLifecycleOwner
        ) { result: Resource<CollaboratorPermissionsModelResponse> ->
            result.data?.permissions?.let {
                if (it.isNotEmpty()) {
                    // Appends the received permissions and reports the whole list as inserted at
                    // position 0; a null or empty response changes nothing.
                    permissions.addAll(it)
                    (binding.rvPermissions.adapter as PermissionsAdapter).notifyItemRangeInserted(0, permissions.size)
                }
            }
        }

    }

    private fun setSelectAllListener() {
        binding.selectAll.setOnClickListener {
            hideKeyboard(binding.emailEditText)
            // The box has already toggled when the listener runs, so isChecked is the new state.
            // Only rows whose flag differs are changed and redrawn; for example, with 3 of 5
            // checked, turning select-all on redraws 2 rows.
            for (i in 0 until permissions.size) {
                if (permissions[i].checked != binding.selectAll.isChecked) {
                    permissions[i].checked = binding.selectAll.isChecked
                    (binding.rvPermissions.adapter as PermissionsAdapter).notifyItemChanged(i)
                }
            }
        }
    }

    private fun checkEmail() {
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each edit re-checks the address. The role block follows its validity, and while
                // a role is selected the permission block and invite button follow it too.
                handleRoleEditingVisibility(s.toString().isValidEmail())
                if (roles.firstOrNull { it.selected } != null)
                    handleFunctionsVisibility(s.toString().isValidEmail())
            }
        })

    }

    /**
     * Both branches keep bottomSpace visible; hiding also removes the role rows' child views from
     * rvRoles.
     */
    private fun handleRoleEditingVisibility(b: Boolean) {
        if (b) {
            binding.viewRole.visibility = View.VISIBLE
            binding.role.visibility = View.VISIBLE
            binding.editRole.visibility = View.VISIBLE
            binding.rvRoles.visibility = View.VISIBLE
            binding.bottomSpace.visibility = View.VISIBLE
        } else {
            binding.viewRole.visibility = View.GONE
            binding.role.visibility = View.GONE
            binding.editRole.visibility = View.GONE
            binding.rvRoles.visibility = View.GONE
            binding.rvRoles.removeAllViews()
            binding.bottomSpace.visibility = View.VISIBLE
        }
    }

    /**
     * Shows or hides the permission block and the invite button together.
     */
    private fun handleFunctionsVisibility(b: Boolean) {
        if (b) {
            binding.lineRole.visibility = View.VISIBLE
            binding.functions.visibility = View.VISIBLE
            binding.selectFunctions.visibility = View.VISIBLE
            binding.rvPermissions.visibility = View.VISIBLE
            binding.btnInvite.visibility = View.VISIBLE
        } else {
            binding.lineRole.visibility = View.GONE
            binding.functions.visibility = View.GONE
            binding.selectFunctions.visibility = View.GONE
            binding.rvPermissions.visibility = View.GONE
            binding.btnInvite.visibility = View.GONE
        }
    }

    private fun handleSelectAllVisibility(b: Boolean) {
        if (b) {
            binding.selectAll.visibility = View.VISIBLE
        } else if (!b) {
            binding.selectAll.visibility = View.GONE
        }
    }

    /**
     * Stops at the first unchecked permission; an empty list gives true.
     */
    private fun isAllPermissionsChecked(): Boolean {
        var allChecked = true
        for (permission in permissions) {
            if (!permission.checked) {
                allChecked = false
                break
            }
        }
        return allChecked
    }

    /**
     * Clears each checked permission and redraws only the rows that changed; selectAll itself is
     * left as it is.
     */
    fun unselectAllPermissions() {
        for (i in permissions.indices) {
            if (permissions[i].checked) {
                permissions[i].checked = false
                (binding.rvPermissions.adapter as PermissionsAdapter).notifyItemChanged(i)
            }
        }
    }

    private fun handleInviteBtn() {
        binding.btnInvite.setOnClickListener {
            // A selected role is required first, then at least one checked permission. Each
            // failure shows a toast and sends nothing.
            val selectedRole = roles.firstOrNull { it.selected }
            val selectedPermissionsKeys =
                permissions.filter { it.checked }.map { it.key }
            if (selectedRole == null) {
                val toastMessage = resources.getString(R.string.select_role)
                showToastMessage(toastMessage)
                return@setOnClickListener
            }
            if (selectedPermissionsKeys.isEmpty()) {
                val toastMessage = resources.getString(R.string.select_one_permission)
                showToastMessage(toastMessage)
                return@setOnClickListener
            }
            // Only the role id and permission keys are passed; the email is read from the field
            // inside inviteCollaborators.
            inviteCollaborators(selectedRole.id, selectedPermissionsKeys)
        }
    }

    private fun inviteCollaborators(selectedRole: Int, selectedPermissionsKeys: List<String>) {
        // Not cancelable, so the screen stays blocked until observeInviteCollaborators dismisses
        // it on whatever result arrives.
        loadingDialog.show()
        inviteCollaboratorsViewModel.inviteCollaborator(
            appAccessToken, activityType, activityId,
            InviteCollaboratorModelRequest(
                email = binding.emailEditText.text.toString(),
                roleId = selectedRole, permissions = selectedPermissionsKeys
            )
        )
    }

    private fun observeInviteCollaborators() {
        inviteCollaboratorsViewModel.collaboratorInviteLiveData.observe(viewLifecycleOwner) { result: Resource<InviteCollaboratorModelResponse> ->
            loadingDialog.dismiss()
            // Success is recognised only by this exact message text. Any other message, or a
            // response without data, goes through fetchServerError, and a toast appears only when
            // that returns a message.
            when (result.data?.message) {
                "Invitation send successfully" -> {
                    notifySuccessfulInvite()
                    // Refreshes the collaborator data held by the parent-scoped ViewModel.
                    collaboratorsViewModel.fetchCollaborators(
                        appAccessToken, activityType, activityId
                    )
                }

                else -> {
                    val toastMessage = fetchServerError(result, result.data?.message)
                    toastMessage?.let { showToastMessage(it) }
                }
            }
        }
    }

    private fun notifySuccessfulInvite() {
        val dialogBinding = DialogNotifyIiiBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = Dialog(requireContext())
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE) // Remove title bar
            setContentView(dialogBinding.root)
            // Width is 90% of the screen width, so 1080 px gives 972 px; height wraps the content.
            window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            window?.attributes?.windowAnimations = R.style.dialog_animation
        }
        dialogBinding.apply {
            icon.setImageResource(R.drawable.ic_envelope_ii)
            title.text = resources.getString(R.string.invitation_sent)
            var role = ""
            // The role name comes from the visible row whose radio button is checked, using that
            // row's child index into roles.
            binding.rvRoles.apply {
                for (i in 0 until binding.rvRoles.childCount) {
                    val child = getChildAt(i)
                    val radioBtn: MaterialRadioButton = child.findViewById(R.id.radio_btn)
                    if (radioBtn.isChecked) {
                        role = roles[i].name
                    }
                }
            }
            val infoTextWithSpanned =
                resources.getString(R.string.invitation_sent_to, role, binding.emailEditText.text)
            // Bolds the role name where it first occurs in the formatted message.
            val boldWordStartIndex = infoTextWithSpanned.indexOf(role)
            val boldFont = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
            val spannableString = SpannableString(infoTextWithSpanned)
            spannableString.setSpan(
                CustomTypefaceSpan("", boldFont!!), boldWordStartIndex, boldWordStartIndex + role.length, 0
            )
            info.text = spannableString
            actionButton.text = resources.getString(R.string.dismiss)
        }
        dialog.setCancelable(false)
        // Resets the form by hiding both blocks and clearing the email, then performClick on
        // navBack pops this fragment.
        dialogBinding.actionButton.setOnClickListener {
            dialog.dismiss()
            handleFunctionsVisibility(false)
            handleRoleEditingVisibility(false)
            binding.emailEditText.setText("")
            binding.navBack.performClick()
        }
        dialog.show()
    }

    private fun hideKeyboard(editField: TextInputEditText) {
        val insets = ViewCompat.getRootWindowInsets(binding.root)!!
        // Acts only while the IME is visible: focus is cleared first, then the keyboard is hidden
        // using the field's window token.
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            editField.clearFocus()
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                editField.windowToken,
                0
            )
        }
    }

    private fun showToastMessage(message: String) {
        // Cancelling first makes a new message replace the old one instead of queueing behind it.
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    private fun handleNestedScrollView() {
        // Nothing changes between scrollY 1 and 10. The alpha checks start an animation only from
        // a fully hidden or fully shown divider, so a divider mid-fade is left alone.
        binding.nestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            // Scrolled down past the threshold: show the divider
            if (scrollY > 10) {
                if (binding.toolbarDivider.alpha == 0f) {
                    animateViewAppearing(binding.toolbarDivider)
                }
            }
            // Back at the top: hide the divider with animation
            if (scrollY < 1) {
                if (binding.toolbarDivider.alpha == 1f) {
                    animateViewHiding(binding.toolbarDivider)
                }
            }
        }
    }

    private fun animateViewAppearing(view: View) {
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
            // Duration 0 makes the divider appear at once, while hiding fades over 300 ms.
            duration = 0
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    private fun animateViewHiding(view: View) {
        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    private fun setLoadingDialog() {
        // Built once per view in onViewCreated and reused for every invite request.
        loadingDialog = Dialog(
            requireContext()
        )
        loadingDialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE) // Remove title bar
            setContentView(R.layout.dialog_loading)
            window?.setBackgroundDrawable(ContextCompat.getColor(context, android.R.color.transparent).toDrawable())
            setCancelable(false)
        }
    }

    private fun setScreenTransition() {
        val transitionInflater = TransitionInflater.from(requireContext())
        enterTransition = transitionInflater.inflateTransition(R.transition.slide_right)
    }

    private fun navBack() {
        // Used by both the toolbar back button and system back.
        parentFragmentManager.popBackStack()
    }

    companion object {
        private const val TAG = "InviteCollaboratorViaEmailFragment"

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            InviteCollaboratorViaEmailFragment().apply {
                // Arguments survive fragment recreation and are read back in onCreate.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
