/*
 * Shows the user's profile fields, read from shared preferences, in a list and lets them be
 * edited, logged out of, or deleted. The button's tag drives a small state machine: EDIT_MODE,
 * then DISABLED_MODE once editing starts, then SAVE_MODE once an edit dialog leaves a field
 * changed. Saving commits displayedValue into value on the adapter's items, and cancelling copies
 * value back. Logout and account deletion call two ViewModels with the access token read in
 * onCreate. Their observers then clear preferences and database tables, sign out of Google and
 * Facebook, and leave for another activity. onViewCreated must run before any click, because the
 * click handlers rely on the binding, adapter and loading dialog it sets up.
 */
package it.lornero.prontoeasy.ui.view.profile.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.database.ProntoEasyDatabase
import it.lornero.prontoeasy.data.model.ProfileDataField
import it.lornero.prontoeasy.data.model.manager_logout.ManagerLogoutModelRequest
import it.lornero.prontoeasy.databinding.DialogActionConfirmationBinding
import it.lornero.prontoeasy.databinding.DialogEditProfileBinding
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.DialogNotifyViiBinding
import it.lornero.prontoeasy.databinding.FragmentProfileBinding
import it.lornero.prontoeasy.ui.view.account_delete.AccountDeleteActivity
import it.lornero.prontoeasy.ui.view.login.LoginActivity
import it.lornero.prontoeasy.ui.view.profile.adapters.ProfileDataAdapter
import it.lornero.prontoeasy.ui.viewmodel.AccountDeleteViewModel
import it.lornero.prontoeasy.ui.viewmodel.HomeButtonsViewModel
import it.lornero.prontoeasy.ui.viewmodel.ManagerLogoutViewModel
import it.lornero.prontoeasy.utils.ViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class ProfileFragment : Hilt_ProfileFragment() {

    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: FragmentProfileBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so the getter is only usable while
     * the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Replaced by a fresh inflation each time the logout confirmation dialog is shown.
     */
    private var _dialogActionConfirmationBinding: DialogActionConfirmationBinding? = null
    private val dialogActionConfirmationBinding get() = _dialogActionConfirmationBinding!!
    /**
     * Assigned in onCreate, which runs before every other method that reads it.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Holds the last Google account signed in on this device, or null when there is none.
     */
    private var googleSignInAccount: GoogleSignInAccount? = null
    /**
     * Holds the last toast so that showToastMessage can cancel it before showing the next one.
     */
    private var toast: Toast? = null
    /**
     * Built in setGoogleAccount and used by signOutGoogle when user data is cleared.
     */
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Created in setLoadingDialog during onViewCreated. The logout flow shows it and
     * observeManagerLogout dismisses it.
     */
    private lateinit var loadingDialog: Dialog

    /**
     * Scoped to this fragment, so a deletion result is delivered only to this fragment's observer.
     */
    private val accountDeleteViewModel by viewModels<AccountDeleteViewModel>()
    /**
     * Scoped to the host activity, so it is shared with the activity and its other fragments.
     */
    private val homeButtonsViewModel by activityViewModels<HomeButtonsViewModel>()
    /**
     * Fragment-scoped and created on first access. Besides logout, its viewModelScope also runs
     * the keyboard coroutine and the database clearing.
     */
    private val managerLogoutViewModel by lazy { ViewModelProvider(this)[ManagerLogoutViewModel::class.java] }

    /**
     * Read once in onCreate and sent with both the logout and the delete-account requests. An
     * absent key gives an empty string.
     */
    private var appAccessToken = ""

    /**
     * Built on first access, which is the first clearUserData call.
     */
    private val prontoEasyDB: ProntoEasyDatabase by lazy {
        ProntoEasyDatabase.buildDatabase(requireContext())
    }

    /**
     * Set while an edit dialog is open so that list taps cannot stack a second dialog. The
     * dialog's dismiss listener resets it.
     */
    var isDialogShowing = false

    /**
     * Loads the preferences and the access token before any view exists, because the view setup
     * and the request methods read both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Wires every click listener and observer. The list adapter, Google client and loading dialog
     * are created here, before any click can reach the code that needs them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleWindowInsetsListener(binding.root)
        handleBackEvent(binding.viewBack)
        handleLogoutEvent(binding.logOut)
        handleAccountDeleteEvent(binding.deleteAccount)
        observeAccountDeletion()
        handleProfileData()
        handleCancelEdit()
        setGoogleAccount()
        setProfileDataList()
        setLoadingDialog()
        observeManagerLogout()
    }

    override fun onDetach() {
        super.onDetach()
        /** Leaves the host activity edge to edge with a transparent status bar */
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        val window: Window? = requireActivity().window
        window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.transparent)
    }

    /**
     * Drops the binding so that the view hierarchy is not kept after the view is destroyed. Any
     * later binding access throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Pushes the bottom-bar placeholder up by the system bars' bottom inset so it never sits under
     * the navigation bar.
     */
    private fun handleWindowInsetsListener(view: View) {
        ViewHelper.setWindowInsetsListener(view) { v, insets ->
            val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            val layoutParams =
                binding.bottomNavigationBarPlaceholder.layoutParams as ViewGroup.MarginLayoutParams
            /** Keeps the placeholder above the system bars */
            layoutParams.bottomMargin =
                windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            binding.bottomNavigationBarPlaceholder.layoutParams = layoutParams
            // Returns the insets unconsumed so other views in the hierarchy still receive them.
            insets
        }
    }

    /**
     * Builds the Google sign-in options and the client that signOutGoogle later uses.
     */
    private fun setGoogleAccount() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/plus.business.manage"))
            .requestServerAuthCode("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .build()

        googleSignInAccount = GoogleSignIn.getLastSignedInAccount(requireContext())
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
    }

    /**
     * Builds the four editable rows from stored strings; a missing key yields null. Each text row
     * starts with value and displayedValue equal. Edits change only displayedValue until
     * saveChanges or a cancel settles it.
     */
    private fun setProfileDataList() {
        val profilePic = sharedPreferences.getString("profile_picture", null)
        val firstName = sharedPreferences.getString("first_name", null)
        val lastName = sharedPreferences.getString("last_name", null)
        val mail = sharedPreferences.getString("google_email", null)
        val profileDataList = mutableListOf(
            ProfileDataField(
                0,
                profilePic,
                resources.getString(R.string.profile_picture),
                null,
                null, null
            ),
            ProfileDataField(
                1,
                null,
                resources.getString(R.string.first_name),
                firstName,
                firstName, InputType.TYPE_CLASS_TEXT
            ),
            ProfileDataField(
                1,
                profilePic,
                resources.getString(R.string.last_name),
                lastName,
                lastName, InputType.TYPE_CLASS_TEXT
            ),
            ProfileDataField(
                1,
                profilePic,
                resources.getString(R.string.email),
                mail,
                mail, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            )
        )

        // A tap opens the edit dialog for that row, unless an edit dialog is already open.
        val listener = object : ProfileDataAdapter.OnItemClickListener {
            override fun onItemClicked(position: Int) {
                // position indexes the same list the adapter holds, so the dialog edits the very
                // item object the adapter shows.
                if (!isDialogShowing) showEditDialog(profileDataList[position], position)
            }
        }
        val adapter = ProfileDataAdapter(profileDataList, listener)

        activity?.let { activity ->
            binding.profileDataList.layoutManager =
                LinearLayoutManager(activity)
            binding.profileDataList.adapter = adapter
            val animator: SimpleItemAnimator = binding.profileDataList.itemAnimator as SimpleItemAnimator
            // Turning off change animations lets notifyItemChanged rebind a row without a
            // cross-fade flicker.
            animator.supportsChangeAnimations = false
        }
    }

    /**
     * Shows the logout confirmation dialog. "Yes" starts the server logout, and
     * observeManagerLogout finishes the job.
     */
    private fun showLogoutConfirmationDialog() {
        activity?.let { activity ->

            _dialogActionConfirmationBinding = DialogActionConfirmationBinding.inflate(LayoutInflater.from(activity))

            val logoutConfirmationDialog = Dialog(activity)
            logoutConfirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            logoutConfirmationDialog.setContentView(dialogActionConfirmationBinding.root)
            // Sets the dialog to 90% of the screen width. For example, 1080 px gives 972 px.
            logoutConfirmationDialog.window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            logoutConfirmationDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            logoutConfirmationDialog.window?.attributes?.windowAnimations = R.style.dialog_animation

            dialogActionConfirmationBinding.title.text = activity.getString(R.string.confirm_logout)
            dialogActionConfirmationBinding.hint.text = activity.getString(R.string.hint_logout)
            dialogActionConfirmationBinding.positiveAction.text = activity.getString(R.string.yes_log_out)
            dialogActionConfirmationBinding.negativeAction.text = activity.getString(R.string.no_cancel)

            dialogActionConfirmationBinding.positiveAction.setOnClickListener {
                logoutConfirmationDialog.dismiss()
                // The loading dialog cannot be cancelled. It stays up until observeManagerLogout
                // dismisses it.
                loadingDialog.show()
                // An absent Firebase token is sent as an empty string.
                val firebaseToken: String = sharedPreferences.getString("firebase_token", "") ?: ""
                managerLogoutViewModel.logoutManager(appAccessToken, ManagerLogoutModelRequest(firebaseToken))
            }

            dialogActionConfirmationBinding.negativeAction.setOnClickListener {
                logoutConfirmationDialog.dismiss()
            }

            logoutConfirmationDialog.show()
        }
    }

    /**
     * The message is not read. Each emission clears local data, closes the loading dialog and
     * opens the login screen.
     */
    private fun observeManagerLogout() {
        managerLogoutViewModel.managerLogoutLiveData.observe(viewLifecycleOwner) { message ->
            clearUserData()
            loadingDialog.dismiss()
            logout()
        }
    }

    private fun signOutGoogle() {
        googleSignInClient.signOut().addOnCompleteListener {
        }.addOnCanceledListener {
        }
    }

    private fun signOutFacebook() {
        LoginManager.getInstance().logOut()
    }

    /**
     * Creates the non-cancellable, untitled loading dialog used during logout.
     */
    private fun setLoadingDialog() {
        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not cancellable, so back presses and outside taps cannot hide it while the request runs.
        loadingDialog.setCancelable(false)
    }

    /**
     * Opens the login screen and finishes the host activity so that back does not return to the
     * profile.
     */
    private fun logout() {
        startActivity(Intent(requireActivity(), LoginActivity::class.java))
        requireActivity().finish()
    }

    /**
     * Moves to the account-deleted screen, finishes the host and applies the slide animations to
     * that switch.
     */
    private fun showAccountDeleted() {
        activity?.let { activity ->
            val intent = Intent(activity, AccountDeleteActivity::class.java)
            activity.supportPostponeEnterTransition()
            startActivity(intent)
            activity.finish()
            activity.overridePendingTransition(
                R.anim.slide_in,
                R.anim.slide_out
            )
        }
    }

    /** The tag of handleProfileData tracks the edit state: edit, disabled (editing, no changes yet) or save */
    private fun handleProfileData() {
        // Starts in EDIT_MODE, matching the initial "edit profile" look of the button.
        binding.handleProfileData.tag = EDIT_MODE
        binding.handleProfileData.setOnClickListener {
            when (binding.handleProfileData.tag) {
                // Switching into editing hides logout and delete and greys out the button. It also
                // marks every row activated and shows cancel, then parks the tag in DISABLED_MODE.
                EDIT_MODE -> {
                    context?.let { context ->
                        toggleVisibility(0f, binding.logOut, binding.deleteAccount)
                        binding.handleProfileData.backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.purple_6b))
                        binding.handleProfileData.setBackgroundResource(R.drawable.custom_ripple_purple_6b)
                        binding.handleProfileData.setTextColor(ContextCompat.getColor(context, R.color.white))
                        binding.handleProfileData.icon = null
                        binding.handleProfileData.text =
                            context.resources.getString(R.string.save_changes_ii)
                        // Half-transparent and unclickable until an edited field differs from its
                        // saved value and enableSaveMode restores it.
                        binding.handleProfileData.alpha = 0.5f
                        val adapter = binding.profileDataList.adapter as ProfileDataAdapter
                        adapter.profileDataList.forEach { item -> item.activated = true }
                        adapter.notifyDataSetChanged()
                        binding.cancel.animate().alpha(1f)
                        binding.cancel.isClickable = true
                        binding.handleProfileData.isClickable = false
                        binding.handleProfileData.tag = DISABLED_MODE
                    }
                }

                // No branch handles DISABLED_MODE. In that state the button is also unclickable,
                // so a tap does nothing.
                SAVE_MODE -> {
                    saveChanges()
                }
            }
        }
    }

    /**
     * Cancel in DISABLED_MODE ends editing at once, since nothing has changed yet. Cancel in
     * SAVE_MODE first asks for confirmation in undoChanges.
     */
    private fun handleCancelEdit() {
        binding.cancel.setOnClickListener {
            when (binding.handleProfileData.tag) {
                DISABLED_MODE -> {
                    enableEditMode()
                    resetProfileData()
                }

                SAVE_MODE -> {
                    undoChanges()
                }
            }
        }
        // setOnClickListener makes a view clickable, so clickability is turned off again here.
        // Cancel stays inert until editing starts.
        binding.cancel.isClickable = false
    }

    /**
     * Fades each view to the given alpha over 400 ms. A view is clickable only when the target
     * alpha is above zero: 0f hides and disables it, 1f shows and enables it.
     */
    private fun toggleVisibility(alpha: Float, vararg views: View) {
        views.forEach { view ->
            view.isClickable = alpha > 0f
            view.animate().alpha(alpha)
                .setDuration(400L)
        }
    }

    /**
     * Opens a dialog to edit one row. The local binding shadows the fragment's binding, so
     * fragment views are reached through this.binding.
     */
    fun showEditDialog(item: ProfileDataField, position: Int) {
        isDialogShowing = true
        val binding = DialogEditProfileBinding.inflate(LayoutInflater.from(requireContext()))
        val editDialog = Dialog(requireContext())
        editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        editDialog.setContentView(binding.root)
        editDialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        editDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        editDialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        editDialog.setOnShowListener {
            // Puts the cursor after the existing text.
            binding.editText.setSelection(binding.editText.length())
            // Dispatchers.Main posts the call to a later main-loop turn. The focus request and
            // soft keyboard therefore run after the show callback returns.
            managerLogoutViewModel.viewModelScope.launch(Dispatchers.Main) {
                showKeyboard(binding.editText)
            }
        }

        editDialog.setOnDismissListener {
            isDialogShowing = false
            // Any route out of the dialog lands here. A row whose text differs from its saved
            // value, such as "Ann" edited to "Anna", switches the button to SAVE_MODE. Restoring
            // "Ann" does not switch it back.
            if (item.value != item.displayedValue) enableSaveMode()
        }

        binding.fieldName.text = item.item
        // A null displayedValue leaves the field empty, and a null inputType keeps the layout's
        // input type.
        item.displayedValue?.let { text ->
            binding.editText.setText(text)
        }
        item.inputType?.let { inputType ->
            binding.editText.inputType = inputType
        }

        binding.cancel.setOnClickListener {
            editDialog.dismiss()
        }

        binding.save.setOnClickListener {
            // Only displayedValue changes here. The saved value is untouched until
            // updateProfileDate copies it over.
            item.displayedValue = binding.editText.text.toString()
            val profileDataList = this.binding.profileDataList
            val adapter = profileDataList.adapter as ProfileDataAdapter
            adapter.notifyItemChanged(position)
            editDialog.dismiss()
        }

        editDialog.show()
    }

    /**
     * Asks the user to confirm saving. Dismissing without confirming leaves the edits pending and
     * the tag in SAVE_MODE.
     */
    private fun saveChanges() {

        val binding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))
        val notifyDialog = Dialog(requireContext())
        notifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        notifyDialog.setContentView(binding.root)
        notifyDialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        notifyDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        notifyDialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        // The icon is hidden in this dialog, while showChangesSaved and undoChanges set one.
        binding.icon.visibility = View.GONE
        context?.let { context ->
            binding.title.text = context.resources.getString(R.string.want_to_save_changes)
            binding.info.text = context.resources.getString(R.string.confirm_modify_personal_info)
            val confirm = binding.confirm
            val layoutParams =
                confirm.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
            confirm.layoutParams = layoutParams
            binding.confirm.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.purple_6b))
        }

        // enableEditMode resets the button and row flags first. updateProfileDate then commits the
        // displayed values, and the success dialog opens last.
        binding.confirm.setOnClickListener {
            notifyDialog.dismiss()
            enableEditMode()
            updateProfileDate()
            showChangesSaved()
        }

        binding.cancel.setOnClickListener {
            notifyDialog.dismiss()
        }

        notifyDialog.show()
    }

    /**
     * Shows a single-button success notice. The info text and cancel button are hidden, so only
     * the close button dismisses it.
     */
    private fun showChangesSaved() {

        val binding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))
        val notifyDialog = Dialog(requireContext())
        notifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        notifyDialog.setContentView(binding.root)
        notifyDialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        notifyDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        notifyDialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        binding.info.visibility = View.GONE
        context?.let { context ->
            binding.icon.setImageResource(R.drawable.ic_check_circle)
            binding.title.text = context.resources.getString(R.string.changes_saved)
            val confirm = binding.confirm
            val layoutParams =
                confirm.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
            layoutParams.topMargin = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
            confirm.layoutParams = layoutParams
            binding.confirm.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green_40b4))
        }
        binding.confirm.text = resources.getString(R.string.close_dialog)
        binding.confirm.setOnClickListener {
            notifyDialog.dismiss()
        }

        binding.cancel.visibility = View.GONE

        notifyDialog.show()
    }

    /**
     * Asks before discarding pending edits. Declining leaves the edited values and SAVE_MODE in
     * place.
     */
    private fun undoChanges() {

        val binding = DialogNotifyBinding.inflate(LayoutInflater.from(requireContext()))
        val notifyDialog = Dialog(requireContext())
        notifyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        notifyDialog.setContentView(binding.root)
        notifyDialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        notifyDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        notifyDialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        context?.let { context ->
            binding.icon.setImageResource(R.drawable.ic_red_circle_xmark)
            binding.title.text = context.resources.getString(R.string.undo_changes)
            binding.info.text = context.resources.getString(R.string.undo_changes_confirm)
            val confirm = binding.confirm
            val layoutParams =
                confirm.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
            confirm.layoutParams = layoutParams
            binding.confirm.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red_ff3b))
        }

        // Restores edit mode and copies every saved value back over the displayed one before
        // closing.
        binding.confirm.setOnClickListener {
            enableEditMode()
            resetProfileData()
            notifyDialog.dismiss()
        }

        binding.cancel.setOnClickListener {
            notifyDialog.dismiss()
        }

        notifyDialog.show()
    }

    /**
     * Makes the button fully visible and clickable so that the next tap runs the SAVE_MODE branch.
     */
    private fun enableSaveMode() {
        binding.handleProfileData.alpha = 1f
        binding.handleProfileData.isClickable = true
        binding.handleProfileData.tag = SAVE_MODE
    }

    /**
     * Undoes everything the EDIT_MODE branch changed and returns the tag to EDIT_MODE.
     */
    private fun enableEditMode() {
        context?.let { context ->
            toggleVisibility(1f, binding.logOut, binding.deleteAccount)
            // Only MODE_NIGHT_NO selects the light colours. Any other default mode, including
            // MODE_NIGHT_FOLLOW_SYSTEM, selects grey_40, white text and the dark ripple.
            val nightMode = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.grey_da else R.color.grey_40
            val nightModeText = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.color.black_21 else R.color.white
            val nightRipple =
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) R.drawable.custom_ripple_grey_da_6 else R.drawable.custom_ripple_grey_40_6
            binding.handleProfileData.setTextColor(ContextCompat.getColor(context, nightModeText))
            binding.handleProfileData.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, nightMode))
            binding.handleProfileData.setBackgroundResource(nightRipple)
            binding.handleProfileData.setIconResource(R.drawable.ic_edit)
            binding.handleProfileData.text =
                context.resources.getString(R.string.edit_profile)
            binding.handleProfileData.alpha = 1f
            val adapter = binding.profileDataList.adapter as ProfileDataAdapter
            // Clears the activated flag on every row and rebinds the whole list.
            adapter.profileDataList.forEach { item -> item.activated = false }
            adapter.notifyDataSetChanged()
            binding.handleProfileData.isClickable = true
            binding.handleProfileData.tag = EDIT_MODE
            binding.cancel.animate().alpha(0f)
            binding.cancel.isClickable = false
        }
    }

    /**
     * Copies each saved value into displayedValue and rebinds, so every row shows its stored text
     * again.
     */
    private fun resetProfileData() {
        val adapter = binding.profileDataList.adapter as ProfileDataAdapter
        adapter.profileDataList.forEach { item -> item.displayedValue = item.value }
        adapter.notifyDataSetChanged()
    }

    /**
     * Copies each displayed value into value so that later comparisons treat it as saved. Only the
     * adapter's list changes here; nothing is written to shared preferences.
     */
    private fun updateProfileDate() {
        val adapter = binding.profileDataList.adapter as ProfileDataAdapter
        adapter.profileDataList.forEach { item -> item.value = item.displayedValue }
        adapter.notifyDataSetChanged()
    }

    /**
     * Focuses the field and asks the input method manager to show the soft keyboard, with no
     * flags.
     */
    fun showKeyboard(editField: EditText?) {
        editField?.requestFocus()
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(editField, 0)
    }

    /**
     * Shows a bottom sheet warning about account deletion. Confirm closes the sheet and sends the
     * request, while cancel only cancels the sheet.
     */
    private fun promptAccountDeleteDialog() {

        context?.let { context ->

            val bottomSheetDialog = BottomSheetDialog(context)
            val binding = DialogNotifyViiBinding.inflate(LayoutInflater.from(context))
            bottomSheetDialog.setContentView(binding.root)

            binding.viewHeader.visibility = View.VISIBLE
            binding.icon.setImageResource(R.drawable.ic_remove_outlined)
            val icon = binding.icon
            val iconParams: ViewGroup.LayoutParams = icon.layoutParams
            iconParams.width = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._50sdp)
            iconParams.height = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._50sdp)
            icon.layoutParams = iconParams
            binding.title.text = resources.getString(R.string.delete_account)
            val info = binding.info
            val infoParams: ViewGroup.MarginLayoutParams =
                info.layoutParams as ViewGroup.MarginLayoutParams
            infoParams.topMargin = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
            info.layoutParams = infoParams
            binding.info.text = resources.getString(R.string.account_suspend_warning)
            val infoII = binding.infoIi
            val infoIIParams: ViewGroup.MarginLayoutParams =
                infoII.layoutParams as ViewGroup.MarginLayoutParams
            infoIIParams.topMargin = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
            infoII.layoutParams = infoIIParams
            binding.infoIi.text = resources.getString(R.string.account_data_remove_warning)

            // If the bold font fails to load, the stack trace is printed and the text keeps its
            // default typeface.
            try {
                binding.infoIi.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val confirm = binding.confirm
            val confirmParams: ViewGroup.MarginLayoutParams =
                confirm.layoutParams as ViewGroup.MarginLayoutParams
            confirmParams.topMargin = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
            confirm.layoutParams = confirmParams
            binding.confirm.text = resources.getString(R.string.confirm_deletion)
            binding.confirm.setOnClickListener {
                bottomSheetDialog.dismiss()
                requestAccountDelete()
            }
            binding.cancel.setPadding(
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp)
            )

            val cancel = binding.cancel
            val cancelParams: ViewGroup.MarginLayoutParams =
                cancel.layoutParams as ViewGroup.MarginLayoutParams
            cancelParams.bottomMargin = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._27sdp)
            cancel.layoutParams = cancelParams
            binding.cancel.setOnClickListener {
                bottomSheetDialog.cancel()
            }

            bottomSheetDialog.show()
        }
    }

    /**
     * Sends the token read in onCreate. The result arrives through observeAccountDeletion.
     */
    private fun requestAccountDelete() {
        accountDeleteViewModel.deleteAccount(appAccessToken)
    }

    /**
     * On status "success", shows the server message, wipes local data and moves to the
     * account-deleted screen. Otherwise it shows the error text from ViewHelper.fetchServerError,
     * if there is any.
     */
    private fun observeAccountDeletion() {
        accountDeleteViewModel.observeAccountDeletion(viewLifecycleOwner) {

            if (it.data?.status == "success") {
                // data is non-null here because its status just matched "success".
                showToastMessage(it.data!!.message)
                clearUserData()
                showAccountDeleted()
            } else {
                val errorMessage = ViewHelper.fetchServerError(it, it.data?.message)
                // A null error message shows no toast at all.
                errorMessage?.let {
                    showToastMessage(errorMessage)
                }
            }
        }
    }

    private fun handleBackEvent(view: View) {
        view.setOnClickListener {
            // Pops the activity's fragment back stack, returning to whatever was shown before this
            // fragment.
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    private fun handleAccountDeleteEvent(view: View) {
        view.setOnClickListener {
            promptAccountDeleteDialog()
        }
    }

    private fun handleLogoutEvent(view: View) {
        view.setOnClickListener {
            showLogoutConfirmationDialog()
        }
    }

    /**
     * Cancelling the previous toast makes rapid messages replace each other instead of queueing.
     */
    private fun showToastMessage(message: String) {
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Clears the stored session and profile keys and resets the activity id to 0 and the
     * credentials flag to false. It then empties the local tables and signs out of both Google and
     * Facebook, whichever was used.
     */
    private fun clearUserData() {
        // Putting null for a string key removes that key. apply writes asynchronously, so the
        // in-memory preferences change at once.
        sharedPreferences.edit()
            .putString("access_token", null).putString("profile_picture", null)
            .putString("first_name", null).putString("last_name", null)
            .putString("google_email", null).putInt("ACTIVITY_ID", 0)
            .putString("ACTIVITY_TYPE", null).putString("ACTIVITY_UUID", null)
            .putString("ACTIVITY_NAME", null).putString("ACTIVITY_ADDRESS", null)
            .putString("user_id", null).putString("firebase_token", null)
            .putBoolean("login_credentials_reported", false)
            .apply()

        // The table deletions run in order, are not cancelled with the ViewModel's scope and are
        // not awaited. Navigation that follows this call does not wait for them.
        managerLogoutViewModel.viewModelScope.launch(Dispatchers.Main + NonCancellable) {
            prontoEasyDB.activityDao().deleteAllActivities()
            prontoEasyDB.userModuleDao().deleteAllUserModules()
            prontoEasyDB.activityPlanDao().deleteAllPlans()
            prontoEasyDB.activityModulePlanDao().deleteAllPlanModules()
            prontoEasyDB.activityConnectionsDao().deleteAllConnections()
            prontoEasyDB.addressDao().deleteAllAddresses()
            prontoEasyDB.telephoneDao().deleteAllTelephones()
            prontoEasyDB.moduleDao().deleteAllModules()
        }

        // Both providers are signed out every time, whichever one the user logged in with.
        signOutGoogle()
        signOutFacebook()
    }

    /**
     * The mode strings are compared by equality in the when blocks, so each tag must hold one of
     * these exact constants.
     */
    companion object {
        private const val TAG = "ProfileFragment"
        private const val EDIT_MODE = "edit_mode"
        private const val SAVE_MODE = "save_mode"
        private const val DISABLED_MODE = "disabled_mode"

        @JvmStatic
        fun newInstance() = ProfileFragment()
    }

}
