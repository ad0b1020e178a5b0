package it.lornero.prontoeasy.ui.view.home.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.data.model.special_shift_index.SpecialHour
import it.lornero.prontoeasy.databinding.DialogEmergencyTelephoneDisableBinding
import it.lornero.prontoeasy.databinding.DialogSupportBinding
import it.lornero.prontoeasy.databinding.FragmentHomeBinding
import it.lornero.prontoeasy.ui.viewmodel.ActivitiesViewModel
import it.lornero.prontoeasy.ui.viewmodel.BottomNavigationBarDarkModeViewModel
import it.lornero.prontoeasy.ui.viewmodel.BottomNavigationBarVisibilityViewModel
import it.lornero.prontoeasy.ui.viewmodel.ConnectionsViewModel
import it.lornero.prontoeasy.ui.viewmodel.DashboardTelephoneLoadingViewModel
import it.lornero.prontoeasy.ui.viewmodel.DashboardTimesViewModel
import it.lornero.prontoeasy.ui.viewmodel.DashboardViewModel
import it.lornero.prontoeasy.ui.viewmodel.FacebookConnectionViewModel
import it.lornero.prontoeasy.ui.viewmodel.GoogleConnectionViewModel
import it.lornero.prontoeasy.ui.viewmodel.HomeButtonsViewModel
import it.lornero.prontoeasy.ui.viewmodel.HomeNavItemsViewModel
import it.lornero.prontoeasy.ui.viewmodel.InstagramConnectionViewModel
import it.lornero.prontoeasy.ui.viewmodel.KeyboardVisibilityViewModel
import it.lornero.prontoeasy.ui.viewmodel.PublishViewModel
import it.lornero.prontoeasy.ui.viewmodel.TelephoneEmergencyViewModel
import it.lornero.prontoeasy.ui.viewmodel.TelephonesViewModel
import it.lornero.prontoeasy.ui.viewmodel.TiktokConnectionViewModel
import it.lornero.prontoeasy.ui.viewmodel.WebsiteConnectionStatusViewModel
import it.lornero.prontoeasy.ui.viewmodel.WebsiteStatusCheckViewModel
import it.lornero.prontoeasy.ui.viewmodel.overriding_hours.SpecialShiftIndexViewModel
import it.lornero.prontoeasy.utils.BottomNavigationBarItems
import it.lornero.prontoeasy.utils.ReportToCrashlytics

@AndroidEntryPoint
class HomeFragment() : Fragment() {
    private var _binding : FragmentHomeBinding? = null
    private var _dialogEmergencyTelephoneDisableBinding : DialogEmergencyTelephoneDisableBinding? = null
    /**
     * This throws if read before the dialog binding is assigned or after it is cleared.
     */
    private val dialogEmergencyTelephoneDisableBinding get() = _dialogEmergencyTelephoneDisableBinding!!
    private var _dialogChatSupportBinding: DialogSupportBinding? = null
    private val dialogChatSupportBinding get() = _dialogChatSupportBinding!!
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var sharedPreferences: SharedPreferences
    lateinit var appAccessToken: String
    var activityId: Int = 0
    private var activityName: String? = null
    private var activityAddress: String? = null
    private var activityUUID: String? = null
    var activityType: String = ""
    private var easyOpeningSpecialHour: SpecialHour? = null
    fun getEasyOpeningSpecialHour(): SpecialHour? {return easyOpeningSpecialHour}
    fun setEasyOpeningSpecialHour(easyOpeningSpecialHour: SpecialHour?) { this.easyOpeningSpecialHour= easyOpeningSpecialHour }
    private var easyClosingSpecialHour: SpecialHour? = null
    fun getEasyClosingSpecialHour(): SpecialHour? {return easyClosingSpecialHour}
    fun setEasyClosingSpecialHour(easyClosingSpecialHour: SpecialHour?) { this.easyClosingSpecialHour= easyClosingSpecialHour }
    private val homeNavItemsViewModel: HomeNavItemsViewModel by viewModels()
    private val dashboardViewModel: DashboardViewModel by viewModels()
    val dashboardTelephoneLoadingViewModel: DashboardTelephoneLoadingViewModel by viewModels()
    private val specialShiftIndexViewModel: SpecialShiftIndexViewModel by viewModels()
    private val dashboardTimesViewModel: DashboardTimesViewModel by viewModels()
    private val activitiesViewModel: ActivitiesViewModel by viewModels()
    val homeButtonsViewModel : HomeButtonsViewModel by viewModels()
    private val telephonesViewModel: TelephonesViewModel by viewModels()
    val telephoneEmergencyViewModel : TelephoneEmergencyViewModel by viewModels()
    private val googleBusinessConnectionViewModel: GoogleConnectionViewModel by viewModels()
    private val facebookBusinessConnectionViewModel: FacebookConnectionViewModel by viewModels()
    private val instagramBusinessConnectionViewModel: InstagramConnectionViewModel by viewModels()
    private val tiktokConnectionViewModel: TiktokConnectionViewModel by viewModels()
    private val websiteConnectionStatusViewModel : WebsiteConnectionStatusViewModel by viewModels()
    private val websiteStatusCheckViewModel : WebsiteStatusCheckViewModel by viewModels()

    /**
     * This view model is activity-scoped and shared with the host and other fragments. The
     * viewModels() instances are fragment-scoped and cleared with this fragment.
     */
    private val bottomNavigationBarDarkModeViewModel : BottomNavigationBarDarkModeViewModel by activityViewModels()
    private val keyboardVisibilityViewModel : KeyboardVisibilityViewModel by viewModels()
    val connectionsViewModel : ConnectionsViewModel by viewModels()
    private val publishViewModel : PublishViewModel by viewModels()
    /**
     * This is lazy because requireActivity() throws until the fragment is attached, and the window
     * is only reachable through the activity.
     */
    private val insetsController by lazy {WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)}

    private val bottomNavigationBarVisibilityViewModel : BottomNavigationBarVisibilityViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        // An empty token means none is stored.
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
        // The ID may be stored as a string or an int. When it is already an int, getString throws
        // and the catch skips the rewrite. When it is a numeric string, for example "42", it is
        // written back under the same key as the int 42.
        try {
            // Se l'ID è salvato come stringa, lo converte e lo salva come intero
            val activityIdString: String? = sharedPreferences.getString("ACTIVITY_ID", "0")
            activityId = activityIdString?.toInt() ?: 0
            sharedPreferences.edit().putInt("ACTIVITY_ID", activityId).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // This runs on every path, so activityId always ends up as the stored int. apply()
            // updates the in-memory preferences at once, so this read sees a value just converted
            // above, even before it reaches disk.
            activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        }
        activityName = sharedPreferences.getString("ACTIVITY_NAME", null)
        activityAddress = sharedPreferences.getString("ACTIVITY_ADDRESS", null)
        activityUUID = sharedPreferences.getString("ACTIVITY_UUID", null)

        // The email is reported only once per stored preferences. The flag is set after both
        // reports, so an exception thrown before that point means the report runs again on the
        // next creation.
        if(!sharedPreferences.getBoolean("login_credentials_reported", false)) {

            val emailGoogle = sharedPreferences.getString("google_email", "") ?: ""
            // firebaseAnalytics is set only here and only on this first-report path. Any other use
            // of it would hit an uninitialized lateinit.
            context?.let {
                firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                firebaseAnalytics.setUserProperty("UserCredential", emailGoogle)
            }

            ReportToCrashlytics.send(
                Exception("loginCredentials"),
                mapOf("email" to emailGoogle)
            )

            sharedPreferences.edit().putBoolean("login_credentials_reported", true).apply()
        }
        activity?.let {BottomNavigationBarItems.initialize(it, it.supportFragmentManager)}
        bottomNavigationBarVisibilityViewModel.setBottomNavigationBarVisible()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

}
