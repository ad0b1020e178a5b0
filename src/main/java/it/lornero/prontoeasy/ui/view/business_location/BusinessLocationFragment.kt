/*
 * Shows a screen that finds the device's current position and lets the user send it as the
 * location of a business activity. Loading begins in onViewCreated with fetchLocation. If no
 * location permission is held, it requests permissions. If GPS is off, it asks Play services to
 * resolve the location settings. Both requests come back through their activity-result callbacks
 * and start the chain again. Location updates arrive on the main looper until one reading is
 * accurate enough. At that point the coordinates are stored, the three-dot animation stops and the
 * set button is enabled. Confirming sends the coordinates through ActivityDataStoreViewModel, and
 * its LiveData result closes the loading dialog and shows either a success dialog or a toast.
 */
package it.lornero.prontoeasy.ui.view.business_location

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.databinding.FragmentBusinessLocationBinding
import it.lornero.prontoeasy.ui.viewmodel.ActivityDataStoreViewModel
import it.lornero.prontoeasy.utils.ViewHelper

/**
 * activityName is a constructor argument; newInstance also saves it in the arguments bundle, like
 * param1 and param2, so the name survives re-creation.
 */
class BusinessLocationFragment(private val activityName: String) : Fragment() {

    /**
     * The system re-creates fragments through a no-argument constructor, so activityName is empty
     * in that case and onViewCreated reads the name from the arguments bundle instead.
     */
    constructor() : this("")

    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentBusinessLocationBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!

    /**
     * Filled only by the location callback once a reading passes the accuracy check, as decimal
     * strings from Double.toString.
     */
    var latitude: String? = null
    var longitude: String? = null
    /**
     * Gates the set button's action and stops the dot animation from re-posting itself.
     */
    private var locationFetched: Boolean = false

    // Location
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var locationRequest: LocationRequest
    /**
     * Nullable so stopLocationUpdatesAndDots can skip removal when updates were never requested,
     * for example while permission or GPS is missing.
     */
    private var locationCallback: LocationCallback? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    // Server Info
    private var appAccessToken: String = ""
    /**
     * Zero and the empty strings are the fallbacks when the preferences hold no value; onCreate
     * loads all three.
     */
    private var activityId: Int = 0
    private var activityType: String = ""

    // Dialogs
    private lateinit var loadingDialog: Dialog

    /**
     * Kept so each new message cancels the previous toast instead of queuing behind it.
     */
    private var toast: Toast? = null

    /**
     * Runs after the GPS-enable prompt from checkGpsProvider. Only when the user accepts does it
     * restart the permission request, which in turn calls fetchLocation.
     */
    private val resolutionForResult =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                checkLocationPermissions()
            }
        }
    private val locationPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        when {
            // Only a fine-location grant restarts fetchLocation. A coarse-only grant or a denial
            // leaves the dots running and the button disabled.
            permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                fetchLocation()
            }
            permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION,false) -> {
            }
            else -> {
            }
        }
    }
    /**
     * The four runnables form a loop on the main thread. The first dot shows at 500 ms, the second
     * at 1000, the third at 1500, and all hide at 2000. loadingDots then posts the first one
     * again, so one cycle takes 2 seconds.
     */
    private val hideAllHandler = Handler(Looper.getMainLooper())
    private val hideAllThread = Runnable {
        binding.firstDot.visibility = View.INVISIBLE
        binding.secondDot.visibility = View.INVISIBLE
        binding.thirdDot.visibility = View.INVISIBLE
        // This is the loop point; loadingDots re-posts only while locationFetched is false, so the
        // cycle ends on its own once a location is accepted.
        loadingDots()
    }

    private val thirdDotHandler = Handler(Looper.getMainLooper())
    private val thirdDotThread = Runnable {
        binding.thirdDot.visibility = View.VISIBLE
        hideAllHandler.postDelayed(hideAllThread, 500)
    }

    private val secondDotHandler = Handler(Looper.getMainLooper())
    private val secondDotThread = Runnable {
        binding.secondDot.visibility = View.VISIBLE
        thirdDotHandler.postDelayed(thirdDotThread, 500)
    }

    private val firstDotHandler = Handler(Looper.getMainLooper())
    private val firstDotThread = Runnable {
        binding.firstDot.visibility = View.VISIBLE
        secondDotHandler.postDelayed(secondDotThread, 500)
    }

    // ViewModels
    private val activityDataStoreViewModel by lazy {
        // Scoped to this fragment, so the stored-data result is not shared with other screens.
        ViewModelProvider(this)[ActivityDataStoreViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

        // Location Setup
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        // The token, activity id and type read here become the arguments of storeActivityData when
        // the user confirms.
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        appAccessToken = sharedPreferences.getString("access_token","")?:""
        activityId = sharedPreferences.getInt("ACTIVITY_ID",0)
        activityType = sharedPreferences.getString("ACTIVITY_TYPE","")?:""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBusinessLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleWindowInsetsListener(binding.root)

        binding.viewBack.setOnClickListener{
            requireActivity().supportFragmentManager.popBackStack()
        }

        // The bundle value wins because the constructor field is empty after re-creation.
        binding.detectActivityLocation.text = String.format(resources.getString(R.string.detect_activity_location), arguments?.getString(ARG_ACTIVITY_NAME) ?: activityName)

        // setLoadingDialog must run before observeActivityDataStore, because the observer calls
        // dismiss on the lateinit loadingDialog.
        fetchLocation()
        setLoadingDialog()
        observeActivityDataStore()

        binding.locationDetection.setOnClickListener {
            // Taps are ignored until the callback has accepted a location, so the non-null
            // assertions below hold.
            if (this.locationFetched && this.latitude != null && this.longitude != null) {
                confirmChangesDialog {
                    loadingDialog.show()
                    // The coordinates travel as a string map alongside the token, type and id.
                    val headersMap = mutableMapOf<String, String>()
                    headersMap["latitude"] = this.latitude!!
                    headersMap["longitude"] = this.longitude!!

                    this.activityDataStoreViewModel.storeActivityData(
                        this.appAccessToken,
                        this.activityType,
                        this.activityId,
                        headersMap
                    )
                }
            }
        }

        // Starts the dot cycle; the first dot appears after 500 ms.
        loadingDots()

    }

    override fun onResume() {
        super.onResume()
        // Any mode other than forced night, including follow-system, gets the light status bar
        // colour.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            requireActivity().window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.white_f5)
        } else {
            requireActivity().window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.black)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Returns the window to edge-to-edge drawing with a transparent status bar when the
        // fragment leaves its activity.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        requireActivity().window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.transparent)
        stopLocationUpdatesAndDots()
    }

    /**
     * Called from both onDestroyView and onDetach. Removing callbacks that are not posted has no
     * effect, so calling it twice is harmless.
     */
    private fun stopLocationUpdatesAndDots() {
        this.locationCallback?.let {
            this.fusedLocationClient.removeLocationUpdates(it)
        }

        this.firstDotHandler.removeCallbacks(this.firstDotThread)
        this.secondDotHandler.removeCallbacks(this.secondDotThread)
        this.thirdDotHandler.removeCallbacks(this.thirdDotThread)
        this.hideAllHandler.removeCallbacks(this.hideAllThread)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopLocationUpdatesAndDots()
        // Cleared after the stop above, since the dot runnables and the location callback write
        // through binding.
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {
        ViewHelper.setWindowInsetsListener(view) { v, insets ->
            val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            // Pads the placeholder by the system-bar bottom inset; for example, a 48 px navigation
            // bar gives a 48 px bottom margin.
            binding.bottomNavigationBarPlaceholder.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            }
            insets
        }
    }

    private fun observeActivityDataStore() {
        // Bound to the view lifecycle, so results after onDestroyView are not delivered to a
        // cleared binding.
        activityDataStoreViewModel.activityDataStoreLiveData.observe(viewLifecycleOwner) {
            this.loadingDialog.dismiss()
            // Any result without status "success", including a missing data field, takes the error
            // branch.
            if (it.data?.status == "success") {
                showInfoDialog(
                    R.drawable.ic_check_circle,
                    resources.getString(R.string.location_set),
                    resources.getString(R.string.location_set_successfully),
                    resources.getString(R.string.dismiss)
                )
            } else {
                // No toast appears when fetchServerError returns null.
                val errorMsg = ViewHelper.fetchServerError(it, it.data?.message)
                errorMsg?.let { errMsg ->
                    showToastMessage(errMsg)
                }
            }
        }
    }

    // =============================================================================================
    //  LOCATION
    // =============================================================================================

    private fun checkLocationPermissions(){
        // Requesting both lets the user pick approximate or precise; only the fine result is acted
        // on in the callback.
        locationPermissionRequest.launch(arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    private fun fetchLocation() {
        // The request goes ahead if either fine or coarse permission is already granted.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            checkLocationPermissions()
            return
        }

        // Must be assigned before checkGpsProvider, which reads this lateinit field to build its
        // settings request.
        this.locationRequest = LocationRequest.create().apply { priority = Priority.PRIORITY_HIGH_ACCURACY }
        // When GPS is off, checkGpsProvider starts the settings prompt and returns false, so no
        // updates are requested now; resolutionForResult restarts the chain later.
        if(this.checkGpsProvider()) {
            this.locationRequest.apply {
                priority = Priority.PRIORITY_HIGH_ACCURACY
                // Asks for a fix every 100 ms so the accuracy readout updates quickly while the
                // user waits.
                interval = 100
                fastestInterval = 100
            }

            // Call to get location accuracy:
            this.locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    if(locationResult.lastLocation != null) {
                        // Accuracy is shown for every reading, even rejected ones, so the user can
                        // watch it improve.
                        binding.accuracy.text = String.format(resources.getString(R.string.accuracy), locationResult.lastLocation?.accuracy)
                        // Accuracy is a radius in metres. A reading of 8.2 keeps the updates
                        // running, while 4.5 is accepted and ends them.
                        if(locationResult.lastLocation != null && locationResult.lastLocation!!.accuracy < 6) {
                            // Stopping here means only the first reading under the threshold is
                            // kept.
                            fusedLocationClient.removeLocationUpdates(this)
                            locationFetched = true

                            // Hide location detection dots
                            firstDotHandler.removeCallbacks(firstDotThread)
                            secondDotHandler.removeCallbacks(secondDotThread)
                            thirdDotHandler.removeCallbacks(thirdDotThread)
                            binding.firstDot.visibility = View.INVISIBLE
                            binding.secondDot.visibility = View.INVISIBLE
                            binding.thirdDot.visibility = View.INVISIBLE

                            binding.disabledView.visibility = View.INVISIBLE
                            binding.locationDetected.visibility = View.VISIBLE
                            binding.locationDetectionText.text = resources.getString(R.string.set)
                            binding.locationDetection.isEnabled = true

                            // Hide accuracy text
                            binding.accuracy.visibility = View.INVISIBLE

                            latitude = locationResult.lastLocation?.latitude.toString()
                            longitude = locationResult.lastLocation?.longitude.toString()
                        }
                    }
                }
            }

            // The main looper lets the callback touch views directly.
            this.fusedLocationClient.requestLocationUpdates(
                this.locationRequest,
                this.locationCallback!!,
                Looper.getMainLooper()
            )

        }
    }

    private fun checkGpsProvider(): Boolean {
        // Uses the nullable context, but the cast to LocationManager fails if the fragment is not
        // attached.
        val locationManager = this@BusinessLocationFragment.context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Show prompt for GPS enabling
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(this.locationRequest)
            // Checks the current settings against locationRequest and lets Play services offer an
            // enable dialog.
            val result = LocationServices.getSettingsClient(requireContext()).checkLocationSettings(builder.build())

            result.addOnCompleteListener { task ->
                try {
                    // getResult throws ApiException when the settings are not satisfied, and
                    // returns normally when they are.
                    task.getResult(ApiException::class.java)
                } catch (exception: ApiException) {
                    when(exception.statusCode) {
                        // Other status codes, such as settings that cannot be changed, end here
                        // with no prompt and no location request.
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->{
                            // Location settings are NOT satisfied,  but this can be fixed by showing the
                            // user a dialog.
                            Log.d(TAG, "RESOLUTION_REQUIRED")
                            try{
                                val resolvableApiException = (exception as ResolvableApiException)
                                val intentSenderRequest =
                                    IntentSenderRequest.Builder(resolvableApiException.resolution).build()
                                // The outcome comes back in resolutionForResult.
                                resolutionForResult.launch(intentSenderRequest)
                            } catch (e: IntentSender.SendIntentException) {
                                e.printStackTrace()

                            } catch (e: ClassCastException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            // Returns false whether or not a prompt was shown; the location request only goes
            // ahead on a later call to fetchLocation.
            return false
        }
        return true
    }

    // =============================================================================================
    //  DIALOGS
    // =============================================================================================

    private fun showInfoDialog(icon: Int?, titleText: String, hintText: String, actionTitle: String){
        // Used for the success result. The dialog is 90% of the screen width, so 1080 px becomes
        // 972 px.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_notify_iii)
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.90).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val iconView = dialog.findViewById<ImageView>(R.id.icon)
        val titleView = dialog.findViewById<TextView>(R.id.title)
        val infoView = dialog.findViewById<TextView>(R.id.info)
        val actionButton = dialog.findViewById<Button>(R.id.action_button)

        // A null icon hides the image view; otherwise it is only made visible.
        if(icon == null){
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
        }

        titleView.text = titleText
        infoView.text = hintText
        actionButton.text = actionTitle

        // Dismissing also pops this fragment, so the user returns to the previous screen after a
        // successful save.
        actionButton.setOnClickListener{
            dialog.dismiss()
            requireActivity().supportFragmentManager.popBackStack()
        }

        // Not cancelable, so the action button is the only way out.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Schedules the first step of the dot cycle 500 ms out, unless a location has already been
     * accepted.
     */
    private fun loadingDots(){
        if(!locationFetched) {
            this.firstDotHandler.postDelayed(this.firstDotThread, 500)
        }
    }

    /**
     * Does nothing when the fragment has no activity. Confirm runs behaviour before dismissing,
     * while cancel only dismisses.
     */
    private fun confirmChangesDialog(behaviour : ()-> Unit) {
        activity?.let { activity ->
            val dialogNotifyBinding = DialogNotifyBinding.inflate(LayoutInflater.from(activity))
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogNotifyBinding.root)
            dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.90).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialogNotifyBinding.apply {
                icon.setImageResource(R.drawable.ic_question_circle)
                title.text = resources.getString(R.string.confirm_changes)
                info.visibility = View.GONE
                confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.green_40b4))
                confirm.text = resources.getString(R.string.confirm)
                confirm.setOnClickListener {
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
     * Same layout as the confirm dialog, but with one close button and the editing-pending text.
     */
    private fun showPendingDialog() {
        activity?.let { activity ->
            val dialogNotifyBinding = DialogNotifyBinding.inflate(LayoutInflater.from(activity))
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogNotifyBinding.root)
            dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.90).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialogNotifyBinding.apply {
                icon.setImageResource(R.drawable.ic_clock_46w_46h)
                title.text = resources.getString(R.string.editing)
                info.text = resources.getString(R.string.editing_pending)
                confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.purple_6b))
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
     * Built once per view. The confirm action shows it, and the LiveData observer dismisses it;
     * being non-cancelable, it blocks input until the result arrives.
     */
    private fun setLoadingDialog(){
        this.loadingDialog = Dialog(requireContext())
        this.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.loadingDialog.setContentView(R.layout.dialog_loading)

        this.loadingDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.loadingDialog.setCancelable(false)
    }

    private fun showToastMessage(message: String){
        // Cancels the toast shown by the last call so that only the newest message stays on
        // screen.
        this.toast?.cancel()

        val toast = Toast.makeText(requireContext(),message, Toast.LENGTH_SHORT)
        this.toast = toast
        toast.show()
    }

    companion object {
        private const val TAG = "BusinessLocationFragment"
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_ACTIVITY_NAME = "activity_name"

        /**
         * Stores activityName both in the constructor and in the bundle, so a re-created instance
         * built through the no-argument constructor can still read it.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String, activityName: String) =
            BusinessLocationFragment(activityName).apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                    putString(ARG_ACTIVITY_NAME, activityName)
                }
            }
    }
}
