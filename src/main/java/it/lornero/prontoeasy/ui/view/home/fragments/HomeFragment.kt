package it.lornero.prontoeasy.ui.view.home.fragments

import android.app.Dialog
import android.content.SharedPreferences
import android.widget.Toast
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.ProntoEasyApp
import it.lornero.prontoeasy.data.model.activities_index.ActivityDto
import it.lornero.prontoeasy.data.model.error.HomeErrorImage
import it.lornero.prontoeasy.data.model.schedule_index.ScheduleTimeInterval
import it.lornero.prontoeasy.data.model.special_shift_index.SpecialHour
import it.lornero.prontoeasy.data.model.telephones.Telephone
import it.lornero.prontoeasy.data.model.website_status_check.WebsiteStatusCheckModelResponse
import it.lornero.prontoeasy.databinding.DialogActivitiesBinding
import it.lornero.prontoeasy.databinding.DialogEmergencyTelephoneBinding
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
import kotlinx.coroutines.Job
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class HomeFragment : Fragment() {

    private var sharedPreferences: SharedPreferences? = null
    /**
     * Starts empty rather than null, so iteration is safe before any data arrives. The List type
     * exposes it read-only.
     */
    private var appActivities: List<ActivityDto> = mutableListOf()
    private var activityName: String? = null
    private var activityNameShimmer: ShimmerFrameLayout? = null
    private var activityAddress: String? = null
    private var addressShimmer: ShimmerFrameLayout? = null
    /**
     * Public and mutable, so code outside this fragment can replace or clear the dialog.
     */
    var emergencyTelephoneDialog: BottomSheetDialog? = null
    var activityType: String? = null
    /**
     * Stays 0 until a real activity id is assigned.
     */
    var activityId: Int = 0
    private var activityUUID: String? = null

    // Variabili per la login e l'accesso all'applicazione
    var appAccessToken: String? = null
    private var userId: String? = null
    private var googleEmail: String? = null
    private var loadingDialog: Dialog? = null

    // Firebase Analytics
    private var firebaseAnalytics: FirebaseAnalytics? = null

    // Gestione schermata in caso di errore nel recupero dei dati
    private var homeErrorImage: HomeErrorImage? = null

    // Gestione data e ora open/close
    private var easyOpeningSpecialHour: SpecialHour? = null
    private var easyClosingSpecialHour: SpecialHour? = null
    private var lastTimeShift: ScheduleTimeInterval? = null

    // Salvataggio stato abilitazione telefono Easy
    private var isEmergencyTelephoneEnabled: Boolean = false

    // Stato del sito web
    private var websiteStatusCheckModelResponse: WebsiteStatusCheckModelResponse? = null

    // Jobs
    private var jobSaveTheme: Job? = null
    private var jobSaveOrder: Job? = null

    // ViewModels
    private val homeNavItemsViewModel: HomeNavItemsViewModel by lazy {
        // Scoped to the host activity, so other fragments of the same activity get this same
        // instance and its state. Because requireActivity() throws if the fragment is not
        // attached, first access must come after attach.
        ViewModelProvider(requireActivity()).get(HomeNavItemsViewModel::class.java)
    }
    private val dashboardViewModel: DashboardViewModel by lazy {
        // ViewModelProvider calls the factory only when the activity store has no
        // DashboardViewModel yet. Otherwise the existing instance is returned and this factory's
        // DAO is ignored.
        ViewModelProvider(
            requireActivity(),
            DashboardViewModel.DashboardViewModelFactory(
                ProntoEasyApp.prontoEasyDB.activityDao()
            )
        )[DashboardViewModel::class.java]
    } // QUESTO VIEWMODEL HA IL SUO FACTORY IN QUANTO HA BISOGNO DEL DAO
    private val dashboardTelephoneLoadingViewModel: DashboardTelephoneLoadingViewModel by lazy {
        // Scoped to this fragment, so it is not shared and is cleared when the fragment is
        // destroyed.
        ViewModelProvider(this)[DashboardTelephoneLoadingViewModel::class.java]
    }
    private val specialShiftIndexViewModel: SpecialShiftIndexViewModel by lazy {
        ViewModelProvider(requireActivity())[SpecialShiftIndexViewModel::class.java]
    }
    private val dashboardTimesViewModel: DashboardTimesViewModel by lazy {
        ViewModelProvider(requireActivity())[DashboardTimesViewModel::class.java]
    }
    /**
     * Same activity-wide scope as the ViewModelProvider(requireActivity()) lookups above, obtained
     * through the Fragment KTX delegate.
     */
    private val activitiesViewModel: ActivitiesViewModel by activityViewModels()
    private val homeButtonsViewModel: HomeButtonsViewModel by activityViewModels()
    private val telephonesViewModel: TelephonesViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            TelephonesViewModel.TelephonesViewModelFactory(
                ProntoEasyApp.prontoEasyDB.activityDao()
            )
        )[TelephonesViewModel::class.java]
    } // QUESTO VIEWMODEL HA IL SUO FACTORY IN QUANTO HA BISOGNO DEL DAO
    private val telephoneEmergencyViewModel: TelephoneEmergencyViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            TelephoneEmergencyViewModel.TelephoneEmergencyViewModelFactory(
                ProntoEasyApp.prontoEasyDB.activityDao()
            )
        )[TelephoneEmergencyViewModel::class.java]
    }
    private val googleBusinessConnectionViewModel: GoogleConnectionViewModel by lazy {
        ViewModelProvider(requireActivity())[GoogleConnectionViewModel::class.java]
    }
    private val facebookBusinessConnectionViewModel: FacebookConnectionViewModel by lazy {
        ViewModelProvider(requireActivity())[FacebookConnectionViewModel::class.java]
    }
    private val instagramBusinessConnectionViewModel: InstagramConnectionViewModel by lazy {
        ViewModelProvider(requireActivity())[InstagramConnectionViewModel::class.java]
    }
    private val tiktokConnectionViewModel: TiktokConnectionViewModel by lazy {
        ViewModelProvider(requireActivity())[TiktokConnectionViewModel::class.java]
    }
    private val websiteConnectionStatusViewModel: WebsiteConnectionStatusViewModel by lazy {
        ViewModelProvider(requireActivity())[WebsiteConnectionStatusViewModel::class.java]
    }
    private val websiteStatusCheckViewModel: WebsiteStatusCheckViewModel by lazy {
        // Fragment-scoped like dashboardTelephoneLoadingViewModel, while the other DAO-backed
        // ViewModels here are activity-scoped. Switching the owner changes who shares this
        // instance.
        ViewModelProvider(
            this,
            WebsiteStatusCheckViewModel.WebsiteStatusCheckViewModelFactory(
                ProntoEasyApp.prontoEasyDB.activityDao()
            )
        )[WebsiteStatusCheckViewModel::class.java]
    } // QUESTO VIEWMODEL HA IL SUO FACTORY IN QUANTO HA BISOGNO DEL DAO
    private val bottomNavigationBarDarkModeViewModel: BottomNavigationBarDarkModeViewModel by lazy {
        ViewModelProvider(requireActivity())[BottomNavigationBarDarkModeViewModel::class.java]
    }
    private val bottomNavigationBarVisibilityViewModel: BottomNavigationBarVisibilityViewModel by lazy {
        ViewModelProvider(requireActivity())[BottomNavigationBarVisibilityViewModel::class.java]
    }
    private val keyboardVisibilityViewModel: KeyboardVisibilityViewModel by lazy {
        ViewModelProvider(requireActivity())[KeyboardVisibilityViewModel::class.java]
    }
    private val connectionsViewModel: ConnectionsViewModel by lazy {
        ViewModelProvider(requireActivity())[ConnectionsViewModel::class.java]
    }

    private val publishViewModel: PublishViewModel by lazy {
        ViewModelProvider(requireActivity())[PublishViewModel::class.java]
    }

    // Variabili per la gestione dei telefoni
    private val telephones: MutableList<Telephone> = mutableListOf()
    private var toast: Toast? = null

    // Controllo riga di stato funzionante
    private val insetsController: WindowInsetsControllerCompat? by lazy {
        // requireActivity() throws if the fragment is detached, and a null window leaves the
        // controller null. Being lazy, the first result is kept even if the fragment later moves
        // to another activity.
        val window = requireActivity().window
        window?.let { WindowInsetsControllerCompat(it, it.decorView) }
    }

    // Binding
    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, so only use it while the view exists.
     */
    private val binding get() = _binding!!
    private var _dialogActivitiesBinding: DialogActivitiesBinding? = null
    /**
     * Same rule as binding: accessing it while _dialogActivitiesBinding is null throws.
     */
    private val dialogActivitiesBinding get() = _dialogActivitiesBinding!!
    private var _dialogEmergencyTelephoneBinding: DialogEmergencyTelephoneBinding? = null
    /**
     * Unlike the other binding getters this one stays nullable, so callers must handle null when
     * the emergency telephone dialog binding is not set.
     */
    private val dialogEmergencyTelephoneBinding get() = _dialogEmergencyTelephoneBinding
    private var _dialogChatSupportBinding: DialogSupportBinding? = null
    private var _dialogEmergencyTelephoneDisableBinding: DialogEmergencyTelephoneDisableBinding? = null

    companion object {
        private const val TAG = "HomeFragment"

        @JvmStatic
        fun newInstance() =
            HomeFragment()
    }
}
