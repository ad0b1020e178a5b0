/*
 * Lets the user review and edit the telephone numbers of the current activity, choose which one is
 * active, and save the list. The list arrives through an activity-scoped TelephonesViewModel and
 * is copied twice: telephones stays as the loaded baseline, and tempTelephones is the working copy
 * that the adapter shows and every handler changes. checkForChanges compares the two copies to
 * show or hide the save button. Saving validates tempTelephones and sends it through a separate
 * fragment-scoped view model. The store observer then asks the activity-scoped model to index
 * again, and when that new list arrives after a successful store, the fragment shows a pending
 * dialog and pops itself off the back stack.
 */
package it.lornero.prontoeasy.ui.view.telephone.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.squareup.moshi.Moshi

import it.lornero.prontoeasy.ProntoEasyApp
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.CountryCode
import it.lornero.prontoeasy.data.model.error.ErrorModelResponse
import it.lornero.prontoeasy.data.model.telephones.Telephone
import it.lornero.prontoeasy.data.model.telephones.TelephonesStoreModelRequest
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.FragmentTelephoneManagementBinding
import it.lornero.prontoeasy.ui.view.telephone.adapters.TelephonesAdapter
import it.lornero.prontoeasy.ui.viewmodel.TelephonesViewModel
import it.lornero.prontoeasy.utils.ViewHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okio.BufferedSource

/**
 * keepParentConfigurations is a constructor property, and newInstance passes it here rather than
 * in the arguments bundle.
 */
class TelephoneManagementFragment(private val keepParentConfigurations: Boolean = false) : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding dereferences it
     * with !!, so using binding outside that window throws.
     */
    private var _binding: FragmentTelephoneManagementBinding? = null
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null

    private lateinit var telephonesAdapter: TelephonesAdapter
    /**
     * Baseline copy of the loaded list, used only as the reference in checkForChanges; its entries
     * are separate objects from those in tempTelephones, so editing one list never changes the
     * other.
     */
    private var telephones: MutableList<Telephone> = mutableListOf()
    /**
     * Working copy that the adapter is built on; activation, country code, edit mode and enabled
     * flags are changed here in place and sent as-is when saving.
     */
    private val tempTelephones: MutableList<Telephone> = mutableListOf()

    /**
     * Set to the row switched on in switchActivation and cleared when a row is switched off.
     */
    private var activeTelephone: Telephone? = null
    /**
     * The active entry from the last loaded list, taken from the view model's data and not from
     * either copy, so local edits never change it; setDisplayedTelephone compares against it to
     * tell a saved number from a pending one.
     */
    private var lastActiveTelephone: Telephone? = null

    private lateinit var sharedPreferences: SharedPreferences
    private var activityId = 0
    private var activityType = ""
    /**
     * Scoped to the activity, so the index LiveData can outlive this fragment; a new observer
     * receives the latest value the model already holds.
     */
    private val telephonesViewModel: TelephonesViewModel by lazy {
        ViewModelProvider(requireActivity(), TelephonesViewModel.TelephonesViewModelFactory(ProntoEasyApp.prontoEasyDB.activityDao())).get(TelephonesViewModel::class.java)
    }
    /**
     * A separate instance of the same class scoped to this fragment, used only to store changes,
     * so store results are observed only here.
     */
    private val manageTelephonesViewModel: TelephonesViewModel by lazy {
        ViewModelProvider(this, TelephonesViewModel.TelephonesViewModelFactory(ProntoEasyApp.prontoEasyDB.activityDao())).get(
            TelephonesViewModel::class.java)
    }
    /**
     * Read once in onCreate, and empty when no token is stored; it is sent as the authorization
     * for both store and index calls.
     */
    private var appAccessToken = ""
    private lateinit var loadingDialog: Dialog
    private var toast: Toast? = null
    /**
     * Set when a store succeeds, and consumed by the next index emission in fetchTelephones to
     * show the pending dialog and leave the screen.
     */
    private var telephoneUpdated = false


    /**
     * Reads the token, activity id and activity type once from private preferences, so a later
     * change to those preferences is not seen until the fragment is created again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        sharedPreferences = requireActivity().getSharedPreferences(
            "APP_PREFERENCES_VII",
            Context.MODE_PRIVATE)
        appAccessToken = sharedPreferences.getString("access_token", "")
            ?: ""
        // Defaults to 0 and "" when the keys are missing; both values are passed unchanged to the
        // store and index requests.
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root itself.
        _binding = FragmentTelephoneManagementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Installs the insets handler first so the bottom placeholder gets its margin on the first
        // layout pass.
        handleWindowInsetsListener(binding.root)

        // Dialog - Loading
        setLoadingDialog()

        // A tap on the background takes every row out of edit mode and hides the keyboard, which
        // acts like tapping outside an input field.
        binding.constraintLayout.setOnClickListener {
            // Set edit off
            for ((index, telephone) in tempTelephones.withIndex()) {
                // Only rows currently in edit mode are rebound, which avoids needless
                // notifyItemChanged calls.
                if (telephone.editing == 1) {
                    changeEditMode(index, false)
                }
            }
            hideKeyboard()
        }

        // Go back to parent fragment
        binding.viewBack.setOnClickListener {
            // The keyboard is hidden before popping so it does not remain open over the parent
            // screen.
            hideKeyboard()
            requireActivity().supportFragmentManager.popBackStack()
        }

        // Save changes
        binding.saveChanges.setOnClickListener {
            // Saving runs only after the user confirms in the dialog; cancelling leaves
            // tempTelephones as it is.
            confirmChangesDialog(behaviour = { updateTelephones() })
        }

        // Fetch telephones
        fetchTelephones()

        // Telephone store observer
        observingTelephonesStore()
    }

    /**
     * Keeps the bottom placeholder above the navigation bar by setting its bottom margin to the
     * system-bar inset, for example 48 px for a 48 px bar, and returns the insets unchanged.
     */
    private fun handleWindowInsetsListener(view: View){
        ViewHelper.setWindowInsetsListener(view) { v: View, windowInsets: WindowInsets ->
            val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, v)
            // Keep the placeholder above the system bars
            binding.bottomNavigationBarPlaceholder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            }
            windowInsets
        }
    }

    private fun fetchTelephones(){
        // Observed with viewLifecycleOwner so the observer is removed with the view. Apart from
        // the store observer, this fragment never requests an index itself, so on entry it shows
        // whatever list the activity-scoped model already holds.
        telephonesViewModel.telephonesIndexLiveData.observe(viewLifecycleOwner) {
            // Every emission ends any loading state, including the one started by updateTelephones
            // after a successful store; dismissing a dialog that is not showing has no effect.
            loadingDialog.dismiss()
            if (it != null){
                // A null or empty list leaves both copies and the UI untouched. Otherwise both
                // lists are rebuilt from scratch, the adapter is recreated, and if
                // telephoneUpdated is set, the flag is cleared, the pending dialog is shown and
                // the fragment pops itself off the back stack.
                if (!it.telephones.isNullOrEmpty()){
                    tempTelephones.clear()
                    telephones.clear()
                    // Clone list
                    for (telephone in it.telephones) {
                        // Each server entry is copied into two distinct Telephone objects with the
                        // sixth constructor argument fixed at 1, so later edits to the working
                        // copy leave the baseline untouched.
                        tempTelephones.add(
                            Telephone(telephone.type, telephone.telephoneNumber ?: "", telephone.active, telephone.isLastActive, telephone.countryCode, 1, telephone.launchCodeDialog, telephone.editing)
                        )
                        telephones.add(
                            Telephone(telephone.type, telephone.telephoneNumber ?: "", telephone.active, telephone.isLastActive, telephone.countryCode, 1, telephone.launchCodeDialog, telephone.editing)
                        )

                        // If several entries are active, the last one in list order is kept as
                        // lastActiveTelephone.
                        if (telephone.active == 1){
                            lastActiveTelephone = telephone
                        }
                    }

                    // Display current activated telephone
                    setDisplayedTelephone(lastActiveTelephone)

                    // Set telephones
                    setTelephonesList()
                    // IF telephone updated
                    if (telephoneUpdated){
                        // Reset
                        telephoneUpdated = false

                        // Display pending dialog
                        showPendingDialog()

                        // Back
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                }
            }
        }
    }

    // TELEPHONES RECYCLER VIEW
    private fun setTelephonesList(){
        // A new layout manager and adapter are created on every index emission, so the list always
        // shows the current tempTelephones.
        binding.telephonesList.layoutManager = LinearLayoutManager(context)
        // Turning off change animations lets the many notifyItemChanged calls in this class rebind
        // rows without the default cross-fade.
        binding.telephonesList.setHasFixedSize(true)
        (binding.telephonesList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The adapter receives tempTelephones itself, not a copy, so every change made by the
        // handlers below is visible after notifyItemChanged on the matching row.
        telephonesAdapter = TelephonesAdapter(
            telephones = tempTelephones,
            onSwitchClickListener = object : TelephonesAdapter.OnSwitchClickListener {
                // All switches are disabled first so a second tap cannot start an overlapping
                // toggle; the coroutine in switchActivation turns them back on after its delay.
                override fun onSwitchClicked(position: Int) {
                    // Disable all switches functionalities
                    for (telephone in tempTelephones) {
                        telephone.enabled = 0
                    }

                    // Check if position is valid
                    if (position in 0 until tempTelephones.size) {
                        // A null active value counts as 0, so the row is treated as currently off
                        // and will be switched on.
                        val active = tempTelephones[position].active
                        switchActivation(position = position, active = active ?: 0)
                    }
                }
            },
            onCountryCodeClickListener = object : TelephonesAdapter.OnCountryCodeClickListener {
                // This only raises a flag on the row; the adapter opens the picker when it rebinds
                // that row.
                override fun onCountryCodeClicked(position: Int) {
                    selectCountryCode(position)
                }
            },
            onCountryCodeChangeListener = object : TelephonesAdapter.OnCountryCodeChangeListener {
                override fun onCountryCodeChangeListener(position: Int, selectedCountryCode: String) {
                    // The picker result is written straight into the working copy, so the save
                    // button and the displayed-telephone text update at once.
                    tempTelephones[position].countryCode = selectedCountryCode

                    checkForChanges()
                    setDisplayedTelephone(tempTelephones[position])
                }
            },
            onEditClickListener = object : TelephonesAdapter.OnEditClickListener {
                override fun onEditClicked(position: Int) {
                    // Only the clicked row ends up in edit mode; every other row is switched off
                    // and rebound, and each of those calls also hides the keyboard.
                    for (index in tempTelephones.indices){
                        if (index != position){
                            changeEditMode(position = index, editing = false)
                        } else {
                            changeEditMode(position = index, editing = true)
                        }
                    }
                }
            },
            onSubmitClickListener = object : TelephonesAdapter.OnSubmitClickListener {
                // The number passed in is only validated here; this method writes nothing into
                // tempTelephones. An invalid number keeps the row in edit mode and shows a toast.
                override fun onSubmitClicked(position: Int, telephoneNumber: String) {
                    // Check telephone validity
                    if (!checkTelephoneValidity(telephoneNumber)) {
                        // The previous toast is cancelled first so repeated errors replace each
                        // other instead of queueing.
                        toast?.cancel()
                        toast = Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.wrong_telephone_number),
                            Toast.LENGTH_SHORT
                        )
                        toast?.show()
                    } else {
                        changeEditMode(position = position, editing = false)
                        checkForChanges()
                    }
                }
            },
            onTextChangeListener = object : TelephonesAdapter.OnTextChangeListener {
                // The text itself is not stored by this handler; it only refreshes the save button
                // and the displayed-telephone line from the current state of tempTelephones.
                override fun onTextChanged(position: Int, text: Editable?) {
                    checkForChanges()
                    setDisplayedTelephone(tempTelephones[position])
                }
            }
        )
        // Setting the adapter last makes sure the listeners and layout manager are in place before
        // the first bind.
        binding.telephonesList.adapter = telephonesAdapter
    }

    /**
     * Every store result, success or failure, asks the activity-scoped model to index again, and
     * that reload reaches the observer set up in fetchTelephones.
     */
    private fun observingTelephonesStore(){
        // Observe the store result and refresh the telephones index
        manageTelephonesViewModel.telephonesStoreLiveData.observe(viewLifecycleOwner) {
            // The index request goes through telephonesViewModel, not the store model, so its
            // result arrives in the observer registered in fetchTelephones.
            telephonesViewModel.indexTelephones(
                authorization = appAccessToken,
                activityType = activityType,
                activityId = activityId
            )
            // On success the loading dialog stays up until the next index emission dismisses it.
            // On failure it is dismissed here and the server message is shown, but only when
            // fetchServerError returns a non-null text.
            if (it.data?.status == "success") {
                // Notify and back
                telephoneUpdated = true
            } else {
                // Dismiss loading
                loadingDialog.dismiss()
                // Show the server error, if any
                ViewHelper.fetchServerError(it, it.data?.message)?.let { it1 -> showToastMessage(it1) }
            }
        }
    }

    // Update telephones
    fun updateTelephones(){
        // Check if every telephone's number is OK
        for (telephone in tempTelephones) {
            // Null numbers are normalized to an empty string, which counts as valid, so an entry
            // with no number can still be sent.
            if (telephone.telephoneNumber == null) {
                telephone.telephoneNumber = ""
            }
            val number = telephone.telephoneNumber ?: ""
            // Stops at the first invalid number and shows a toast; entries checked before it have
            // already had their spaces removed in place.
            if (!checkTelephoneValidity(number)) {
                toast?.cancel()
                toast = Toast.makeText(
                    requireContext(),
                    resources.getString(R.string.wrong_telephone_number),
                    Toast.LENGTH_SHORT
                )
                toast?.show()

                // Returning here skips the loading dialog and the store call, so nothing is sent
                // while any number is invalid.
                return

            } else {
                // Spaces are removed only after a number passes validation, and the change is made
                // directly on the working copy that is sent to the server.
                telephone.telephoneNumber = telephone.telephoneNumber?.replace(" ", "")
            }
        }

        // The keyboard is hidden before the non-cancelable loading dialog appears on top of the
        // list.
        hideKeyboard()

        // Loading
        loadingDialog.show()

        // Store changes
        manageTelephonesViewModel.storeTelephones(appAccessToken, activityType, activityId, TelephonesStoreModelRequest(tempTelephones))
    }

    // SWITCH ACTIVATION
    private fun switchActivation(
        position: Int,
        active: Int
    ){
        // The deceleration interpolator is shared by both branches; only the duration differs, 444
        // ms to activate and 333 ms to deactivate.
        val transition = AutoTransition()
        transition.interpolator = DecelerateInterpolator()

        // Check whether this item is being activated or deactivated
        if (active == 0) {
            // The item is being activated

            // First, check if a telephone number is provided
            val telephoneNumber = tempTelephones[position].telephoneNumber
            // A row without a number cannot be switched on: only a toast is shown and no state
            // changes, though the coroutine at the end still turns the switches back on.
            if (telephoneNumber.isNullOrEmpty()) {
                // No telephone number provided, show a toast
                toast?.cancel()
                toast = Toast.makeText(
                    requireContext(),
                    resources.getString(R.string.insert_telephone),
                    Toast.LENGTH_SHORT
                )
                toast?.show()
            } else {
                transition.duration = 444

                // Records which row was active before so it can be rebound after it is switched
                // off.
                var lastActiveTelephonePosition: Int? = null

                // Find the item with active == 1, if exists, and set it to active == 0
                for (i in tempTelephones.indices) {
                    // Switching one row on turns off every other active row, so at most one row
                    // stays active. For example, with A active and B inactive, tapping B sets A to
                    // 0, records position 0, sets B to 1 and rebinds both rows.
                    if (tempTelephones[i].active == 1) {
                        tempTelephones[i].active = 0
                        lastActiveTelephonePosition = i
                    }
                }

                // Set the current item's active property to 1 (activated)
                tempTelephones[position].active = 1
                // The row is passed to setDisplayedTelephone, which shows it as the displayed
                // number if it matches the saved active one, or as the number that will be
                // displayed if it does not.
                activeTelephone = tempTelephones[position]

                // Animate the change
                TransitionManager.beginDelayedTransition(binding.root as ViewGroup, transition)

                // Notify item changed
                (binding.telephonesList.adapter as TelephonesAdapter).notifyItemChanged(position)

                // Notify last active telephone
                if (lastActiveTelephonePosition != null) {
                    (binding.telephonesList.adapter as TelephonesAdapter).notifyItemChanged(lastActiveTelephonePosition)
                }

                // Display current activated telephone
                setDisplayedTelephone(tempTelephones[position])
            }

        } else {
            // The item is being deactivated

            transition.duration = 333

            // Switching a row off leaves no active row, because the list holds at most one.
            tempTelephones[position].active = 0
            // With no row active, setDisplayedTelephone falls through to the no-telephone message.
            activeTelephone = null

            // Display current activated telephone
            setDisplayedTelephone(tempTelephones[position])

            // Animate the change and notify the adapter
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup, transition)
            (binding.telephonesList.adapter as TelephonesAdapter).notifyItemChanged(position)
        }

        // Enable all switches functionalities after a delay
        manageTelephonesViewModel.viewModelScope.launch(Dispatchers.Main) {
            // Waits 444 ms, which is as long as the longer of the two transitions, then sets
            // enabled back to 1 on every row and rebinds each one. The coroutine runs on the main
            // thread in the fragment-scoped view model's scope.
            delay(444)
            for (index in tempTelephones.indices) {
                tempTelephones[index].enabled = 1
                (binding.telephonesList.adapter as TelephonesAdapter).notifyItemChanged(index)
            }
        }

        // Runs right away, before the delayed re-enable, so the save button reflects the new
        // activation state at once.
        checkForChanges()
    }

    /**
     * Sets launchCodeDialog on the row and rebinds it; this method never sets the flag back to 0.
     */
    private fun selectCountryCode(position: Int){
        // Launch country code dialog
        tempTelephones[position].launchCodeDialog = 1
        (binding.telephonesList.adapter as TelephonesAdapter).notifyItemChanged(position)
    }

    /**
     * Compares the two copies position by position, looking only at active, number and country
     * code, then fades the save button in or out over 333 ms and enables it only when something
     * differs. Edit and enabled flags never count as changes.
     */
    private fun checkForChanges(){
        // Check differences between the two lists
        var isChanged = false
        // Iterates over the baseline's indices and reads tempTelephones at the same index, which
        // relies on both lists being filled together in fetchTelephones.
        for (i in telephones.indices) {
            // For example, changing only a row's country code from its loaded value is enough to
            // enable saving, and changing it back disables saving again.
            if (telephones[i].active != tempTelephones[i].active || telephones[i].telephoneNumber != tempTelephones[i].telephoneNumber || telephones[i].countryCode != tempTelephones[i].countryCode) {
                isChanged = true
                break
            }
        }
        // Check if lists differ
        if (isChanged) {
            // The lists differ, change the alpha value of the save button with an animation
            binding.saveChanges
                .animate()
                .alpha(1f)
                .setDuration(333)
        } else {
            // The lists are the same, set the alpha value of the save button back to 0
            binding.saveChanges
                .animate()
                .alpha(0f)
                .setDuration(333)
        }
        // Disable the save button if the lists are the same
        binding.saveChanges.isEnabled = isChanged
    }

    // ON EDIT CLICK
    private fun changeEditMode(position: Int, editing: Boolean){
        // Leaving edit mode also hides the keyboard; entering it only rebinds the row, and the
        // adapter decides how the edit state is drawn.
        if (editing){
            // Edit activation
            tempTelephones[position].editing = 1
            (binding.telephonesList.adapter as TelephonesAdapter).notifyItemChanged(position)
        } else {
            // Hide keyboard
            hideKeyboard()

            // Discard edit activation
            tempTelephones[position].editing = 0
            (binding.telephonesList.adapter as TelephonesAdapter).notifyItemChanged(position)
        }
    }

    // DISPLAYED TELEPHONE LOGIC
    private fun setDisplayedTelephone(telephone: Telephone?){
        // First case: the row is active, has a number, and its number and country code match
        // lastActiveTelephone, so the text says this number is the one displayed, built from the
        // saved values.
        if (telephone != null && telephone.active == 1 && telephone.telephoneNumber?.isNotEmpty() == true && telephone.telephoneNumber == lastActiveTelephone?.telephoneNumber && telephone.countryCode == lastActiveTelephone?.countryCode){
            val displayed = String.format(resources.getString(R.string.displayed_telephone), formatTelephoneNumber(lastActiveTelephone?.telephoneNumber ?: "", lastActiveTelephone?.countryCode ?: ""))
            // Html.fromHtml parses the formatted resource text, so the string resources can use
            // markup for styling.
            val styledDisplayed = Html.fromHtml(displayed, Html.FROM_HTML_MODE_COMPACT)
            binding.displayedTelephone.text = styledDisplayed
        }
        else if (telephone != null && telephone.active == 1 && telephone.telephoneNumber?.isNotEmpty() == true){
            // Second case: the row is active with a number that differs from the saved one, so the
            // text says this number will be displayed once saved.
            val willBeDisplayed = String.format(resources.getString(R.string.will_be_displayed_telephone), formatTelephoneNumber(telephone.telephoneNumber ?: "", telephone.countryCode ?: ""))
            val styledWillBeDisplayed = Html.fromHtml(willBeDisplayed, Html.FROM_HTML_MODE_COMPACT)
            binding.displayedTelephone.text = styledWillBeDisplayed
        } else {
            // Third case: the row passed in is null, inactive or empty. The no-telephone message
            // appears only when no row in tempTelephones is active; otherwise the current text is
            // left as it is.
            var found = false
            for (t in tempTelephones){
                if (t.active == 1){
                    found = true
                    break
                }
            }
            // For example, switching off the only active row reaches this branch with no active
            // rows left, so the text changes to the no-telephone message.
            if (!found){
                binding.displayedTelephone.text = resources.getString(R.string.telephone_will_not_appear)
            }
        }
    }

    // CHECK TELEPHONE VALIDITY
    private fun checkTelephoneValidity(telephoneNumber: String): Boolean{
        // Accepts an empty string or any string of at least four characters. For example, "" and
        // "1234" pass, while "123" fails. Only the length is checked, not the characters.
        return 0 >= telephoneNumber.length || telephoneNumber.length >= 4
    }

    /**
     * Joins the country code and number with no separator, for example "+39" and "3331234567" give
     * "+393331234567".
     */
    private fun formatTelephoneNumber(number: String, code: String): String {
        return code + number
    }

    /**
     * When the fragment leaves, the activity window goes back to drawing behind the system bars,
     * and the status bar is made transparent.
     */
    override fun onDetach() {
        super.onDetach()

        // Restore edge-to-edge
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        // The window is read again and null-checked before the status bar color is set.
        val window = requireActivity().window
        if (window != null) {
            window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.transparent)
        }
    }

    /**
     * Hides the soft keyboard using the root view's window token, so it works whichever field has
     * focus.
     */
    private fun hideKeyboard() {
        val imm = requireActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root?.windowToken, 0)
    }

    /**
     * The dialog is created only when an activity is attached. It must exist before
     * fetchTelephones registers its observer, which is why onViewCreated calls this first.
     */
    private fun setLoadingDialog() {
        activity?.let {
            loadingDialog = Dialog(it)
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            loadingDialog.setContentView(R.layout.dialog_loading)
            loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Not cancelable, so only code closes it: the next index emission or a store failure.
            loadingDialog.setCancelable(false)
        }
    }

    /**
     * Clears the binding so the destroyed view hierarchy is not kept alive while the fragment
     * instance remains, for example on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // TOAST MESSAGE
    private fun showToastMessage(message: String){
        // Notification Toast
        toast?.cancel()
        // The previous toast is cancelled first, so only the newest message is shown.
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Parses an error body into ErrorModelResponse with a default Moshi instance. A null body
     * returns null, and so does any parse exception, after its stack trace is printed.
     */
    private fun convertErrorBody(errorBody: BufferedSource?): ErrorModelResponse? {
        return try {
            errorBody?.let {
                val moshi = Moshi.Builder().build()
                val adapter = moshi.adapter(ErrorModelResponse::class.java)
                adapter.fromJson(it)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }

    /**
     * Shows a confirmation dialog 90 percent of the screen width wide, for example 972 px on a
     * 1080 px screen. Confirm runs behaviour and then dismisses; cancel only dismisses.
     */
    private fun confirmChangesDialog(behaviour: () -> Unit) {
        activity?.let { context ->
            val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(context))
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialogBinding.icon.setImageResource(R.drawable.ic_question_circle)
            dialogBinding.title.text = resources.getString(R.string.confirm_changes)
            dialogBinding.info.visibility = View.GONE
            dialogBinding.confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green_40b4))
            dialogBinding.confirm.text = resources.getString(R.string.confirm)

            // behaviour runs before dismiss, so any loading dialog it opens is already showing
            // when this dialog closes.
            dialogBinding.confirm.setOnClickListener {
                behaviour()
                dialog.dismiss()
            }
            dialogBinding.cancel.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Shows an information-only dialog after a successful save, with the cancel button hidden and
     * a single close button.
     */
    private fun showPendingDialog() {
        activity?.let { context ->
            val dialogBinding = DialogNotifyBinding.inflate(LayoutInflater.from(context))
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogBinding.root)
            dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialogBinding.icon.setImageResource(R.drawable.ic_clock_46w_46h)
            dialogBinding.title.text = resources.getString(R.string.editing)
            dialogBinding.info.text = resources.getString(R.string.editing_pending)
            dialogBinding.confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.purple_6b))
            dialogBinding.confirm.text = resources.getString(R.string.close_dialog)
            // With cancel gone, confirm is the only button, and it just dismisses the dialog.
            dialogBinding.cancel.visibility = View.GONE

            dialogBinding.confirm.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Builds, in a local value, a list of CountryCode entries, each pairing a country name with a
     * two-letter ISO code and a dial prefix.
     */
    private fun flags(){
        val codes = listOf(
            CountryCode(country = "Afghanistan", iso_2 = "AF", dial = "+93"),
            CountryCode(country = "Åland Islands", iso_2 = "AX", dial = "+358"),
            CountryCode(country = "Albania", iso_2 = "AL", dial = "+355"),
            CountryCode(country = "Algeria", iso_2 = "DZ", dial = "+213"),
            CountryCode(country = "American Samoa", iso_2 = "AS", dial = "+1"),
            CountryCode(country = "Andorra", iso_2 = "AD", dial = "+376"),
            CountryCode(country = "Angola", iso_2 = "AO", dial = "+244"),
            CountryCode(country = "Anguilla", iso_2 = "AI", dial = "+1"),
            CountryCode(country = "Antarctica", iso_2 = "AQ", dial = "+672"),
            CountryCode(country = "Antigua and Barbuda", iso_2 = "AG", dial = "+1"),
            CountryCode(country = "Argentina", iso_2 = "AR", dial = "+54"),
            CountryCode(country = "Armenia", iso_2 = "AM", dial = "+374"),
            CountryCode(country = "Aruba", iso_2 = "AW", dial = "+297"),
            CountryCode(country = "Australia", iso_2 = "AU", dial = "+61"),
            CountryCode(country = "Austria", iso_2 = "AT", dial = "+43"),
            CountryCode(country = "Azerbaijan", iso_2 = "AZ", dial = "+994"),
            CountryCode(country = "Bahamas", iso_2 = "BS", dial = "+1"),
            CountryCode(country = "Bahrain", iso_2 = "BH", dial = "+973"),
            CountryCode(country = "Bangladesh", iso_2 = "BD", dial = "+880"),
            CountryCode(country = "Barbados", iso_2 = "BB", dial = "+1"),
            CountryCode(country = "Belarus", iso_2 = "BY", dial = "+375"),
            CountryCode(country = "Belgium", iso_2 = "BE", dial = "+32"),
            CountryCode(country = "Belize", iso_2 = "BZ", dial = "+501"),
            CountryCode(country = "Benin", iso_2 = "BJ", dial = "+229"),
            CountryCode(country = "Bermuda", iso_2 = "BM", dial = "+1"),
            CountryCode(country = "Bhutan", iso_2 = "BT", dial = "+975"),
            CountryCode(country = "Bolivia", iso_2 = "BO", dial = "+591"),
            CountryCode(country = "Bosnia And Herzegovina", iso_2 = "BA", dial = "+387"),
            CountryCode(country = "Botswana", iso_2 = "BW", dial = "+267"),
            CountryCode(country = "Brazil", iso_2 = "BR", dial = "+55"),
            CountryCode(country = "British Indian Ocean Territory", iso_2 = "IO", dial = "+246"),
            CountryCode(country = "British Virgin Islands", iso_2 = "VG", dial = "+1"),
            CountryCode(country = "Brunei Darussalam", iso_2 = "BN", dial = "+673"),
            CountryCode(country = "Bulgaria", iso_2 = "BG", dial = "+359"),
            CountryCode(country = "Burkina Faso", iso_2 = "BF", dial = "+226"),
            CountryCode(country = "Burundi", iso_2 = "BI", dial = "+359"),
            CountryCode(country = "Cambodia", iso_2 = "KH", dial = "+855"),
            CountryCode(country = "Cameroon", iso_2 = "CM", dial = "+237"),
            CountryCode(country = "Canada", iso_2 = "CA", dial = "+1"),
            CountryCode(country = "Cape Verde", iso_2 = "CV", dial = "+238"),
            CountryCode(country = "Cayman Islands", iso_2 = "KY", dial = "+1"),
            CountryCode(country = "Central African Republic", iso_2 = "CF", dial = "+236"),
            CountryCode(country = "Chad", iso_2 = "TD", dial = "+235"),
            CountryCode(country = "Chile", iso_2 = "CL", dial = "+56"),
            CountryCode(country = "China", iso_2 = "CN", dial = "+86"),
            CountryCode(country = "Christmas Island", iso_2 = "CX", dial = "+61"),
            CountryCode(country = "Cocos (Keeling) Islands", iso_2 = "CC", dial = "+61"),
            CountryCode(country = "Colombia", iso_2 = "CO", dial = "+57"),
            CountryCode(country = "Comoros", iso_2 = "KM", dial = "+269"),
            CountryCode(country = "Congo", iso_2 = "CG", dial = "+242"),
            CountryCode(country = "Congo, The Democratic Republic", iso_2 = "CD", dial = "+243"),
            CountryCode(country = "Cook Islands", iso_2 = "CK", dial = "+682"),
            CountryCode(country = "Costa Rica", iso_2 = "CR", dial = "+506"),
            CountryCode(country = "Côte d'Ivoire", iso_2 = "CI", dial = "+225"),
            CountryCode(country = "Croatia", iso_2 = "HR", dial = "+385"),
            CountryCode(country = "Cuba", iso_2 = "CU", dial = "+53"),
            CountryCode(country = "Curaçao", iso_2 = "CW", dial = "+599"),
            CountryCode(country = "Cyprus", iso_2 = "CY", dial = "+357"),
            CountryCode(country = "Czech Republic", iso_2 = "CZ", dial = "+420"),
            CountryCode(country = "Denmark", iso_2 = "DK", dial = "+45"),
            CountryCode(country = "Djibouti", iso_2 = "DJ", dial = "+253"),
            CountryCode(country = "Domninica", iso_2 = "DM", dial = "+1"),
            CountryCode(country = "Dominican Republic", iso_2 = "DO", dial = "+1")
        )
    }

    companion object {
        private const val TAG = "TelephoneManagementFragment"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment TelephoneManagementFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String, keepParentConfigurations: Boolean) =
            TelephoneManagementFragment(keepParentConfigurations).apply {
                // Only the two string parameters go into the arguments bundle, which onCreate
                // reads back into param1 and param2.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
