/*
 * Shows a business activity's properties as a list of rows and lets the user change them, either
 * through edit dialogs or by opening other screens. The rows are rebuilt from the shared view
 * model's selectedActivity each time it emits, and each row's tap action opens one of three edit
 * dialogs or adds another fragment on top of this one. A dialog puts the new value into a map
 * under a request name and asks for confirmation. It then hands the map, with the token, type and
 * id read from preferences in onCreate, to the fragment's data-store view model. Its result
 * reloads the dashboard and, on success, refetches the activity list, while its loading flag shows
 * or hides a modal loading dialog.
 */
package it.lornero.prontoeasy.ui.view.activity_edit.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.ActivityField
import it.lornero.prontoeasy.data.model.activities_index.ActivityDto
import it.lornero.prontoeasy.data.model.telephones.Telephone
import it.lornero.prontoeasy.databinding.DialogEditActivityFieldBinding
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.FragmentActivityEditBinding
import it.lornero.prontoeasy.ui.view.activity_categories.fragments.ActivityCategoriesFragment
import it.lornero.prontoeasy.ui.view.activity_edit.adapters.ActivityFieldsAdapter
import it.lornero.prontoeasy.ui.view.activity_edit.decorations.PlaceItemDecoration
import it.lornero.prontoeasy.ui.view.business_location.BusinessLocationFragment
import it.lornero.prontoeasy.ui.view.collaborators.fragments.CollaboratorsFragment
import it.lornero.prontoeasy.ui.view.telephone.fragments.TelephoneManagementFragment
import it.lornero.prontoeasy.ui.viewmodel.ActivitiesViewModel
import it.lornero.prontoeasy.ui.viewmodel.ActivityDataStoreViewModel
import it.lornero.prontoeasy.ui.viewmodel.DashboardViewModel
import it.lornero.prontoeasy.utils.ViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Bundle key under which newInstance stores param1 and onCreate reads it back.
 */
private const val ARG_PARAM1 = "param1"

/**
 * Bundle key for param2, written and read the same way as ARG_PARAM1.
 */
private const val ARG_PARAM2 = "param2"

/**
 * Takes the dashboard view model, which observeActivityDataStore uses to reload the dashboard
 * after every store result, and a telephone list kept as a field.
 */
@AndroidEntryPoint(Fragment::class)
class ActivityEditFragment(private val dashboardViewModel: DashboardViewModel,
                           private val telephones: List<Telephone>
) : Hilt_ActivityEditFragment() {
    /**
     * Copied from the argument bundle in onCreate; stays null when the fragment has no arguments.
     */
    private var param1: String? = null

    private var param2: String? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    private var _binding: FragmentActivityEditBinding? = null

    /**
     * Throws if read while _binding is null, so callbacks that touch it must only run between
     * onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment and created on first access. ViewModelProvider(this) gives back the
     * same cached instance, so the dialogs, the save actions and observeActivityDataStore all
     * share one object and one set of LiveData.
     */
    internal val activityDataStoreViewModel: ActivityDataStoreViewModel by lazy {
        ViewModelProvider(this)[ActivityDataStoreViewModel::class.java]
    }

    /**
     * Scoped to the host activity, so selectedActivity and the results of fetchActivities are
     * shared with the other fragments of that activity.
     */
    private val activitiesViewModel: ActivitiesViewModel by activityViewModels<ActivitiesViewModel>()

    /**
     * Assigned in onCreate, so it must not be read before that.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Read from preferences in onCreate, or empty when nothing is stored, and sent with every
     * store request.
     */
    internal var appAccessToken: String = ""

    /**
     * Holds the last list built by fetchActivityFields. It is lateinit, so reading it before the
     * first build throws.
     */
    private lateinit var activityFields: List<ActivityField>

    /**
     * Read from preferences in onCreate, or empty when absent, and passed with every store
     * request.
     */
    internal var activityType = ""

    /**
     * Built once in onCreate by setLoadingDialog. It is internal so the save actions can show it.
     */
    internal lateinit var loadingDialog: Dialog

    private var dataChanged = false

    /**
     * Keeps the last toast so that a new message cancels it instead of queueing behind it.
     */
    private var toast: Toast? = null

    /**
     * Set from selectedActivity. While it is null, every row and dialog value falls back to an
     * empty string, or to no_telephone for the telephone row.
     */
    private var currentActivity: ActivityDto? = null

    /**
     * Read from preferences in onCreate, or 0 when none is stored. That value is sent as the id of
     * every store request.
     */
    internal var activityId = 0

    /**
     * Registered as a field initializer, because activity-result launchers must be registered
     * before the fragment is started. On RESULT_OK with a non-null intent, it reads the chosen
     * place and logs its address components.
     */
    val startAutoComplete = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
        if(result.resultCode == Activity.RESULT_OK){
            val intent = result.data
            if(intent!=null){
                val place = Autocomplete.getPlaceFromIntent(intent)
                Log.d(TAG,place.addressComponents.toString())
            }
        }
    }

    /**
     * Reads the arguments and the stored session values before any view exists. The observers and
     * dialogs created later use these fields as they are at that moment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // Private-mode preferences file that holds the session values read just below.
        sharedPreferences =
            requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
        // requireContext is valid here because onCreate runs after the fragment is attached.
        setLoadingDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager itself adds the returned root to
        // the container.
        _binding = FragmentActivityEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Installs the inset listener before anything else, so the bottom spacer gets its margin
        // at the first inset dispatch.
        handleWindowInsetsListener(binding.root)

        binding.viewBack.setOnClickListener {
            // Pops the top entry of the activity's back stack, which is this fragment when it was
            // added with addToBackStack.
            requireActivity().supportFragmentManager.popBackStack()
        }
        setBlurView()
        // Gives the list its layout manager before the observer below swaps in an adapter, because
        // a RecyclerView lays out no rows without one.
        setActivityFieldsList()
        observeDashboard()
        observeActivityDataStore()
        // LiveData delivers its current value to a new observer, so the rows are rebuilt each time
        // the view is recreated as well as on every new selection.
        activitiesViewModel.selectedActivity.observe(viewLifecycleOwner) {
            Log.d(TAG, "selectedActivity")
            currentActivity = it
            // Builds a new adapter from a fresh row list. Passing true makes the RecyclerView drop
            // and recycle the rows of the previous adapter instead of reusing them.
            binding.activityEditList.swapAdapter(ActivityFieldsAdapter(fetchActivityFields().toMutableList()),true)
        }
    }

    /**
     * When the fragment leaves, it restores edge-to-edge drawing and a transparent status bar on
     * the host window.
     */
    override fun onDetach() {
        super.onDetach()
        // Passing false lets the activity's content draw behind the system bars again.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        requireActivity().window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.transparent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Sets the bottom margin of the spacer below the list to the system-bar bottom inset. For
     * example, a 48 px navigation bar gives a 48 px margin. The insets are returned unchanged.
     */
    private fun handleWindowInsetsListener(view: View){
        ViewHelper.setWindowInsetsListener(view) { v, insets ->
            val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            val systemBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.bottomNavigationBarPlaceholder.updateLayoutParams<ViewGroup.MarginLayoutParams>{
                bottomMargin = systemBars.bottom
            }
            insets
        }
    }

    /**
     * Blurs the toolbar over constraintLayout with a radius of 13. Its background is used as the
     * clear drawable for each frame, and auto update blurs again as the content behind it moves.
     */
    private fun setBlurView(){
        binding.toolbarBlurView.setupWith(binding.constraintLayout)
            .setFrameClearDrawable(binding.constraintLayout.background)
            .setBlurRadius(13f)
            .setBlurAutoUpdate(true)
    }

    /**
     * Builds the rows in display order. The first int of each row goes into ActivityField
     * unchanged: 0 for the header, 2 for the logo row and 3 for the rest. Rows whose navTo is {}
     * do nothing when tapped. The dialog lambdas read currentActivity when the row is tapped, not
     * when it is built, so they preload the latest value.
     */
    private fun fetchActivityFields(): List<ActivityField>{
        val activityFields: List<ActivityField> = listOf(
            ActivityField(
                0,
                image = null,
                title = currentActivity?.name ?: "",
                propertyValue = "",
                navTo = {}
            ),
            ActivityField(
                2,
                image = R.drawable.activity_logo_placeholder,
                title = resources.getString(R.string.app_logo_and_background),
                propertyValue = "Logo e sfondo app",
                navTo = {}
            ),
            ActivityField(
                3,
                image = null,
                title = resources.getString(R.string.activity_name),
                propertyValue = currentActivity?.name ?: "",
                navTo = {
                    showEditFieldDialog(
                        resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._34sdp),
                        fieldName = resources.getString(R.string.activity_name),
                        fieldLength = 100,
                        fieldRequestName = "name",
                        fieldPropertyValue = currentActivity?.name ?: "",
                        fieldHint = resources.getString(R.string.insert_activity_name),
                        position = 2,
                        inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS
                    )
                }
            ),
            ActivityField(
                3,
                image = null,
                title = resources.getString(R.string.activity_categories),
                propertyValue = currentActivity?.activityType?.typeName ?: "",
                navTo = {
                    activitiesTypeFragment(currentActivity?.activityType?.typeName)
                }
            ),
            ActivityField(
                3,
                image = null,
                title = resources.getString(R.string.address),
                propertyValue = currentActivity?.address?.address ?: "",
                navTo = {
                    showAddressEditFieldDialog(
                            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._34sdp),
                            fieldName = resources.getString(R.string.address),
                            fieldLength = 100,
                            fieldRequestName = "address",
                            fieldPropertyValue = currentActivity?.address?.address ?: "",
                            fieldHint = resources.getString(R.string.type_address_and_select),
                            position = 3,
                            inputType = InputType.TYPE_CLASS_TEXT
                    )
                }
            ),
            ActivityField(
                3,
                image = null,
                title = resources.getString(R.string.business_location),
                propertyValue = resources.getString(R.string.imported_by_google),
                navTo = {
                    businessLocationFragment(currentActivity?.name ?: "")
                }
            ),
            ActivityField(
                3,
                image = null,
                title = resources.getString(R.string.telephone),
                propertyValue = currentActivity?.dashboard?.activePhoneNumber ?: resources.getString(R.string.no_telephone),
                navTo = {
                    telephoneManagementFragment(true)
                }
            ),
            ActivityField(
                3,
                image = null,
                title = resources.getString(R.string.website),
                propertyValue = currentActivity?.url ?: "",
                navTo = {
                    showWebsiteEditFieldDialog(
                        resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._34sdp),
                        fieldName = resources.getString(R.string.website),
                        fieldLength = 100,
                        fieldRequestName = "web_url",
                        fieldPropertyValue = currentActivity?.url ?: "",
                        fieldHint = resources.getString(R.string.insert_web_site),
                        isWebLink = true,
                        position =  6,
                        inputType = InputType.TYPE_TEXT_VARIATION_URI
                    )
                }
            ),
            ActivityField(
                3,
                image = null,
                title = resources.getString(R.string.reservations),
                propertyValue = "",
                navTo = {}
            ),
            ActivityField(
                3,
                image = null,
                title = resources.getString(R.string.activity_description),
                propertyValue = currentActivity?.description ?: "",
                navTo = {
                    showEditFieldDialog(
                        resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._123sdp),
                        fieldName = resources.getString(R.string.activity_description),
                        fieldLength = 750,
                        fieldRequestName = "description",
                        fieldPropertyValue = currentActivity?.description ?: "",
                        fieldHint = resources.getString(R.string.insert_activity_description),
                        showWordsCounter = true,
                        position =  8,
                        inputType =  null
                    )
                }
            )
        )
        // The list is kept in the field and also returned to the caller.
        this.activityFields = activityFields
        return  this.activityFields
    }

    private fun setActivityFieldsList(){
        // Lays the rows out in a single vertical column.
        binding.activityEditList.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Opens a dialog for one text property. The field is preloaded with the current value and
     * limited to fieldLength characters. After confirmation, Save sends a map with the single key
     * fieldRequestName. The dialog's views come from findViewById on dialog_edit_activity_field,
     * so they exist only after setContentView.
     */
    private fun showEditFieldDialog(
        inputHeight: Int,
        fieldName: String,
        fieldLength: Int,
        fieldRequestName: String,
        fieldPropertyValue: String,
        fieldHint: String,
        isWebLink: Boolean = false,
        showWordsCounter: Boolean = false,
        position: Int,
        inputType: Int?
    ){
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_edit_activity_field)
        // The width is 90% of the screen, so a 1080 px display gives 972 px. The height wraps the
        // content.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        // With a transparent window background, only the layout's own background is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        val viewInput = dialog.findViewById<View>(R.id.view_input)
        val viewProtocol = dialog.findViewById<TextView>(R.id.view_protocol)
        val editFieldName = dialog.findViewById<TextView>(R.id.field_name)
        val editField = dialog.findViewById<TextInputEditText>(R.id.field_edit_text)
        val wordsCounter = dialog.findViewById<TextView>(R.id.words_counter)
        val cancelButton = dialog.findViewById<Button>(R.id.cancel)
        val saveButton = dialog.findViewById<Button>(R.id.save)

        val layoutParams = viewInput.layoutParams
        // Sets the input area's height in pixels. The caller passes an sdp dimension resolved by
        // getDimensionPixelSize.
        layoutParams.height = inputHeight
        viewInput.layoutParams = layoutParams
        viewProtocol.visibility = if (isWebLink) View.VISIBLE else View.GONE
        wordsCounter.visibility = if (showWordsCounter) View.VISIBLE else View.GONE

        // Starts the counter at 0 of fieldLength. After the length filter below is installed, the
        // watcher updates it on each edit.
        if(showWordsCounter) wordsCounter.text = String.format(resources.getString(R.string.words_count), 0, fieldLength)
        var tempValue = ""

        editField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                tempValue = s?.toString() ?: ""
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString() ?: ""
                // The protocol is shown beside the field, so a typed one is dropped
                if (isWebLink && value.startsWith("https://")) {
                    editField.setText(value.removePrefix("https://"))
                    editField.setSelection(editField.text?.length ?: 0)
                    return
                }
                if (showWordsCounter) {
                    // The maximum comes from the LengthFilter installed below, so the counter
                    // total follows fieldLength. For example, 120 characters in the description
                    // shows 120 of 750. If no such filter exists yet, the counter is left as it
                    // is.
                    val maxLength = editField.filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max
                    if (maxLength != null) {
                        wordsCounter.text = String.format(resources.getString(R.string.words_count), value.length, maxLength)
                    }
                }
            }
        })

        editFieldName.text = fieldName
        editField.hint = fieldHint
        // Because the text is preloaded before the length filter is set, a stored value longer
        // than fieldLength is shown whole instead of being cut.
        editField.setText(fieldPropertyValue)
        editField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(fieldLength))
        // A non-null inputType replaces the field's whole input type. A null one keeps the type
        // from the layout.
        inputType?.let{
            editField.inputType = inputType
        }

        var geocoderJob: Job? = null

        // The keyboard is requested only once the dialog window is shown, when the field can take
        // focus. The job is kept so that dismissing the dialog can cancel it.
        dialog.setOnShowListener {
            geocoderJob = activityDataStoreViewModel.viewModelScope.launch(Dispatchers.Main){
                showKeyboard(editField)
            }
        }
        // A new map is created for each dialog, so a save sends only this dialog's key.
        val data = HashMap<String, String>()
        cancelButton.setOnClickListener {
            hideKeyboard(editField)
            dialog.dismiss()
        }
        saveButton.setOnClickListener {
            // Empty text never reaches confirmation. Instead, a toast names the empty field.
            if(editField.text != null && editField.text!!.isNotEmpty()) {
                // The lambda runs only if the user taps Confirm in the confirmation dialog.
                confirmChangesDialog {
                    data[fieldRequestName] = editField.text.toString()
                    // The result arrives through activityDataStoreLiveData, which
                    // observeActivityDataStore handles.
                    activityDataStoreViewModel.storeActivityData(appAccessToken, activityType, activityId, data)
                    dialog.dismiss()
                }
            }
            else{
                toast?.cancel()
                toast = Toast.makeText(requireContext(), String.format(resources.getString(R.string.field_empty),fieldName), Toast.LENGTH_SHORT)
                toast?.show()
            }
        }
        // Runs whenever the dialog closes, whether by Cancel, save, Back or a tap outside. It
        // hides the keyboard and cancels the keyboard job if it is still pending.
        dialog.setOnDismissListener {
            hideKeyboard(editField)
            geocoderJob?.cancel()
        }
        dialog.show()
    }

    /**
     * Works like the plain edit dialog, but uses view binding and checks the typed address with
     * Places. Each edit asks for autocomplete predictions, fetches the first one and stores its
     * place id. Save needs a non-null placeId, which every edit clears and every successful fetch
     * sets again, and it sends the text plus place_id. Nothing happens if the fragment has no
     * activity.
     */
    private fun showAddressEditFieldDialog(
        inputHeight: Int,
        fieldName: String,
        fieldLength: Int,
        fieldRequestName: String,
        fieldPropertyValue: String,
        fieldHint: String,
        isWebLink: Boolean = false,
        showWordsCounter: Boolean = false,
        position: Int,
        inputType: Int?) {
        activity?.let { activity ->
            // Inflate the custom dialog layout

            val dialogView = DialogEditActivityFieldBinding.inflate(LayoutInflater.from(activity))

            val dialog = Dialog(requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogView.root)
            dialog.window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

            val layoutParams = dialogView.viewInput.layoutParams
            layoutParams.height = inputHeight
            dialogView.viewInput.layoutParams = layoutParams
            dialogView.viewProtocol.visibility = if (isWebLink) View.VISIBLE else View.GONE
            dialogView.wordsCounter.visibility = if (showWordsCounter) View.VISIBLE else View.GONE

            if (showWordsCounter) dialogView.wordsCounter.text = String.format(resources.getString(R.string.words_count), 0, fieldLength)

            // Initializes the Places SDK with the key from the string resources and creates a
            // client. This client and a single session token serve every query typed in this
            // dialog.
            Places.initialize(requireContext(), resources.getString(R.string.GCP_API_KEY))
            val placesClient = Places.createClient(requireContext())
            // All queries in this dialog share one token, so Places can group them and the
            // following place fetch into one autocomplete session.
            val autocompleteSessionToken = AutocompleteSessionToken.newInstance()
            var job: Job? = null
            var autocompleteRequest: FindAutocompletePredictionsRequest? = null
            // Only coordinates and address components are requested. This state is shared between
            // the watcher and the Save button, and only placeId is sent.
            val placeFields = arrayListOf(Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS)
            var fetchedAddress: String? = null
            var fetchedPlace: Place? = null
            var placeId: String? = null

            // The suggestion list is vertical and has a fixed size, with the place divider
            // decoration.
            dialogView.rvPlaces.layoutManager = LinearLayoutManager(requireContext())
            dialogView.rvPlaces.setHasFixedSize(true)
            dialogView.rvPlaces.addItemDecoration(PlaceItemDecoration(activity))

            dialogView.fieldEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val query = dialogView.fieldEditText.text?.toString() ?: ""
                    // Any edit invalidates the place chosen before
                    placeId = null
                    fetchedAddress = null
                    fetchedPlace = null
                    // Empty text leaves the selection cleared and sends no request, so Save stays
                    // blocked.
                    if (query.isEmpty()) return
                    autocompleteRequest = FindAutocompletePredictionsRequest.builder()
                        .setSessionToken(autocompleteSessionToken)
                        .setQuery(query)
                        .build()
                    // Cancelling the previous keystroke's coroutine stops it from sending its
                    // request if it has not run yet.
                    job?.cancel()
                    job = activityDataStoreViewModel.viewModelScope.launch(Dispatchers.Main) {
                        // The request is read when the coroutine runs, so it is the one built by
                        // the most recent edit.
                        val request = autocompleteRequest ?: return@launch
                        // Only the top prediction is used. If there are no predictions, placeId
                        // stays null, and a non-empty address still gets the field_empty toast on
                        // Save.
                        placesClient.findAutocompletePredictions(request).addOnSuccessListener { response ->
                            val prediction = response.autocompletePredictions.firstOrNull()
                                ?: return@addOnSuccessListener
                            placesClient.fetchPlace(FetchPlaceRequest.newInstance(prediction.placeId, placeFields))
                                .addOnSuccessListener { placeResponse ->
                                    fetchedPlace = placeResponse.place
                                    // Passing null as the style returns the full prediction text
                                    // without highlight spans.
                                    fetchedAddress = prediction.getFullText(null).toString()
                                    placeId = prediction.placeId
                                }
                        }
                    }
                }
            })

            dialogView.fieldEditText.setOnClickListener {
                // Tapping the field shows the suggestion list again after a tap outside has hidden
                // it.
                if (dialogView.rvPlaces.visibility == View.GONE) {
                    dialogView.rvPlaces.visibility = View.VISIBLE
                }
            }

            dialogView.root.setOnClickListener {
                dialogView.rvPlaces.visibility = View.GONE
            }

            var tempValue = ""

            dialogView.fieldEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    tempValue = s?.toString() ?: ""
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val value = s?.toString() ?: ""
                    // The protocol is shown beside the field, so a typed one is dropped
                    if (isWebLink && value.startsWith("https://")) {
                        dialogView.fieldEditText.setText(value.removePrefix("https://"))
                        dialogView.fieldEditText.setSelection(dialogView.fieldEditText.text?.length ?: 0)
                        return
                    }
                    if (showWordsCounter) {
                        val maxLength = dialogView.fieldEditText.filters
                            .filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max
                        if (maxLength != null) {
                            dialogView.wordsCounter.text =
                                String.format(resources.getString(R.string.words_count), value.length, maxLength)
                        }
                    }
                }
            })

            dialogView.fieldName.text = fieldName
            dialogView.fieldEditText.hint = fieldHint
            // setText also fires the Places watcher. Preloading the current address therefore
            // starts a lookup, and the user can save it unchanged once that lookup succeeds.
            dialogView.fieldEditText.setText(fieldPropertyValue)
            dialogView.fieldEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(fieldLength))
            inputType?.let{
                dialogView.fieldEditText.inputType = inputType
            }

            var geocoderJob: Job? = null

            dialog.setOnShowListener {
                geocoderJob = activityDataStoreViewModel.viewModelScope.launch(Dispatchers.Main){
                    showKeyboard(dialogView.fieldEditText)
                }
            }
            val data = HashMap<String, String>()
            dialogView.cancel.setOnClickListener {
                hideKeyboard(dialogView.fieldEditText)
                dialog.dismiss()
            }
            dialogView.save.setOnClickListener {
                // Non-empty text is not enough: a place must also have been fetched since the last
                // edit.
                if(dialogView.fieldEditText.text != null && dialogView.fieldEditText.text!!.isNotEmpty() && placeId != null) {
                    confirmChangesDialog {
                        data[fieldRequestName] = dialogView.fieldEditText.text.toString()
                        // The place id is sent next to the typed text under the key place_id.
                        placeId?.let { data["place_id"] = it }
                        activityDataStoreViewModel.storeActivityData(appAccessToken, activityType, activityId, data)
                        dialog.dismiss()
                    }
                }
                else{
                    toast?.cancel()
                    toast = Toast.makeText(requireContext(),
                        String.format(resources.getString(R.string.field_empty),fieldName), Toast.LENGTH_SHORT)
                    toast?.show()
                }
            }
            // On any close, it hides the keyboard and cancels the pending keyboard job.
            dialog.setOnDismissListener {
                hideKeyboard(dialogView.fieldEditText)
                geocoderJob?.cancel()
            }
            dialog.show()
        }
    }

    private fun showWebsiteEditFieldDialog(
        inputHeight: Int,
        fieldName: String,
        fieldLength: Int,
        fieldRequestName: String,
        fieldPropertyValue: String,
        fieldHint: String,
        isWebLink: Boolean = false,
        showWordsCounter: Boolean = false,
        position: Int,
        inputType: Int?
    ){
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_edit_activity_field)
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.dialog_animation

        val viewInput = dialog.findViewById<View>(R.id.view_input)
        val viewProtocol = dialog.findViewById<TextView>(R.id.view_protocol)
        val editFieldName = dialog.findViewById<TextView>(R.id.field_name)
        val editField = dialog.findViewById<TextInputEditText>(R.id.field_edit_text)
        val wordsCounter = dialog.findViewById<TextView>(R.id.words_counter)
        val cancelButton = dialog.findViewById<Button>(R.id.cancel)
        val saveButton = dialog.findViewById<Button>(R.id.save)

        val layoutParams = viewInput.layoutParams
        layoutParams.height = inputHeight
        viewInput.layoutParams = layoutParams
        viewProtocol.visibility = if (isWebLink) View.VISIBLE else View.GONE
        wordsCounter.visibility = if (showWordsCounter) View.VISIBLE else View.GONE

        if(showWordsCounter) wordsCounter.text = String.format(resources.getString(R.string.words_count), 0, fieldLength)
        var tempValue = ""

        editField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                tempValue = s?.toString() ?: ""
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString() ?: ""
                // The protocol is shown beside the field, so a typed one is dropped
                if (isWebLink && value.startsWith("https://")) {
                    editField.setText(value.removePrefix("https://"))
                    editField.setSelection(editField.text?.length ?: 0)
                    return
                }
                if (showWordsCounter) {
                    val maxLength = editField.filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max
                    if (maxLength != null) {
                        wordsCounter.text = String.format(resources.getString(R.string.words_count), value.length, maxLength)
                    }
                }
            }
        })

        editFieldName.text = fieldName
        editField.hint = fieldHint
        editField.setText(if(fieldPropertyValue.contains("https://")) fieldPropertyValue.replaceFirst("https://","") else fieldPropertyValue)
        editField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(fieldLength))
        inputType?.let{
            editField.inputType = it
            }
        var geocoderJob: Job? = null

        dialog.setOnShowListener {
            geocoderJob = activityDataStoreViewModel.viewModelScope.launch(Dispatchers.Main){
                showKeyboard(editField)
            }
        }
        val data = HashMap<String, String>()
        cancelButton.setOnClickListener {
            hideKeyboard(editField)
            dialog.dismiss()
        }
         saveButton.setOnClickListener {
             if(editField.text != null && editField.text!!.isNotEmpty()) {
                 confirmChangesDialog {
                     // The prefix is added back here because the field holds the address without
                     // it.
                     data[fieldRequestName] = "https://" + editField.text.toString()
                     activityDataStoreViewModel.storeActivityData(appAccessToken, activityType, activityId, data)
                     dialog.dismiss()
                 }
             }
             else{
                 toast?.cancel()
                 toast = Toast.makeText(requireContext(), String.format(resources.getString(R.string.field_empty),fieldName), Toast.LENGTH_SHORT)
                 toast?.show()
             }
         }
        // On any close, it hides the keyboard and cancels the pending keyboard job.
        dialog.setOnDismissListener {
            hideKeyboard(editField)
            geocoderJob?.cancel()
        }
        dialog.show()
    }

    /**
     * Each store result reloads the dashboard, whether it succeeded or failed. Only a success
     * status then refetches the activities in the shared view model. Otherwise, the error text
     * from ViewHelper is shown as a toast, and nothing is shown if that text is null.
     */
    private fun observeActivityDataStore() {
        activityDataStoreViewModel.activityDataStoreLiveData.observe(viewLifecycleOwner){ result ->
        dashboardViewModel.dashboard(appAccessToken, activityType, activityId)

        if(result.data?.status == "success") {

            activitiesViewModel.fetchActivities(appAccessToken)
        }
        else{
            ViewHelper.fetchServerError(result, result.data?.message)?.let {
                showToastMessage(it)
            }
        }}
        // Removes any observer this view owner already has on isLoading, so that a single observer
        // drives the loading dialog.
        activityDataStoreViewModel.isLoading.removeObservers(viewLifecycleOwner)

        activityDataStoreViewModel.isLoading.observe(viewLifecycleOwner) {loading ->
            if(loading){
                loadingDialog.show()
            }
            else{
                loadingDialog.dismiss()
            }
        }
    }

    private fun observeDashboard(){
    }

    /**
     * Shows a confirmation dialog that runs behaviour only when Confirm is tapped and then closes.
     * Cancel only closes it. If the fragment has no activity, nothing is shown and behaviour never
     * runs.
     */
    private fun confirmChangesDialog(behaviour: () -> Unit){
        activity?.let {
            // Inflate the custom dialog layout

            val dialogView = DialogNotifyBinding.inflate(LayoutInflater.from(it))

            val dialog = Dialog(it)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogView.root)
            dialog.window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogView.run {
                icon.setImageResource(R.drawable.ic_question_circle)
                title.text = resources.getString(R.string.confirm_changes)
                info.visibility = View.GONE
                confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(it, R.color.green_40b4))
                confirm.text = resources.getString(R.string.confirm)
                confirm.setOnClickListener {
                    // behaviour runs before this dialog closes, so the edit dialog it dismisses
                    // goes first.
                    behaviour()
                    dialog.dismiss()
                }
                cancel.setOnClickListener {
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
    }

    /**
     * Shows an information dialog with only a close button, because Cancel is hidden. Nothing is
     * shown when the fragment has no activity.
     */
    private fun showPendingDialog(){
        activity?.let {
            // Inflate the custom dialog layout

            val dialogView = DialogNotifyBinding.inflate(LayoutInflater.from(it))

            val dialog = Dialog(it)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogView.root)
            dialog.window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogView.run {
                icon.setImageResource(R.drawable.ic_clock_46w_46h)
                title.text = resources.getString(R.string.editing)
                info.text = resources.getString(R.string.editing_pending)
                confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(it, R.color.purple_6b))
                confirm.text = resources.getString(R.string.close_dialog)
                cancel.visibility = View.GONE
                confirm.setOnClickListener {
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
    }

    /**
     * Builds the loading dialog once. setCancelable(false) stops Back and outside taps from
     * closing it, so only the isLoading observer dismisses it.
     */
    private fun setLoadingDialog(){
        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog.setCancelable(false)
    }

    /**
     * Asks for the keyboard only if the field actually takes focus. If the fragment has no
     * activity, the manager is null and nothing happens.
     */
    internal fun showKeyboard(editField: TextInputEditText){
        if (editField.requestFocus()) {
            val imm = activity?.let { it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
            imm?.showSoftInput(editField, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Clears focus first, then hides the keyboard for the field's window. It must be called while
     * the fragment is attached, because requireActivity throws otherwise.
     */
    internal fun hideKeyboard(editField: TextInputEditText){
        editField.clearFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editField.windowToken, 0)
    }

    /**
     * Cancels any visible toast before showing the new message, so messages replace each other
     * instead of piling up.
     */
    private fun showToastMessage(message: String){
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Adds the screen on top of this one with add rather than replace, so this fragment stays
     * underneath. The back-stack entry lets Back or viewBack pop it. The tag allows a later
     * lookup.
     */
    private fun businessLocationFragment(
        activityName: String
    ) {
        Log.d(TAG, "businessLocationFragment")
        var supportFragmentManager: FragmentManager = requireActivity().supportFragmentManager
        var transaction: FragmentTransaction =
            supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.fragment_container_view,
            BusinessLocationFragment.newInstance("", "", activityName),
            "business_location_fragment"
        )
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Opens the telephone screen on top of this one, in the same way as businessLocationFragment,
     * passing keepParentConfigurations through.
     */
    private fun telephoneManagementFragment(
        keepParentConfigurations: Boolean
    ) {
        var supportFragmentManager: FragmentManager = requireActivity().supportFragmentManager
        var transaction: FragmentTransaction =
            supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.fragment_container_view,
            TelephoneManagementFragment.newInstance("", "", keepParentConfigurations),
            "telephone_management_fragment"
        )
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun activitiesTypeFragment(
        currentActivityType: String?
    ) {
        // A null type name opens nothing, which happens while currentActivity or its type is null.
        if (currentActivityType != null){
            var supportFragmentManager: FragmentManager = requireActivity().supportFragmentManager
            var transaction: FragmentTransaction =
                supportFragmentManager.beginTransaction()
            transaction.add(
                R.id.fragment_container_view,
                ActivityCategoriesFragment.newInstance("", "", currentActivityType),
                "activity_categories_fragment"
            )
            transaction.setReorderingAllowed(true)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    /**
     * Adds the collaborators screen on top of this one, on the back stack.
     */
    private fun collaboratorsFragment() {
        var supportFragmentManager: FragmentManager = requireActivity().supportFragmentManager
        var transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.fragment_container_view,
            CollaboratorsFragment.newInstance(),
            "collaborators_fragment"
        )
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    companion object {
        /**
         * Log tag used by this fragment.
         */
        const val TAG = "ActivityEditFragment"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ActivityEditFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String, dashboardViewModel: DashboardViewModel,
                        telephones: List<Telephone>): ActivityEditFragment {
            // The dashboard view model and telephone list go through the constructor. The two
            // strings go into the argument bundle that onCreate reads.
            val fragment = ActivityEditFragment(dashboardViewModel, telephones)
            val args = Bundle().apply{
                putString(ARG_PARAM1, param1)
                putString(ARG_PARAM2, param2)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
