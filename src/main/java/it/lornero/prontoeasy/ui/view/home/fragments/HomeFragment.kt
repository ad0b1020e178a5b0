/*
 * Runs the home dashboard for the selected business activity. It loads the user's activities,
 * keeps the selected one first in appActivities and in SharedPreferences, and uses it to request
 * dashboard data, special shifts, opening times, website status and telephones through view models
 * scoped to the activity or to this fragment. LiveData observers registered in onViewCreated write
 * the results into the header views, into the first home button (bound directly by setItem0) and
 * into a four-column grid holding the other buttons; a grid position is one less than the button's
 * index in the view model list. Connection-status observers copy each platform's state into the
 * connections view model and into the selected activity, and rebuild the header banner once no
 * connection is still CONNECTING. Bottom sheets and dialogs handle switching activity, connection
 * statuses, the emergency telephone and support, and navigation adds other fragments over
 * fragment_container_view with a back-stack entry.
 */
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
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.connection.Connection.ConnectionStatus
import it.lornero.prontoeasy.data.model.connection.ConnectionCredentials
import it.lornero.prontoeasy.data.model.connection.ConnectionUiStatus
import it.lornero.prontoeasy.data.model.connection.SocialConnection
import it.lornero.prontoeasy.databinding.DialogConnectionStatusesBinding
import it.lornero.prontoeasy.ui.view.home.adapters.ActivitiesAdapter
import it.lornero.prontoeasy.ui.view.home.adapters.ConnectionsAdapter
import it.lornero.prontoeasy.ui.view.home.decorations.ConnectionStatusDecoration
import it.lornero.prontoeasy.utils.BottomNavigationBarItems
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.Intent
import android.net.Uri
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.commit
import com.google.android.material.bottomsheet.BottomSheetBehavior
import it.lornero.prontoeasy.data.model.connection.AppConnectionUiStatus
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.databinding.DialogNoConnectionsBinding
import it.lornero.prontoeasy.ui.view.activity_connections.fragments.ConnectionsProcessFragment
import kotlinx.coroutines.delay
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import it.lornero.prontoeasy.ui.view.home.adapters.HomeNavItemsAdapter
import it.lornero.prontoeasy.ui.view.home.adapters.IndicatorsAdapter
import androidx.core.view.isVisible
import it.lornero.prontoeasy.data.model.BottomNavigationBarItem
import it.lornero.prontoeasy.data.model.Indicator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import kotlin.math.ceil
import android.util.Log
import android.widget.LinearLayout
import it.lornero.prontoeasy.databinding.DialogNotifyBinding
import it.lornero.prontoeasy.ui.view.activity_edit.fragments.ActivityEditFragment
import it.lornero.prontoeasy.ui.view.app_chat.fragments.ChatFragment
import it.lornero.prontoeasy.ui.view.easy_special_shifts.fragments.AddEasyClosingFragment
import it.lornero.prontoeasy.ui.view.easy_special_shifts.fragments.AddEasyOpeningFragment
import it.lornero.prontoeasy.ui.view.easy_special_shifts.fragments.EasyClosingFragment
import it.lornero.prontoeasy.ui.view.easy_special_shifts.fragments.EasyOpeningFragment
import it.lornero.prontoeasy.ui.view.profile.fragments.ProfileFragment
import it.lornero.prontoeasy.ui.view.settings.fragments.SettingsFragment
import it.lornero.prontoeasy.ui.view.telephone.fragments.TelephoneManagementFragment
import it.lornero.prontoeasy.ui.view.time_management.fragments.TimeManagementFragment
import it.lornero.prontoeasy.ui.view.website_safety.WebsiteSafetyFragment
import kotlin.jvm.internal.Ref
import android.app.Activity.RESULT_OK
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import it.lornero.prontoeasy.ui.view.activity_connections.fragments.ActivityConnectionsFragment
import it.lornero.prontoeasy.ui.view.collaborators.fragments.CollaboratorsFragment
import it.lornero.prontoeasy.ui.view.post_on_social_media.fragments.PickPlatformsFragment
import it.lornero.prontoeasy.ui.view.reservations.fragments.ReservationsListFragment
import it.lornero.prontoeasy.ui.view.reservations_team.fragments.ReservationsTeamFragment
import it.lornero.prontoeasy.ui.view.reviews_management.fragments.ReviewsFragment
import it.lornero.prontoeasy.ui.view.website_services.fragments.WebsiteFragment
import java.time.Instant
import it.lornero.prontoeasy.utils.ReportToCrashlytics
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import it.lornero.prontoeasy.data.model.HomeButton
import it.lornero.prontoeasy.data.model.activities_index.UserModuleDto
import it.lornero.prontoeasy.data.model.activities_index.UserModuleEntity
import it.lornero.prontoeasy.ui.view.home.decorations.HomeButtonDecoration
import it.lornero.prontoeasy.utils.ViewHelper
import it.lornero.prontoeasy.data.model.dashboard_times.DashboardTimesModelResponse
import it.lornero.prontoeasy.data.model.activities_index.ActivityEntity
import it.lornero.prontoeasy.data.model.activities_index.Address
import it.lornero.prontoeasy.data.model.activities_index.Plan
import it.lornero.prontoeasy.data.model.connection_status.ConnectionError
import android.annotation.SuppressLint

// This file holds one section of the HomeFragment class: the bottom sheets for
// connection statuses and activities, and the logic that applies a picked activity.
// Members used here but declared in other sections:
//   val binding: FragmentHomeBinding
//   private val dialogActivitiesBinding: DialogActivitiesBinding
//   val dashboardTelephoneLoadingViewModel: DashboardTelephoneLoadingViewModel
//   private val activitiesViewModel: ActivitiesViewModel
//   private val googleBusinessConnectionViewModel: GoogleConnectionViewModel
//   private val facebookBusinessConnectionViewModel: FacebookConnectionViewModel
//   private val instagramBusinessConnectionViewModel: InstagramConnectionViewModel
//   private val tiktokConnectionViewModel: TiktokConnectionViewModel
//   val connectionsViewModel: ConnectionsViewModel
//   private fun removeDashboardLoadingObserver()
//   private fun updateActivity()
//   private fun navToHomeTop()
//   private fun navToConnections()
//   private fun getConnectionName(connectionPosition: Int): String

// Observers that react to dashboard times, dashboard loading and the activities list,
// and the code that stores the chosen activity and refreshes the connections.
// Members used here but declared elsewhere in the class:
// val binding: FragmentHomeBinding
// val dashboardTelephoneLoadingViewModel: DashboardTelephoneLoadingViewModel
// private val dashboardTimesViewModel: DashboardTimesViewModel
// private val activitiesViewModel: ActivitiesViewModel
// private val googleBusinessConnectionViewModel: GoogleConnectionViewModel
// private val facebookBusinessConnectionViewModel: FacebookConnectionViewModel
// private val instagramBusinessConnectionViewModel: InstagramConnectionViewModel
// private val tiktokConnectionViewModel: TiktokConnectionViewModel
// val connectionsViewModel: ConnectionsViewModel
// private fun updateActivity()
// private fun setDashboardStatusClosed(openTimes: List<List<String>>, openMessage: String)
// private fun setDashboardStatusOpen(openTimes: List<List<String>>)
// private fun getConnectionName(connectionPosition: Int): String

@AndroidEntryPoint(BaseFragment::class)
class HomeFragment : Hilt_HomeFragment() {
    /**
     * Opened in onCreate. It holds the selected activity's ACTIVITY_* keys, access_token, the
     * profile fields and NIGHT_MODE, so every method that reads it must run after onCreate;
     * onCreateView already relies on this.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Activities shown in the switcher sheet. Both selection paths set the chosen activity's
     * selected flag to 1 and move it to index 0, and the connection-status observers write
     * platform flags into element 0 on that basis. observeActivitiesIndex replaces this reference
     * with the list it receives, so the sheet adapter and this field then share one list.
     */
    private var appActivities: MutableList<ActivityDto> = mutableListOf()

    /**
     * Name of the selected activity, read from ACTIVITY_NAME in onCreate and overwritten whenever
     * a selection is applied; activityAddress and activityUUID below follow the same rule.
     */
    private var activityName: String? = null

    /**
     * Inflated from its ViewStub in onViewCreated. The dashboard loading observer starts and stops
     * it, so it cannot be touched before the view exists.
     */
    private lateinit var activityNameShimmer: ShimmerFrameLayout

    private var activityAddress: String? = null

    /**
     * Also recoloured by the two theme methods through its inner shimmer_view child, which needs
     * the stub to be inflated already.
     */
    private lateinit var addressShimmer: ShimmerFrameLayout

    /**
     * Shared by the add and disable emergency-telephone sheets and holds whichever was created
     * last. Being lateinit, it throws if read before either sheet has been opened.
     */
    lateinit var emergencyTelephoneDialog: BottomSheetDialog

    /**
     * Sent with the dashboard, special-shift, website and telephone requests. Every assignment
     * falls back to an empty string when the activity has no type.
     */
    internal var activityType: String = ""

    /**
     * Stays 0 until onCreate reads ACTIVITY_ID. It is the key for every per-activity request and
     * for matching the saved selection in observeActivitiesIndex.
     */
    var activityId: Int = 0

    private var activityUUID: String? = null

    /**
     * Read from the access_token preference in onCreate, and again in onCreateView before a sync;
     * an absent value becomes an empty string. It is passed as the authorization argument of every
     * request here.
     */
    lateinit var appAccessToken: String

    private var userId: String? = null

    private var googleEmail: String? = null

    /**
     * Built once by setLoadingDialog in onViewCreated. It is not cancelable, so only
     * observeTelephoneEmergencyLoading's dismiss() closes it.
     */
    private lateinit var loadingDialog: Dialog

    // Firebase Analytics
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    // Gestione schermata in caso di errore nel recupero dei dati
    private var homeErrorImage: HomeErrorImage? = null

    
    /**
     * Set by observeSpecialShiftIndex to the open special hour whose easySpecialHour is 1, or null
     * when there is none. While non-null, navToEasyOpening opens the edit screen instead of the
     * add screen, and easyOpeningResultContract dereferences it with !!.
     */
    private var easyOpeningSpecialHour: SpecialHour? = null

    /**
     * Closing counterpart of easyOpeningSpecialHour, read by navToEasyClosing and
     * easyClosingResultContract.
     */
    private var easyClosingSpecialHour: SpecialHour? = null

    // apre/chiudi menus
    private var lastTimeShift: ScheduleTimeInterval? = null

    /**
     * Set by the emergency index observer. It decides whether telefono_emergenza opens the disable
     * or the add sheet, whether observeTelephones may overwrite the header number, and which icon
     * and colour the theme methods give the telephone row.
     */
    private var isEmergencyTelephoneEnabled: Boolean = false

    // website status check
    private var websiteStatusCheckModelResponse: WebsiteStatusCheckModelResponse? = null

    
    // job
    private var jobSaveTheme: Job? = null

    /**
     * Cancelled together with jobSaveTheme by removeThreads, which runs on pause, on view creation
     * and before most screen changes.
     */
    private var jobSaveOrder: Job? = null

    // ViewModels
    private val homeNavItemsViewModel: HomeNavItemsViewModel by lazy {
        // Activity-scoped, so every fragment of the host activity that asks the same provider gets
        // the same instance.
        ViewModelProvider(requireActivity()).get(HomeNavItemsViewModel::class.java)
    }

    /**
     * Activity-scoped and built by a factory that receives the app database's activityDao.
     * activityEditFragment passes this same instance on to ActivityEditFragment.
     */
    private val dashboardViewModel: DashboardViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            DashboardViewModel.DashboardViewModelFactory(
                ProntoEasyApp.prontoEasyDB.activityDao()
            )
        )[DashboardViewModel::class.java]
    } // QUESTO VIEWMODEL HA IL SUO FACTORY IN QUANTO HA BISOGNO DEL DAO

    /**
     * Scoped to this fragment rather than the activity. Its viewModelScope also runs the
     * connection-logo loading, the connections adapter work and the emergency sheet's expansion
     * delay, so that work ends when this model is cleared.
     */
    val dashboardTelephoneLoadingViewModel: DashboardTelephoneLoadingViewModel by lazy {
        ViewModelProvider(this)[DashboardTelephoneLoadingViewModel::class.java]
    }

    /**
     * Activity-scoped. Because LiveData hands its last value to each new observer,
     * observeSpecialShiftIndex receives the previous result again whenever the view is recreated.
     */
    private val specialShiftIndexViewModel: SpecialShiftIndexViewModel by lazy {
        ViewModelProvider(requireActivity())[SpecialShiftIndexViewModel::class.java]
    }

    /**
     * Activity-scoped; observeDashboardTimes and observeDashboardTimesLoading read its result and
     * loading flag.
     */
    private val dashboardTimesViewModel: DashboardTimesViewModel by lazy {
        ViewModelProvider(requireActivity())[DashboardTimesViewModel::class.java]
    }

    /**
     * Shared with the activity through activityViewModels. It supplies the stored activities, the
     * sync timestamp read in onCreateView and the selected activity.
     */
    private val activitiesViewModel: ActivitiesViewModel by activityViewModels()

    /**
     * Source of the home button models. Index 0 is drawn in the header by setItem0 and the rest
     * fill the grid adapter.
     */
    val homeButtonsViewModel: HomeButtonsViewModel by activityViewModels()

    /**
     * Activity-scoped with a DAO factory. observeTelephones reads its telephonesIndexLiveData.
     */
    private val telephonesViewModel: TelephonesViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            TelephonesViewModel.TelephonesViewModelFactory(
                ProntoEasyApp.prontoEasyDB.activityDao()
            )
        )[TelephonesViewModel::class.java]
    } // QUESTO VIEWMODEL HA IL SUO FACTORY IN QUANTO HA BISOGNO DEL DAO

    /**
     * Handles index, store and delete of the emergency number; each result is handled by its own
     * observe* method below.
     */
    val telephoneEmergencyViewModel: TelephoneEmergencyViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            TelephoneEmergencyViewModel.TelephoneEmergencyViewModelFactory(
                ProntoEasyApp.prontoEasyDB.activityDao()
            )
        )[TelephoneEmergencyViewModel::class.java]
    }

    /**
     * Activity-scoped like the three platform models after it. Their connectionStatus LiveData
     * drives the observe*ConnectionStatus methods, which copy the state into the connections view
     * model.
     */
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

    /**
     * Receives isConnected from observeWebsiteStatusCheck and is read back by
     * observeWebsiteConnectionStatus for the sicurezza_sito connection.
     */
    private val websiteConnectionStatusViewModel: WebsiteConnectionStatusViewModel by lazy {
        ViewModelProvider(requireActivity())[WebsiteConnectionStatusViewModel::class.java]
    }

    /**
     * Fragment-scoped with a DAO factory, so its last result lives only as long as this fragment's
     * view model store.
     */
    private val websiteStatusCheckViewModel: WebsiteStatusCheckViewModel by lazy {
        ViewModelProvider(
            this,
            WebsiteStatusCheckViewModel.WebsiteStatusCheckViewModelFactory(
                ProntoEasyApp.prontoEasyDB.activityDao()
            )
        )[WebsiteStatusCheckViewModel::class.java]
    } // QUESTO VIEWMODEL HA IL SUO FACTORY IN QUANTO HA BISOGNO DEL DAO

    /**
     * Told by the theme methods to enable or disable dark mode for the bottom bar.
     */
    private val bottomNavigationBarDarkModeViewModel : BottomNavigationBarDarkModeViewModel by activityViewModels()

    /**
     * onCreate asks it to show the bottom bar.
     */
    private val bottomNavigationBarVisibilityViewModel: BottomNavigationBarVisibilityViewModel by lazy {
        ViewModelProvider(requireActivity())[BottomNavigationBarVisibilityViewModel::class.java]
    }

    /**
     * Emits keyboard visibility. addEmergencyTelephone uses it to show the sheet's extra layout
     * only while typing.
     */
    private val keyboardVisibilityViewModel: KeyboardVisibilityViewModel by lazy {
        ViewModelProvider(requireActivity())[KeyboardVisibilityViewModel::class.java]
    }

    /**
     * Scoped to the activity: the connections screens read the connections that home loads here.
     */
    internal val connectionsViewModel: ConnectionsViewModel by activityViewModels()

    /**
     * Receives the publishable activities and the preselected one before postOnSocialMedia opens
     * the platform picker.
     */
    private val publishViewModel: PublishViewModel by lazy {
        ViewModelProvider(requireActivity())[PublishViewModel::class.java]
    }

    // Variabili per la gestione dei telefoni
    private val telephones: MutableList<Telephone> = mutableListOf()

    /**
     * Single slot for the current toast. Each new message cancels the previous one, so messages
     * replace each other instead of queueing.
     */
    private var toast: Toast? = null

    // Controllo riga di stato funzionante
    private val insetsController: WindowInsetsControllerCompat? by lazy {
        // requireActivity throws when the fragment is detached. The lazy block runs only once, so
        // the controller stays bound to the window read the first time.
        val window = requireActivity().window
        // A null window leaves the controller null; every caller uses a safe call.
        window?.let { WindowInsetsControllerCompat(it, it.decorView) }
    }

    // Binding
    private var _binding: FragmentHomeBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window _binding is null and
     * !! throws.
     */
    val binding get() = _binding!!

    private var _dialogActivitiesBinding: DialogActivitiesBinding? = null

    /**
     * Set each time showActivitiesDialog inflates the sheet; reading it before the first call
     * throws.
     */
    private val dialogActivitiesBinding get() = _dialogActivitiesBinding!!

    private var _dialogEmergencyTelephoneBinding: DialogEmergencyTelephoneBinding? = null

    /**
     * Unlike the other binding getters this one is nullable, which is why addEmergencyTelephone
     * dereferences it with !! or ?.
     */
    val dialogEmergencyTelephoneBinding get() = _dialogEmergencyTelephoneBinding

    private var _dialogChatSupportBinding: DialogSupportBinding? = null

    private var _dialogEmergencyTelephoneDisableBinding : DialogEmergencyTelephoneDisableBinding? = null

    
    companion object {
        /**
         * Log tag used by setScrollLock.
         */
        private val TAG = HomeFragment::class.java.simpleName

        /**
         * Takes no arguments; the fragment reads everything it needs from SharedPreferences and
         * shared view models.
         */
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }



        // Runs after a snap scroll: moves the snap limits to the neighbouring rows and updates
        // the activated indicator
        private fun snapScrollAction(homeFragment: HomeFragment, scrollingUp: Ref.IntRef, paddingTop: Int, estimatedElementHeight: Int, scrollingDown: Ref.IntRef, portraitModeSpace: Int, scrollablePosition: Int) {
            // scrollingUp holds the snap target at this point; the view is placed on it exactly
            // before the limits are recomputed from it.
            homeFragment.binding.nestedScrollView.scrollTo(0, scrollingUp.element)
            // Turns the target into a row number. With paddingTop 300, estimatedElementHeight 200
            // and a target of 700, positionToConfront is (700 - 300) / 200 = 2; a target above
            // paddingTop gives a negative row.
            val positionToConfront = (scrollingUp.element - paddingTop) / estimatedElementHeight
            // The new lower limit is the bottom of the first item of that row plus paddingTop; the
            // grid has four columns, so row r starts at child r * 4 (row 2 is child 8). A negative
            // row leaves the limit at paddingTop.
            scrollingDown.element = if(positionToConfront >= 0)
                homeFragment.binding.homeNavItemsList[positionToConfront * 4].bottom + paddingTop else paddingTop
            // The new upper limit is the top of the previous row's first item plus paddingTop
            // minus portraitModeSpace, or 0 when no previous row exists.
            scrollingUp.element = if(positionToConfront-1 >= 0) homeFragment.binding.homeNavItemsList[(positionToConfront - 1) * 4].top + paddingTop - portraitModeSpace else 0

            // Used to make indicator work based on the view listed scroll)
            if(scrollablePosition > 0) {
                // Indicator 0 stands for the unscrolled page, so row r maps to indicator r + 1.
                // The old active index is cleared and rebound before the new one is set, so only
                // the new dot stays active.
                if (positionToConfront >= 0) {
                    val lastActivationIndex =
                        (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.activatedIndex ?: 0
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.indicators?.get(
                        lastActivationIndex
                    )?.activated = false
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.notifyItemChanged(
                        lastActivationIndex
                    )
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.indicators?.get(positionToConfront + 1)?.activated = true
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.notifyItemChanged(positionToConfront + 1)
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.activatedIndex =
                        positionToConfront + 1
                } else {
                    // Above the first row: the active dot returns to index 0.
                    val lastActivationIndex =
                        (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.activatedIndex ?: 0
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.indicators?.get(
                        lastActivationIndex
                    )?.activated = false
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.notifyItemChanged(
                        lastActivationIndex
                    )
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.indicators?.get(0)?.activated = true
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.notifyItemChanged(0)
                    (homeFragment.binding.indicators.adapter as IndicatorsAdapter)?.activatedIndex = 0
                }
            }

            // Read after scrollTo, so it reflects the position just set.
            val currentYPosition = homeFragment.binding.nestedScrollView.scrollY

            if (scrollingUp.element <= currentYPosition.toInt() && currentYPosition.toInt() <= scrollingDown.element) {
                homeFragment.setScrollLock(false)  // Unlock the scroll once it lies between the snap limits
            }
        }


        // Attached on touch listener to run the snap scroll actions when activated
        private fun snapTouchListener(scrollingDirection: Ref.IntRef, goingAtBottom: Int, homeFragment: HomeFragment, scrollingDown: Ref.IntRef, scrollingUpThread: Runnable, scrollingDownThread: Runnable, goingAtTop: Int, scrollingUp: Ref.IntRef, v: View, event: MotionEvent): Boolean {
            // Only a finger lift starts a snap; every other event falls straight through to
            // performClick.
            if(event.action == MotionEvent.ACTION_UP) {
                // scrollingDirection is compared with the goingAtBottom and goingAtTop markers
                // passed in; any other value leaves the view where the finger left it.
                when(scrollingDirection.element) {
                    goingAtBottom -> {
                        // Scrolling is locked while the 100 ms smooth scroll runs, and the
                        // matching snap action is posted 200 ms later, after that animation's
                        // duration has passed.
                        homeFragment.setScrollLock(true)
                        homeFragment.binding.nestedScrollView.smoothScrollTo(
                            0,
                            scrollingDown.element,
                            100
                        )

                        // The threads are removed to avoid queue multiple scroll actions
                        homeFragment.binding.nestedScrollView.removeCallbacks(scrollingUpThread)
                        homeFragment.binding.nestedScrollView.removeCallbacks(scrollingDownThread)
                        homeFragment.binding.nestedScrollView.postDelayed(
                            scrollingDownThread,
                            200
                        )
                    }
                    // Mirror of the downward case: smooth scroll to the upper limit, then post
                    // scrollingUpThread after 200 ms.
                    goingAtTop -> {
                        homeFragment.setScrollLock(true)
                        homeFragment.binding.nestedScrollView.smoothScrollTo(
                            0,
                            scrollingUp.element,
                            100
                        )
                        homeFragment.binding.nestedScrollView.removeCallbacks(scrollingUpThread)
                        homeFragment.binding.nestedScrollView.removeCallbacks(scrollingDownThread)
                        homeFragment.binding.nestedScrollView.postDelayed(scrollingUpThread, 200)
                    }
                }
            }
            // If the view has a click listener, performClick returns true and the touch counts as
            // consumed.
            return v.performClick()
        }
}

    /**
     * Builds the connection-status sheet from scratch on each call; no binding or adapter is kept
     * between openings.
     */
    private fun showConnectionStatusesDialog() {
        val dialogBinding = DialogConnectionStatusesBinding.inflate(LayoutInflater.from(requireContext()))
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setContentView(dialogBinding.root)

        dialogBinding.connectionsList.layoutManager = LinearLayoutManager(context)
        (dialogBinding.connectionsList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        dialogBinding.connectionsList.addItemDecoration(ConnectionStatusDecoration())

        // Rebuilds the UI status list from the current connections before connectionStatuses is
        // read, so the sheet shows the latest states.
        connectionsViewModel.createConnectionsUiStatus()

        // Find the security connection and move it to the top
        val securityConnection = connectionsViewModel.connectionStatuses.find {
            it.connection.id == "sicurezza_sito"
        }
        // Adjacent swaps move the website-security entry to index 0 and keep the others in order:
        // [A, B, S, C] becomes [A, S, B, C], then [S, A, B, C]. The list is reordered in place
        // inside the view model, so other readers see the new order. When no entry has that id,
        // nothing moves.
        securityConnection?.let { security ->
            val index = connectionsViewModel.connectionStatuses.indexOf(security)
            for (i in index downTo 1) {
                Collections.swap(connectionsViewModel.connectionStatuses, i, i - 1)
            }
        }

        // The adapter receives the fragment-scoped view model's coroutine scope, so anything it
        // launches there is tied to that model and not to the sheet.
        val connectionsAdapter = ConnectionsAdapter(dashboardTelephoneLoadingViewModel.viewModelScope, connectionsViewModel.connectionStatuses, object : ConnectionsAdapter.OnConnectionClickListener {
            override fun onConnectionClicked(position: Int) {
                // Positions outside the list are ignored. A COLLAPSED row is marked EXPANDING and
                // any other state COLLAPSING; the adapter reads the new state when it rebinds.
                if (position in 0..<connectionsViewModel.connectionStatuses.size) {
                    if (connectionsViewModel.connectionStatuses[position].layoutUiStatus == ConnectionUiStatus.UiStatus.COLLAPSED) {
                        connectionsViewModel.connectionStatuses[position].layoutUiStatus = ConnectionUiStatus.UiStatus.EXPANDING
                        (dialogBinding.connectionsList.adapter as ConnectionsAdapter?)!!.notifyDataSetChanged()
                    } else {
                        connectionsViewModel.connectionStatuses[position].layoutUiStatus = ConnectionUiStatus.UiStatus.COLLAPSING
                        (dialogBinding.connectionsList.adapter as ConnectionsAdapter?)!!.notifyDataSetChanged()
                    }
                }
            }
        })
        dialogBinding.connectionsList.adapter = connectionsAdapter

        // Counts the connections carrying a connectionError, e.g. two failing connections give
        // errorsCount 2, which also fills the connections_errors format string.
        var errorsCount = 0
        for (i in connectionsViewModel.connectionStatuses.indices) {
            if (connectionsViewModel.connectionStatuses[i].connection.connectionError != null) {
                errorsCount++
            }
        }
        val constraintSet = ConstraintSet()
        // The list's top anchor is moved in code because it depends on whether the error line is
        // shown: with no errors, the line is hidden and the list hangs _22sdp under the title;
        // otherwise it sits _6sdp under the error line.
        if (errorsCount == 0) {
            dialogBinding.errorsCount.visibility = View.GONE
            constraintSet.clone(dialogBinding.constraintLayout)
            constraintSet.clear(dialogBinding.connectionsList.id, ConstraintSet.TOP)
            constraintSet.connect(dialogBinding.connectionsList.id, ConstraintSet.TOP, dialogBinding.title.id, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._22sdp))
            constraintSet.applyTo(dialogBinding.constraintLayout)
        } else {
            dialogBinding.errorsCount.visibility = View.VISIBLE
            dialogBinding.errorsCount.text = String.format(resources.getString(R.string.connections_errors), errorsCount)
            constraintSet.clone(dialogBinding.constraintLayout)
            constraintSet.clear(dialogBinding.connectionsList.id, ConstraintSet.TOP)
            constraintSet.connect(dialogBinding.connectionsList.id, ConstraintSet.TOP, dialogBinding.errorsCount.id, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp))
            constraintSet.applyTo(dialogBinding.constraintLayout)
        }

        // However the sheet closes, the header arrow turns back to 0°, undoing the 180° turn
        // applied when the banner was tapped.
        bottomSheetDialog.setOnDismissListener {
            binding.connectionsStatusArrow.animate().rotation(0f).duration = 500
        }
        // ORs the underline flag into the existing paint flags instead of replacing them.
        dialogBinding.manageConnections.paintFlags = dialogBinding.manageConnections.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Opens the connections management screen first, then closes this sheet.
        dialogBinding.manageConnections.setOnClickListener {
            navToConnections()
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    /**
     * Sheet for switching the selected activity. Picking an entry applies the whole selection:
     * preferences, cached fields, connections, modules and a dashboard refresh.
     */
    private fun showActivitiesDialog() {
        // Returns without showing anything when the fragment is detached.
        val fragmentActivity = activity ?: return
        // Re-inflated on every call and stored in _dialogActivitiesBinding, which the click
        // handler reads back to refresh the list.
        _dialogActivitiesBinding = DialogActivitiesBinding.inflate(LayoutInflater.from(fragmentActivity))
        dialogActivitiesBinding.activitiesList.removeAllViews()
        val bottomSheetDialog = BottomSheetDialog(fragmentActivity)
        bottomSheetDialog.setContentView(dialogActivitiesBinding.root)

        dialogActivitiesBinding.activitiesList.layoutManager = LinearLayoutManager(fragmentActivity)
        dialogActivitiesBinding.activitiesList.setHasFixedSize(false)

        // The adapter gets the appActivities list itself, so the reordering done in the click
        // handler is what it shows after notifyDataSetChanged.
        val activitiesAdapter = ActivitiesAdapter(appActivities, object : ActivitiesAdapter.OnActivityClickListener {
            override fun onActivityClicked(position: Int) {
                // Removes the dashboard isLoading observer first; after this, dashboard loading
                // changes no longer toggle the name and address shimmers.
                removeDashboardLoadingObserver()
                activitiesViewModel.setSelectedActivity(appActivities[position])
                // The choice is persisted so that later reads of ACTIVITY_ID, such as in
                // observeActivitiesIndex, find the same activity. Writing a null address or type
                // through putString removes that key.
                sharedPreferences.edit {
                    putInt("ACTIVITY_ID", appActivities[position].id)
                    putString("ACTIVITY_NAME", appActivities[position].name)
                    putString("ACTIVITY_ADDRESS", appActivities[position].address?.address)
                    putString("ACTIVITY_TYPE", appActivities[position].activityType?.type)
                    putString("ACTIVITY_UUID", appActivities[position].uuid)
                }
                // The cached fields mirror the stored values; activityType falls back to an empty
                // string.
                activityId = appActivities[position].id
                activityName = appActivities[position].name
                activityAddress = appActivities[position].address?.address
                activityType = appActivities[position].activityType?.type ?: ""
                activityUUID = appActivities[position].uuid
                // Connections of the previous activity are dropped before the new modules add
                // theirs, so none carry over between activities.
                connectionsViewModel.clearConnections()
                val activityModules = appActivities[position].userModules?.permissions
                val modulesList = appActivities[position].userModules?.modules
                // Module loading runs as a coroutine on lifecycleScope and continues after this
                // handler returns; the connection building below does not wait for it.
                lifecycleScope.launch {
                    loadActivityModules(this@HomeFragment, modulesList)
                }
                // Connections are built only when the activity has both permissions and modules;
                // otherwise homeErrorImage is set for the empty state. A module becomes a
                // CONNECTING connection only when its key appears in connectionIds, and its title
                // is the name at the same index in appConnectionsNames.
                if (!activityModules.isNullOrEmpty() && !modulesList.isNullOrEmpty()) {
                    for (i in modulesList.indices) {
                        if (modulesList[i].key != null && connectionsViewModel.connectionIds.contains(modulesList[i].key)) {
                            homeErrorImage = null
                            val connection = SocialConnection(modulesList[i].key!!, getConnectionName(connectionsViewModel.connectionIds.indexOf(modulesList[i].key)), modulesList[i].description, ConnectionCredentials(null, null, null, null), LinkedHashMap(), ConnectionStatus.CONNECTING, null)
                            connectionsViewModel.addConnection(connection)
                        }
                    }
                    // Loads the connection logos on the Default dispatcher inside the
                    // fragment-scoped model's scope.
                    dashboardTelephoneLoadingViewModel.viewModelScope.launch(Dispatchers.Default) {
                        loadActivityConnections(this@HomeFragment)
                    }
                    // The isConnectedTo* flags are nullable and only true counts, so null and
                    // false both send DISCONNECTED. The status observers then copy each state into
                    // the matching connection just added and into the selected activity.
                    if (appActivities[position].isConnectedToGoogle == true) {
                        googleBusinessConnectionViewModel.setConnectionStatus(ConnectionStatus.CONNECTED)
                    } else {
                        googleBusinessConnectionViewModel.setConnectionStatus(ConnectionStatus.DISCONNECTED)
                    }
                    if (appActivities[position].isConnectedToFacebook == true) {
                        facebookBusinessConnectionViewModel.setConnectionStatus(ConnectionStatus.CONNECTED)
                    } else {
                        facebookBusinessConnectionViewModel.setConnectionStatus(ConnectionStatus.DISCONNECTED)
                    }
                    if (appActivities[position].isConnectedToInstagram == true) {
                        instagramBusinessConnectionViewModel.setConnectionStatus(ConnectionStatus.CONNECTED)
                    } else {
                        instagramBusinessConnectionViewModel.setConnectionStatus(ConnectionStatus.DISCONNECTED)
                    }
                    if (appActivities[position].isConnectedToTikTok == true) {
                        tiktokConnectionViewModel.setConnectionStatus(ConnectionStatus.CONNECTED)
                    } else {
                        tiktokConnectionViewModel.setConnectionStatus(ConnectionStatus.DISCONNECTED)
                    }
                    // Each platform shows its page name when one is stored, otherwise its plain
                    // label. The Instagram name goes through the instagram_username format string,
                    // and TikTok reuses that same string.
                    connectionsViewModel.getConnection("connessione_google")?.connectionCredentials?.connectedIdentifier =
                        appActivities[position].googlePageName ?: resources.getString(R.string.google)
                    connectionsViewModel.getConnection("connessione_facebook")?.connectionCredentials?.connectedIdentifier =
                        appActivities[position].facebookPageName ?: resources.getString(R.string.facebook)
                    connectionsViewModel.getConnection("connessione_instagram")?.connectionCredentials?.connectedIdentifier =
                        appActivities[position].instagramPageName?.let { String.format(resources.getString(R.string.instagram_username), appActivities[position].instagramPageName) } ?: resources.getString(R.string.instagram)
                    // TikTok also receives the stored refresh and access tokens, which may be
                    // null.
                    connectionsViewModel.getConnection("connessione_tiktok")?.connectionCredentials?.let {
                        it.connectedIdentifier = appActivities[position].tiktokUsername?.let { name ->
                            String.format(resources.getString(R.string.instagram_username), name)
                        } ?: resources.getString(R.string.tiktok)
                        it.refreshToken = appActivities[position].tiktokRefreshToken
                        it.accessToken = appActivities[position].tiktokAccessToken
                    }
                } else {
                    homeErrorImage = HomeErrorImage(R.drawable.ic_hibernating_bear, R.drawable.ic_hibernating_bear_night, resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp), resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp))
                }
                // Every earlier selection is cleared, the picked activity gets selected = 1 and
                // moves to index 0: picking position 2 of [A, B, C] leaves [C, A, B]. The
                // connection observers rely on the selected activity being first.
                for (i in appActivities.indices) {
                    if (appActivities[i].selected != null && appActivities[i].selected == 1) {
                        appActivities[i].selected = 0
                    }
                }
                appActivities[position].selected = 1
                val item = appActivities[position]
                appActivities.remove(item)
                appActivities.add(0, item)
                (dialogActivitiesBinding.activitiesList.adapter as ActivitiesAdapter?)!!.notifyDataSetChanged()
                // Closes the sheet, pops back to home and requests all dashboard data for the new
                // activity through updateActivity.
                bottomSheetDialog.dismiss()
                navToHomeTop()
                updateActivity()
            }
        })
        dialogActivitiesBinding.activitiesList.adapter = activitiesAdapter
        // Closing the sheet, by a pick or by the user, reselects the home item of the bottom bar.
        bottomSheetDialog.setOnDismissListener { BottomNavigationBarItems.selectItem(fragmentActivity, 0) }
        bottomSheetDialog.show()
    }

    private fun showChatSupportDialog() {
        // Does nothing when the fragment is detached; the activity serves as the context for the
        // sheet.
        activity?.let { context ->
            _dialogChatSupportBinding = DialogSupportBinding.inflate(LayoutInflater.from(context))
            val dialog = BottomSheetDialog(context)
            dialog.setContentView(dialogChatSupportBinding.root)

            dialogChatSupportBinding.contactBtn.setOnClickListener {
                // Opens the fixed support link with ACTION_VIEW, letting the system pick the app
                // that handles it, then closes the sheet.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://api.whatsapp.com/send?phone=+390200000000")
                startActivity(intent)
                dialog.dismiss()
            }

            dialogChatSupportBinding.close.setOnClickListener {
                dialog.dismiss()
            }

            // As with the activities sheet, closing it reselects the home item of the bottom bar.
            dialog.setOnDismissListener {
                BottomNavigationBarItems.selectItem(context, 0)
            }

            dialog.show()
        }
    }

    /**
     * Shown by the social-publishing button when no social connection is CONNECTED; its action
     * leads into the connection process instead of publishing.
     */
    private fun warnNoConnections() {
        val warningNoConnectionsBinding =
            DialogNoConnectionsBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(warningNoConnectionsBinding.root)

        warningNoConnectionsBinding.viewManageConnections.setOnClickListener {
            navToConnectionsProcess()
            dialog.dismiss()
        }

        warningNoConnectionsBinding.close.setOnClickListener{
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun navToConnectionsProcess() {
        // Adds ConnectionsProcessFragment with argument 0 on top of HomeFragment, which stays
        // underneath; the back-stack entry lets Back remove it.
        parentFragmentManager.commit {
            add(R.id.fragment_container_view, ConnectionsProcessFragment.newInstance(0), "connections_process_fragment")
            setReorderingAllowed(true)
            addToBackStack(null)
        }
    }

    private fun disableEmergencyTelephone() {
        _dialogEmergencyTelephoneDisableBinding = DialogEmergencyTelephoneDisableBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        // Replaces whatever sheet emergencyTelephoneDialog held before.
        emergencyTelephoneDialog = BottomSheetDialog(requireContext())
        emergencyTelephoneDialog.setContentView(dialogEmergencyTelephoneDisableBinding.root)

        dialogEmergencyTelephoneDisableBinding.disableTelephone.setOnClickListener {
            // The telephone shimmer is shown before the delete request.
            // observeTelephoneEmergencyDelete then re-indexes the emergency number, and the index
            // path (emergency or normal telephones) turns the shimmer off again.
            dashboardTelephoneLoadingViewModel.loadingStatus(true)
            telephoneEmergencyViewModel.deleteEmergencyTelephone(
                appAccessToken,
                activityType,
                activityId
            )
            emergencyTelephoneDialog.dismiss()
        }

        dialogEmergencyTelephoneDisableBinding.viewCancel.setOnClickListener { emergencyTelephoneDialog.dismiss() }

        // Closing hides any keyboard still open for the fragment's window.
        emergencyTelephoneDialog.setOnDismissListener {
            hideKeyboard()
        }

        emergencyTelephoneDialog.show()
    }

    private fun addEmergencyTelephone() {
        // Sheet for entering an emergency number. Its result goes through confirmChangesDialog and
        // then EmergencyTelephoneSaveAction.
        _dialogEmergencyTelephoneBinding = DialogEmergencyTelephoneBinding.inflate(LayoutInflater.from(requireContext()))
        emergencyTelephoneDialog = BottomSheetDialog(requireContext())
        emergencyTelephoneDialog.setContentView(dialogEmergencyTelephoneBinding!!.root)

        // The layout is shown only while the keyboard is visible
        dialogEmergencyTelephoneBinding!!.layout.visibility = GONE
        // The observer belongs to viewLifecycleOwner, not to the sheet, so the dismiss listener
        // removes it. removeObservers drops every observer this view owner has on that LiveData.
        keyboardVisibilityViewModel.isKeyboardVisible.observe(viewLifecycleOwner) { isVisible ->
            dialogEmergencyTelephoneBinding?.layout?.visibility = if (isVisible) VISIBLE else GONE
        }

        // Tapping the code area opens the country picker's own selection dialog.
        dialogEmergencyTelephoneBinding!!.viewCode.setOnClickListener {
            dialogEmergencyTelephoneBinding!!.countryCodePicker.launchCountrySelectionDialog()
        }

        // Keeps the code label in step with the picker, showing the selected country code with a
        // leading plus sign.
        dialogEmergencyTelephoneBinding!!.countryCodePicker.setOnCountryChangeListener {
            dialogEmergencyTelephoneBinding!!.code.text = dialogEmergencyTelephoneBinding!!.countryCodePicker.selectedCountryCodeWithPlus
        }

        // The number must have 4 or more characters, all ASCII digits: "123" and "12a45" show the
        // wrong_telephone_number toast, while "0123" goes on to the confirm dialog. The country
        // code is not part of this text.
        dialogEmergencyTelephoneBinding!!.changeTelephone.setOnClickListener {
            val telephone = dialogEmergencyTelephoneBinding!!.telephoneEditText.text.toString()
            // Accept only numbers made of at least 4 digits
            if (telephone.length < 4 || !telephone.matches("[0-9]*".toRegex())) {
                toast?.cancel()
                toast = Toast.makeText(requireContext(),resources.getString(R.string.wrong_telephone_number), Toast.LENGTH_SHORT)
                toast?.show()
            } else {
                // The save runs only if the user confirms in the confirm dialog.
                confirmChangesDialog(EmergencyTelephoneSaveAction(this, telephone))
            }
        }

        dialogEmergencyTelephoneBinding!!.viewCancel.setOnClickListener { emergencyTelephoneDialog.dismiss() }

        // After a short delay, expand the bottom sheet fully
        dashboardTelephoneLoadingViewModel.viewModelScope.launch(Dispatchers.Main) {
            // launch on Main queues this block after the rest of the method, including show(), so
            // root.parent is already the sheet container. After 50 ms the sheet is expanded to
            // full height with an automatic peek height.
            delay(50)
            val bottomSheetBehaviour = BottomSheetBehavior.from(dialogEmergencyTelephoneBinding!!.root.parent as View)
            bottomSheetBehaviour.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Removing the keyboard observer here keeps a closed sheet from reacting to later keyboard
        // changes.
        emergencyTelephoneDialog.setOnDismissListener {
            keyboardVisibilityViewModel.isKeyboardVisible.removeObservers(viewLifecycleOwner)
            hideKeyboard()
        }

        emergencyTelephoneDialog.show()
    }

    /**
     * Picks one of three banner states. Any error wins: red end, error count. Otherwise "all
     * connected" needs at least one status and every one CONNECTED. Anything else shows "connect
     * now": e.g. three statuses, no errors and two connected, and also an empty list, because
     * connectedCount stays 0.
     */
    private fun showConnectionsStatus (connectionsUiStatus: List<AppConnectionUiStatus>) {
        var errorsCount = 0
        var connectedCount = 0
        connectionsUiStatus.forEach { uiStatus ->
            if (uiStatus.connection.connectionError != null) {
                errorsCount += 1
            }
            if (uiStatus.connection.connectionStatus == Connection.ConnectionStatus.CONNECTED) {
                connectedCount += 1
            }
        }
        if (errorsCount > 0) {
            binding.viewConnectionStatusStart.setBackgroundResource(R.drawable.rectangle_corner_gradient_grey_40)
            binding.viewConnectionStatusEnd.setBackgroundResource(R.drawable.rectangle_corner_gradient_red_ea)
            binding.allConnectedView.visibility = GONE
            binding.allConnected.visibility = GONE
            binding.icAllConnected.visibility = GONE
            binding.connectNowView.visibility = GONE
            binding.connectNow.visibility = GONE
            binding.icConnectNow.visibility = GONE
            binding.errorView.visibility = VISIBLE
            binding.error.visibility = VISIBLE
            binding.icError.visibility = VISIBLE
            // errorsCount is both the plural quantity and the format argument, so 1 picks the
            // singular form and 3 the plural with "3" filled in.
            binding.error.text = resources.getQuantityString(R.plurals.error_count, errorsCount, errorsCount)
        } else if (connectedCount > 0 && connectedCount == connectionsUiStatus.size) {
            binding.viewConnectionStatusStart.setBackgroundResource(R.drawable.rectangle_corner_gradient_purple_64)
            binding.viewConnectionStatusEnd.setBackgroundResource(R.drawable.rectangle_corner_gradient_green_40b4_70)
            binding.allConnectedView.visibility = VISIBLE
            binding.allConnected.visibility = VISIBLE
            binding.icAllConnected.visibility = VISIBLE
            binding.connectNowView.visibility = GONE
            binding.connectNow.visibility = GONE
            binding.icConnectNow.visibility = GONE
            binding.errorView.visibility = GONE
            binding.error.visibility = GONE
            binding.icError.visibility = GONE
        } else {
            binding.viewConnectionStatusStart.setBackgroundResource(R.drawable.rectangle_corner_gradient_purple_64)
            binding.viewConnectionStatusEnd.setBackgroundResource(R.drawable.rectangle_corner_gradient_green_40b4_70)
            binding.allConnectedView.visibility = GONE
            binding.allConnected.visibility = GONE
            binding.icAllConnected.visibility = GONE
            binding.connectNowView.visibility = VISIBLE
            binding.connectNow.visibility = VISIBLE
            binding.icConnectNow.visibility = VISIBLE
            binding.errorView.visibility = GONE
            binding.error.visibility = GONE
            binding.icError.visibility = GONE
        }
    }

    // widgets
    private lateinit var telephoneShimmer: ShimmerFrameLayout

    
    private fun setUserProfile() {
        // Profile data comes from preferences. When the picture is null, Glide shows the
        // placeholder drawable.
        val profilePicture = sharedPreferences.getString("profile_picture", null)
        val firstName = sharedPreferences.getString("first_name", "")
        val lastName = sharedPreferences.getString("last_name", "")
        // This local googleEmail hides the field of the same name.
        val googleEmail = sharedPreferences.getString("google_email", "")

        // Skipped when the fragment is detached.
        activity?.let { context ->
            Glide.with(context)
                .load(profilePicture).placeholder(R.drawable.ic_prontoeasy_placeholder_profile)
                .into(binding.profilePicture)

            binding.userFullName.text = String.format(
                "%s %s",
                firstName,
                lastName
            )

            // The shown name is the first name when present, otherwise the last name, otherwise
            // the Google email.
            if (!firstName.isNullOrEmpty()) {
                binding.userFullName.text = firstName
            } else if (!lastName.isNullOrEmpty()) {
                binding.userFullName.text = lastName
            } else {
                binding.userFullName.text = googleEmail
            }
        }
    }

    
    /**
     * Changes the visual theme of the application between day and night mode.
     * Reads the current night mode setting from SharedPreferences and calls
     * the appropriate method to switch the theme.
     * */
    internal fun changeAppTheme() {
        // The stored value is flipped: "OFF" switches night mode on and "ON" switches it off. A
        // missing key or any other value leaves the theme as it is.
        when (sharedPreferences.getString("NIGHT_MODE", null)) {
            "OFF" -> setNightModeOn()
            "ON" -> setNightModeOff()
        }
    }

    
    /**
     * Sets the interface to night mode, changing the colors of backgrounds,
     * texts and other UI elements.
     * Updates SharedPreferences to remember this choice.
     * */
    private fun setNightModeOn() {
        // The default applies to every AppCompat activity, and AppCompat may recreate running
        // activities to apply it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        // Persisting "ON" is what makes the next changeAppTheme call switch back to day mode.
        val editor = sharedPreferences.edit()
        editor.putString("NIGHT_MODE", "ON")
        editor.apply()

        // These tint slots are reused: first for the indicator colours, then reassigned for the
        // home buttons.
        var iconColor: ColorStateList? = null
        var backgroundTint: ColorStateList? = null
        var iconBackgroundTint: ColorStateList? = null
        var textColor: Int
        var disabledBackgroundTint: ColorStateList? = null
        
        // Views that need an attached activity are recoloured inside this block and skipped when
        // detached.
        activity?.let { cAndroid ->
            binding.swipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(cAndroid, R.color.black))

            binding.headerBackground.setBackgroundResource(R.drawable.background_gradient_night)
            binding.fadingBackground.setBackgroundResource(R.drawable.background_logo_gradient_night)
            binding.hidingBackground.setBackgroundColor(ContextCompat.getColor(cAndroid, R.color.black))

            // The bottom bar is switched both through its view model and by recolouring its items
            // directly.
            bottomNavigationBarDarkModeViewModel.enableDarkMode()
            BottomNavigationBarItems.changeTheme(context = cAndroid)
            
            // The indicator adapter keeps its own active and inactive colours. They are replaced
            // here and the dots rebound; childCount covers only the dots currently attached.
            backgroundTint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white_f6))
            iconColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white_f6_50))

            (binding.indicators.adapter as? IndicatorsAdapter)?.activeBackground = backgroundTint
            (binding.indicators.adapter as? IndicatorsAdapter)?.inactiveBackground = iconColor
            binding.indicators.adapter?.notifyItemRangeChanged( 0, binding.indicators.childCount )
        }

        binding.viewHeader.background.setTint(ContextCompat.getColor(requireContext(), R.color.grey_40))

        // Both shimmer placeholders are tinted through their inner shimmer_view child, which
        // exists only after onViewCreated has inflated the stubs.
        val fastShimmerView = addressShimmer.findViewById<View>(R.id.shimmer_view)
        fastShimmerView.background.setTint( ContextCompat.getColor(requireContext(), R.color.grey_5759) )
        val slowShimmerView = telephoneShimmer.findViewById<View>(R.id.shimmer_view)
        slowShimmerView.background.setTint( ContextCompat.getColor(requireContext(), R.color.grey_5759) )

        binding.activityName.setTextColor( ContextCompat.getColor(requireContext(), R.color.white) )
        binding.activityAddress.setTextColor( ContextCompat.getColor(requireContext(), R.color.white) )
        // An emergency number keeps its icon's own colours (tint cleared) with red text; a normal
        // phone icon and its text turn white.
        if (isEmergencyTelephoneEnabled){
            binding.iconTelephone.drawable.setTintList(null)
            binding.iconTelephone.setImageResource(R.drawable.ic_hexagon_exclamation)
            binding.activityTelephone.setTextColor( ContextCompat.getColor(requireContext(), R.color.red_ff3b) )
        } else {
            binding.iconTelephone.setImageResource(R.drawable.ic_phone)
            binding.iconTelephone.drawable.setTintList( ColorStateList.valueOf( ContextCompat.getColor(requireContext(), R.color.white) ) )
            binding.activityTelephone.setTextColor( ContextCompat.getColor(requireContext(), R.color.white) )
        }

        binding.viewProfile.background.setTint(ContextCompat.getColor(requireContext(), R.color.grey_40))
        binding.userFullName.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        
        binding.item0View.background.setTint(ContextCompat.getColor(requireContext(), R.color.grey_40))
        /* L'icona viene colorata di bianco solo se ha una tinta e non manca l'icona del tema diurno */
        if ( ((homeButtonsViewModel.getButton(0)?.iconTint) != null) && ((homeButtonsViewModel.getButton(0)?.dayModeIcon) != 0) ){
            binding.item0Icon.drawable.setTintList( ColorStateList.valueOf( ContextCompat.getColor(requireContext(), R.color.white) ) )
        }
        binding.item0CounterView.background.setTint(ContextCompat.getColor(requireContext(), R.color.grey_40))
        binding.viewSwitch.background.setTint(ContextCompat.getColor(requireContext(), R.color.white_f6))

        binding.switchIconBackground.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.black_21
            )
        )

        binding.switchIcon.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )

        binding.item0Title.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.item0DisabledView.background.setTint(ContextCompat.getColor(requireContext(), R.color.grey_40_80))
        binding.prontoEasy.setImageResource(R.drawable.logo_pronto_easy_night)

        // False asks for light status-bar icons, readable on the dark background.
        insetsController?.isAppearanceLightStatusBars = false
        requireActivity().window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.grey_40)
        
        // One 666 ms decelerating transition animates both the button changes and the switch
        // thumb.
        val mBackgroundChangeTransition: AutoTransition = AutoTransition().apply {
            duration = 666
            interpolator = DecelerateInterpolator()
        }

        iconColor = ColorStateList.valueOf( ContextCompat.getColor(requireContext(), R.color.white) )
        backgroundTint = ColorStateList.valueOf( ContextCompat.getColor(requireContext(), R.color.grey_40) )
        iconBackgroundTint = ColorStateList.valueOf( ContextCompat.getColor(requireContext(), R.color.white_f6) )
        val switchIconBackgroundTint = ColorStateList.valueOf( ContextCompat.getColor(requireContext(), R.color.black_21) )
        textColor = ContextCompat.getColor(requireContext(), R.color.white)
        disabledBackgroundTint = ColorStateList.valueOf( ContextCompat.getColor(requireContext(), R.color.grey_40_80) )

        // The grid is kept with layout suppressed; suppression is lifted while the buttons are
        // rebound and restored at the end.
        binding.homeNavItemsList.suppressLayout(false)

        // Every button model gets night colours. iconTint is replaced only when a button already
        // has one, so untinted icons stay untinted. Thumbnails: green for apri_adesso, red for
        // chiudi_adesso, grey_40 for the rest. themeButtonStatus 1 marks night and the day method
        // sets 0.
        homeButtonsViewModel.homeButtons?.forEachIndexed { i, homeButton ->
            homeButton.backgroundTint = backgroundTint
            if (homeButton.iconTint != null){
                homeButton.iconTint = iconColor
            } 
            homeButton.viewSwitchTint = iconBackgroundTint
            homeButton.switchBackgroundTint = switchIconBackgroundTint
            homeButton.textColor = textColor
            homeButton.disabledViewBackgroundTint = disabledBackgroundTint
            
            when (homeButton.key) {
                "apri_adesso" -> homeButton.thumbnailBackground = R.color.green_40b4
                "chiudi_adesso" -> homeButton.thumbnailBackground = R.color.red_ff3b
                else -> homeButton.thumbnailBackground = R.color.grey_40
            }

            homeButton.themeButtonStatus = 1

            // For the dark-mode button a delayed transition starts on innerConstraintLayout so its
            // change animates.
            if (homeButton.key == "dark_mode_item")
                TransitionManager.beginDelayedTransition( binding.innerConstraintLayout as ViewGroup, mBackgroundChangeTransition )

            (binding.homeNavItemsList.adapter as HomeNavItemsAdapter).notifyItemChanged(i)
        }

        binding.homeNavItemsList.suppressLayout(true)

        // When the dark-mode toggle is the header button, its thumb is pinned _1sdp inside the
        // switch's end edge and the icon turned to 0°. setItem0 sets the same end state with a 10
        // ms rotation.
        if ( homeButtonsViewModel.homeButtons?.get(0)?.key == "dark_mode_item" ){
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.innerConstraintLayout)

            constraintSet.clear( binding.switchIconBackground.id, ConstraintSet.START )
            constraintSet.connect( binding.switchIconBackground.id, ConstraintSet.END, binding.viewSwitch.id, ConstraintSet.END, (resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)) )

            binding.switchIcon.animate().rotation(0f).setDuration(666)

            TransitionManager.beginDelayedTransition( binding.innerConstraintLayout, mBackgroundChangeTransition )

            constraintSet.applyTo(binding.innerConstraintLayout)
        }

        // TikTok logos are recoloured only when that connection id is known to the connections
        // view model.
        if ( (connectionsViewModel.connectionIds.contains("connessione_tiktok")) ){
            connectionsViewModel.setTikTokConnectionLogosForNightMode( context = requireContext())
        }
    }

    // Method to set night mode off.
    private fun setNightModeOff() {
        // Setting default night mode to "NO".
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Saving night mode setting.
        val editor = sharedPreferences.edit()
        // Persisting "OFF" is what makes the next changeAppTheme call switch back to night mode.
        editor.putString("NIGHT_MODE", "OFF")
        editor.apply()
        // Adjusting UI elements based on night mode settings.
        activity?.let { context ->
            // Set background color and image.
            binding.swipeRefreshLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white_f6
                )
            )
            // Day gradients replace the night ones in the header and the fading logo background.
            binding.headerBackground.setBackgroundResource(R.drawable.background_gradient_light)
            binding.fadingBackground.setBackgroundResource(R.drawable.background_logo_gradient_light)
            binding.hidingBackground.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white_f6
                )
            )
            // The bottom bar leaves dark mode through its view model, and its items are
            // recoloured.
            bottomNavigationBarDarkModeViewModel.disableDarkMode()
            BottomNavigationBarItems.changeTheme(context)
            // Create ColorState List for auto scrolling indicators.
            val activeIndicatorsColor = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.purple_6b
                )
            )
            val inactiveIndicatorsColor = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.purple_6b_80
                )
            )
            // Applying indicators color.
            (binding.indicators.adapter as IndicatorsAdapter?)?.activeBackground =
                activeIndicatorsColor
            (binding.indicators.adapter as IndicatorsAdapter?)?.inactiveBackground =
                inactiveIndicatorsColor
            // As in night mode, only the attached dots are rebound with the purple pair.
            binding.indicators.adapter?.notifyItemRangeChanged(0, binding.indicators.childCount)
        }
        // Apply day mode color to the place holder items.
        binding.viewHeader.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        // Day shimmer placeholders use grey_da through the same inner view.
        addressShimmer.findViewById<View>(R.id.shimmer_view).background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_da
            )
        )
        telephoneShimmer.findViewById<View>(R.id.shimmer_view).background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_da
            )
        )
        binding.activityName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black_21
            )
        )
        binding.activityAddress.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black_21
            )
        )
        // Same rule as in night mode: an emergency number keeps its own icon colours with red
        // text, while a normal number turns dark grey.
        if (isEmergencyTelephoneEnabled) {
            binding.iconTelephone.drawable.setTintList(null)
            binding.iconTelephone.setImageResource(R.
            drawable.ic_hexagon_exclamation)
            binding.activityTelephone.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red_ff3b
                )
            )
        } else {
            binding.iconTelephone.setImageResource(R.drawable.ic_phone)
            binding.iconTelephone.drawable.setTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black_21
                    )
                )
            )
            binding.activityTelephone.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_21
                )
            )
        }
        binding.viewProfile.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.userFullName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black_21
            )
        )

        binding.item0View.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        // Only set icon tint when the first button has a day mode icon.
        if (homeButtonsViewModel.homeButtons?.get(0)?.iconTint != null && homeButtonsViewModel.homeButtons?.get(0)?.dayModeIcon != 0) {
            binding.item0Icon.drawable.setTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_8c
                    )
                )
            )
        }
        binding.item0CounterView.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.viewSwitch.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_80
            )
        )
        binding.switchIconBackground.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        binding.switchIcon.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_80
            )
        )
        binding.item0Title.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black_21
            )
        )
        binding.item0DisabledView.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.white_50
            )
        )
        // Set the logo image pronto easy.
        binding.prontoEasy.setImageResource(R.drawable.logo_pronto_easy_light)
        // Setting status and navigation bar appearance.
        insetsController?.isAppearanceLightStatusBars = true
        // White navigation bar for day mode; onResume picks the same colour when night mode is
        // off.
        requireActivity().window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.white)
        // Define transition to animate changes.
        val transitionChangeBounce = AutoTransition()
        // 666 ms decelerating transition, matching the night-mode one.
        transitionChangeBounce.setDuration(666)
        transitionChangeBounce.interpolator = DecelerateInterpolator()
        /** Set up colors to update home button items view to day mode.*/
        val iconTintNoStatusListNo = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_8c
            )
        )
        // This is each button's background tint in day mode; the thumbnail colour per key is set
        // separately below.
        val thumbnailBackgroundListNo = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        val viewSwitchTintListNo = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_80
            )
        )
        val switchBackgroundTintListNo = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        val fontColorNo = ContextCompat.getColor(requireContext(), R.color.black_21)
        val disabledViewColorNo = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.white_50
            )
        )

        // Lifts layout suppression while the day colours are rebound.
        binding.homeNavItemsList.suppressLayout(false)
        // Update home buttons view with no night mode options.
        homeButtonsViewModel.homeButtons?.let { homeButtons ->
            for ((index, homeButton) in
            homeButtons.withIndex()) {
                // Updating background tint.
                homeButton.backgroundTint = thumbnailBackgroundListNo
                // Updating icon tint.
                if (homeButton.iconTint != null)
                    // As in night mode, only buttons that already carry a tint get the grey icon
                    // tint.
                    homeButton.iconTint = iconTintNoStatusListNo
                // Updating tint for switch icons.
                homeButton.viewSwitchTint = viewSwitchTintListNo
                homeButton.switchBackgroundTint = switchBackgroundTintListNo
                // Updating text color.
                homeButton.textColor = fontColorNo
                // Updating disabled view background tint.
                homeButton.disabledViewBackgroundTint = disabledViewColorNo
                // Setting thumbnail backgrounds based on the button key.
                when (homeButton.key) {
                    "apri_adesso" -> {
                        homeButton.thumbnailBackground = R.color.green_40b4
                    }

                    "chiudi_adesso" -> {
                        homeButton.thumbnailBackground = R.color.red_ff3b
                    }

                    else -> {
                        homeButton.thumbnailBackground = R.color.white
                    }
                }
                // 0 marks the day state for the button's switch.
                homeButton.themeButtonStatus = 0
                // Applying the transition change bounce.
                if (homeButton.key == "dark_mode_item") {
                    TransitionManager.beginDelayedTransition(
                        binding.innerConstraintLayout,
                        transitionChangeBounce
                    )
                }
                (binding.homeNavItemsList.adapter as HomeNavItemsAdapter).notifyItemChanged(index)
            }
        }
        binding.homeNavItemsList.suppressLayout(true)
        // Day position of the toggle: thumb pinned _1sdp inside the switch's start edge and icon
        // turned to -180°, animated with the same transition.
        if (homeButtonsViewModel.homeButtons?.get(0)?.key == "dark_mode_item") {
            val constraintSet0Animation = ConstraintSet()
            constraintSet0Animation.clone(binding.innerConstraintLayout)
            constraintSet0Animation.clear(binding.switchIconBackground.id, ConstraintSet.END)
            constraintSet0Animation.connect(
                binding.switchIconBackground.id,
                ConstraintSet.START, binding.viewSwitch.id, ConstraintSet.START,
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)
            )
            binding.switchIcon.animate().rotation(-180f).setDuration(666)
            TransitionManager.beginDelayedTransition(
                binding.innerConstraintLayout,
                transitionChangeBounce
            )
            constraintSet0Animation.applyTo(binding.innerConstraintLayout)
        }
        // Update day mode TikTok connection logos.
        if (connectionsViewModel.connectionIds.contains("connessione_tiktok"))
            // TikTok day logos, again only when that connection id is known.
            connectionsViewModel.setTikTokConnectionLogosForDayMode(requireContext())
    }

    // Methods created to offer item action on Navigation Bar items.
    private fun setNavigationItemBar0() {
        (BottomNavigationBarItems.bottomNavigationBarItems[0] as BottomNavigationBarItem).navTo = {
            navToHomeTop()
        }
    }

    /**
     * Binds the bottom-bar item at index 2 to the activities sheet; the item at index 1 opens the
     * support sheet.
     */
    private fun setNavigationItemBar3() {
        (BottomNavigationBarItems.bottomNavigationBarItems[2] as BottomNavigationBarItem).navTo = {
            showActivitiesDialog()
        }
    }

    private fun setNavigationItemBar1() {
        (BottomNavigationBarItems.bottomNavigationBarItems[1] as BottomNavigationBarItem).navTo = {
            showChatSupportDialog()
        }
    }

    // Pop the app fragments and leave "Pronto Easy™" home on focus.
    private fun navToHomeTop() {
        // Counts fragments whose tag is listed in BottomNavigationBarItems.fragments and pops one
        // back-stack entry fewer than that count: home plus two tagged screens give two pops.
        // popBackStack is asynchronous, so the stack shrinks after this returns. With zero or one
        // tagged fragment the loop does not run.
        activity?.let { activity ->
            var fragmentsInStack = 0
            // Count number of app fragments inside the stack.
            for (i in 0 until activity.supportFragmentManager.fragments.size) {
                if (activity.supportFragmentManager.fragments[i].tag.toString() in BottomNavigationBarItems.fragments) {
                    fragmentsInStack += 1
                }
            }
            // Remove all fragments inside the stack but keep only "Pronto Easy™" home.
            for (i in 0 until fragmentsInStack - 1) {
                activity.supportFragmentManager.popBackStack()
            }
        }
    }

    // Method to set up the indicator dots.
    private fun setIndicators(indicatorsCount: Int) {
        // Skipped when detached. Builds indicatorsCount dots with the first one active; first()
        // throws on zero, and handleSnapNestedScrollView calls this only with 2 or more.
        context?.let {
            binding.indicators.isVisible = true
            binding.indicators.layoutManager = LinearLayoutManager(it)
            val decimalIndicatorsPositionList = mutableListOf<Indicator>()
            for (idx in 1..indicatorsCount) {
                decimalIndicatorsPositionList.add(Indicator(false))
            }
            decimalIndicatorsPositionList.first().activated = true
            val indicatorActiveColor: ColorStateList
            val indicatorInactiveColor: ColorStateList
            // Only MODE_NIGHT_NO gets the purple pair; any other mode, including follow-system,
            // gets the white pair.
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                indicatorActiveColor = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple_6b
                    )
                )
                indicatorInactiveColor = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.purple_6b_80
                    )
                )
            } else {
                indicatorActiveColor = ColorStateList.valueOf(
                    (ContextCompat.getColor(
                        requireContext(),
                        R.color.white_f6
                    ))
                )
                indicatorInactiveColor = ColorStateList.valueOf(
                    (ContextCompat.getColor(
                        requireContext(),
                        R.color.white_f6_50
                    ))
                )
            }
            binding.indicators.adapter = IndicatorsAdapter(
                decimalIndicatorsPositionList,
                indicatorActiveColor,
                indicatorInactiveColor
            )
        }
    }

    private fun updateDashboardTelephone(isEmergencyNumber: Boolean, telephone: String?) {
        // The tint and text colour depend on the current default mode: white in night mode,
        // black_21 otherwise.
        val color = if (getDefaultNightMode() == MODE_NIGHT_YES) ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(), R.color.white
            )
        )
        else ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(), R.color.black_21
            )
        )

        val telephoneTextColor =
            if (getDefaultNightMode() == MODE_NIGHT_YES) ContextCompat.getColor(
                requireContext(), R.color.white
            )
            else ContextCompat.getColor(requireContext(), R.color.black_21)

        // The emergency button may be absent. Its list index decides what gets refreshed: grid
        // position index - 1, or the header through setItem0 when it is first.
        val emergencyNumberButton = homeButtonsViewModel.getButton("telefono_emergenza")
        val emergencyNumberButtonIndex =
            homeButtonsViewModel.homeButtons?.indexOf(emergencyNumberButton)
        if (isEmergencyNumber) {
            binding.iconTelephone.setImageResource(R.drawable.ic_hexagon_exclamation)
            binding.iconTelephone.drawable.setTintList(null)
            // temporary_number is filled with the already combined country code and number.
            binding.activityTelephone.text = "${
                String.format(
                    resources.getString(R.string.temporary_number), telephone
                )
            }"
            binding.activityTelephone.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.red_ff3b
                )
            )
            // getFont can throw when the font cannot be loaded; the error is only printed and the
            // previous typeface stays.
            try {
                binding.activityTelephone.typeface =
                    ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (emergencyNumberButton != null) {
                emergencyNumberButton.indicatorVisible = true
                if (emergencyNumberButtonIndex != null && emergencyNumberButtonIndex > 0) {
                    val adapter = binding.homeNavItemsList.adapter as HomeNavItemsAdapter
                    adapter.notifyItemChanged(emergencyNumberButtonIndex - 1)
                } else if (emergencyNumberButtonIndex != null && emergencyNumberButtonIndex == 0) {
                    setItem0(emergencyNumberButton)
                }
            }
        } else if (telephone != null) {
            // A normal number: plain phone icon, normal colours, regular font, and the emergency
            // button's indicator is turned off.
            binding.iconTelephone.setImageResource(R.drawable.ic_phone)
            binding.iconTelephone.drawable.setTintList(color)
            binding.activityTelephone.text = telephone
            binding.activityTelephone.setTextColor(telephoneTextColor)
            try {
                binding.activityTelephone.typeface =
                    ResourcesCompat.getFont(requireContext(), R.font.roboto)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (emergencyNumberButton != null) {
                emergencyNumberButton.indicatorVisible = false
                if (emergencyNumberButtonIndex != null && emergencyNumberButtonIndex > 0) {
                    val adapter = binding.homeNavItemsList.adapter as HomeNavItemsAdapter
                    adapter.notifyItemChanged(emergencyNumberButtonIndex - 1)
                } else if (emergencyNumberButtonIndex != null && emergencyNumberButtonIndex == 0) {
                    setItem0(emergencyNumberButton)
                }
            }
        } else {
            // With no number at all the text becomes no_telephone, and the emergency button is
            // left as it was.
            binding.iconTelephone.setImageResource(R.drawable.ic_phone)
            binding.iconTelephone.drawable.setTintList(color)
            binding.activityTelephone.text =
                resources.getString(R.string.no_telephone)
            binding.activityTelephone.setTextColor(telephoneTextColor)
        }
    }

    private fun setLoadingDialog() {
        // Kept for reuse rather than built per request; observeTelephoneEmergencyLoading shows and
        // dismisses this same instance.
        loadingDialog = Dialog(requireContext())
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.dialog_loading)

        val window: Window? = loadingDialog.window
        // A transparent window background lets only the dialog_loading content show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        loadingDialog.setCancelable(false)
    }

    /**
     * Shows a one-button notice at 90% of the screen width, so a 1080 px wide screen gives a 972
     * px dialog.
     */
    private fun showInfoDialog(icon: Int?, titleText: String?, hintText: String?, actionTitle: String?) {
        with(Dialog(requireContext())) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_notify_iii)
            window?.setLayout((resources.displayMetrics.widthPixels * 0.90).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dialogWindowParams: WindowManager.LayoutParams? =
                window?.attributes
            dialogWindowParams?.windowAnimations = R.style.dialog_animation
            val dialogIcon: ImageView = findViewById(R.id.icon)
            val dialogTitle: TextView = findViewById(R.id.title)
            val dialogInfo: TextView = findViewById(R.id.info)
            val actionButton: Button = findViewById(R.id.action_button)
            // A non-null icon only makes the image view visible and null hides it; the view shows
            // whatever dialog_notify_iii puts in it.
            icon?.let {
                dialogIcon.visibility = View.VISIBLE
            } ?: run {
                dialogIcon.visibility = View.GONE
            }
            dialogTitle.text = titleText
            dialogInfo.text = hintText
            actionButton.text = actionTitle
            // The action button only closes the dialog, and setCancelable(false) keeps Back and
            // outside taps from closing it.
            actionButton.setOnClickListener { dismiss() }
            setCancelable(false)
            show()
        }
    }

    /**
     * Drops a dashed leading word: "a-b 09:30" becomes "09:30", while "Mon 09:30" (no dash) and a
     * plain "09:30" are returned unchanged.
     */
    private fun formatDashboardTime(time: String): String {

        val split = time.split(" ")

        if (split.size > 1 && split[0].contains("-")) {
            return split[1]
        }
        return time
    }

    /**
     * Builds the "reopens" text. "a-b 09:30" gives reopns_at + " 09:30"; "Mon 09:30" gives reopns
     * + " Mon " + at + " 09:30"; a single token "09:30" gives reopns_at + " 09:30". The %1s style
     * specifiers set a minimum width of 1, which pads nothing for non-empty text.
     */
    private fun formatDashboardClosedTime(time: String): String {

        var stringFormatted: String
        val split = time.split(" ")

        if (split.size > 1) {
            if (split[0].contains("-")) {
                stringFormatted = String.format("%1s %2s", resources.getString(R.string.reopns_at), split[1])
            } else {
                stringFormatted = String.format("%1s %2s %3s %4s", resources.getString(R.string.reopns), split[0], resources.getString(R.string.at), split[1])
            }
        } else {
            stringFormatted =
                String.format("%1s %2s", resources.getString(R.string.reopns_at), time)
        }
        return stringFormatted
    }

    /**
     * Hides the soft keyboard for the window holding the fragment's root view.
     */
    private fun hideKeyboard() {

        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * Cancels the previous toast so the new message shows at once instead of waiting in line.
     */
    private fun showToastMessage(message: String) {

        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Sets up row snapping for the grid. It measures how many button rows fit under the header,
     * shows one page indicator per extra row, pads the grid so the last row can reach a snap
     * point, and installs touch and scroll listeners that pin scrolling between two limits and
     * move those limits one row at a time. It reads measured heights, so it must run after layout.
     */
    fun handleSnapNestedScrollView(buttons: Int) {

        // The bottom of the profile view is both the first forward snap limit and the height the
        // header takes above the grid.
        val initialScrollLimit = binding.viewProfile.bottom

        // One row is a button (_61sdp) plus its _11sdp gap; the worked numbers below use rowHeight
        // 200, gap 30, paddingBottom 32 and initialScrollLimit 300.
        val rowHeight = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._61sdp) + resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)

        val gap = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)

        val paddingBottom = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)

        var forwardScrollLimit = initialScrollLimit

        var backwardScrollLimit = 0

        var scrollDirection = 0

        // With a hiding background of 100 px and a scroll view measured at 1500 px,
        // nestedScrollViewHeight is 1400 and visibleAreaHeight 1368.
        val hidingBackgroundHeight = binding.hidingBackground.measuredHeight

        val nestedScrollViewHeight =
            binding.nestedScrollView.measuredHeight - hidingBackgroundHeight

        val visibleAreaHeight = nestedScrollViewHeight - paddingBottom

        // Four buttons per row: 15 buttons give ceil(3.75) = 4 rows, 30 buttons give 8.
        val rows = ceil(buttons / 4.0f).toInt()

        // Integer division: 1368 / 200 gives 6 visible rows.
        val visibleRows = visibleAreaHeight / rowHeight

        // Space left under the header: 1368 - 300 - 30 = 1038, so rowsToScrollForward is 1038 /
        // 200 = 5.
        val gapHeight = visibleAreaHeight - initialScrollLimit - gap

        val rowsToScrollForward = gapHeight / rowHeight

        // Rows that do not fit under the header: with 4 rows and 5 that fit, indicatorsCount is 0
        // and the dots are hidden; with 8 rows it is 8 - 5 = 3.
        val indicatorsCount =
            rows - if (rows < rowsToScrollForward) rows else rowsToScrollForward
        // A single extra row still gets two dots, one for the unscrolled page and one for the
        // scrolled row, so setIndicators never receives 1.
        when {
            indicatorsCount > 1 -> setIndicators(indicatorsCount)
            indicatorsCount > 0 -> setIndicators(indicatorsCount + 1)
            else -> binding.indicators.visibility = View.GONE
        }

        // Example: 300 - 100 = 200.
        val initialPadding = initialScrollLimit - hidingBackgroundHeight

        val rowsSpaceHeight = visibleRows * rowHeight

        // Leftover space under the last full visible row: 1368 - 6 * 200 = 168.
        val paddingWhenFullList =
            if (visibleAreaHeight > rowsSpaceHeight) visibleAreaHeight - rowsSpaceHeight else 0

        val childHeight = binding.nestedScrollView.getChildAt(0).measuredHeight

        // Height the content needs when fully laid out: 300 + 30 + 8 * 200 = 1930, which overflows
        // the 1400 px view by 530.
        val rowsSpaceWhenOpen = (initialScrollLimit + gap + (rows * rowHeight))

        val openedRowsSpacePixelsCount = rowsSpaceWhenOpen - nestedScrollViewHeight

        val firstRowSpacePixels: Int =
            childHeight - rowsSpaceWhenOpen

        val paddingWhenFullListOfFullListAfterRows = if (firstRowSpacePixels > 0) {
            initialPadding + firstRowSpacePixels
        } else {
            initialPadding
        }

        // Only an overflow smaller than the header (1 to 299 here) uses the padding based on the
        // child's spare height. The 530 px case takes the else branch, giving a bottom padding of
        // 100 + 168.
        if (openedRowsSpacePixelsCount in 1..<initialScrollLimit) {
            binding.homeNavItemsList.setPadding(
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp),
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                hidingBackgroundHeight + paddingWhenFullListOfFullListAfterRows
            )
        } else {
            binding.homeNavItemsList.setPadding(
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp),
                resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._7sdp),
                hidingBackgroundHeight + paddingWhenFullList
            )
        }

        // Direction codes written by the scroll listener: 0 when scrollY grows, 1 when it shrinks.
        val scrollForward = 0

        val scrollBackward = 1

        // Snaps to the forward limit and moves both limits one row further down
        val snapTo = Runnable {
            // Forward snap. On the first call forwardScrollLimit equals initialScrollLimit, so
            // rowForwardScrolled is (300 - 300) / 200 = 0.
            binding.nestedScrollView.scrollTo(0, forwardScrollLimit)
            val rowForwardScrolled = (forwardScrollLimit - initialScrollLimit) / rowHeight
            // The backward limit becomes the top of the previous row's first child (index (r - 1)
            // * 4) plus the header minus the gap, or 0 when r is 0.
            backwardScrollLimit = if (rowForwardScrolled - 1 >= 0) {
                binding.homeNavItemsList[(rowForwardScrolled - 1) * 4].top + initialScrollLimit - gap
            } else {
                0
            }

            // Row r lights indicator r + 1, after clearing the one that was active.
            if (indicatorsCount > 0) {
                val adapter = binding.indicators.adapter as IndicatorsAdapter
                val activeIndicatorOldIndex = adapter.activatedIndex
                adapter.indicators[activeIndicatorOldIndex].activated = false
                adapter.notifyItemChanged(activeIndicatorOldIndex)
                adapter.indicators[rowForwardScrolled + 1].activated = true
                adapter.notifyItemChanged(rowForwardScrolled + 1)
                adapter.activatedIndex = rowForwardScrolled + 1
            }

            // The forward limit moves to the bottom of row r's first child only while rows remain
            // beyond the visible ones (r < rows - visibleRows); otherwise it stays where it is.
            if (rowForwardScrolled < rows - visibleRows) {
                forwardScrollLimit =
                    binding.homeNavItemsList[rowForwardScrolled * 4].bottom + initialScrollLimit
            }

            // Scrolling is unlocked once the position lies between the two limits.
            if (binding.nestedScrollView.scrollY in backwardScrollLimit..forwardScrollLimit) {
                setScrollLock(false)
            }
        }

        // Snaps to the backward limit and moves both limits one row back up
        val snapBack = Runnable {
            // Backward snap. A backward limit of 0 means the top, which gives row -1: the forward
            // limit returns to initialScrollLimit, the backward limit stays 0 and indicator 0
            // lights.
            binding.nestedScrollView.scrollTo(0, backwardScrollLimit)
            val rowBackwardScrolled =
                if (backwardScrollLimit > 0) (backwardScrollLimit - initialScrollLimit) / rowHeight else -1
            forwardScrollLimit = if (rowBackwardScrolled >= 0) {
                binding.homeNavItemsList[rowBackwardScrolled * 4].bottom + initialScrollLimit
            } else {
                initialScrollLimit
            }
            backwardScrollLimit = if (rowBackwardScrolled - 1 >= 0) {
                binding.homeNavItemsList[(rowBackwardScrolled - 1) * 4].top + initialScrollLimit - gap
            } else {
                0
            }

            if (indicatorsCount > 0) {
                val adapter = binding.indicators.adapter as IndicatorsAdapter
                val activeIndicatorOldIndex = adapter.activatedIndex
                adapter.indicators[activeIndicatorOldIndex].activated = false
                adapter.notifyItemChanged(activeIndicatorOldIndex)
                adapter.indicators[rowBackwardScrolled + 1].activated = true
                adapter.notifyItemChanged(rowBackwardScrolled + 1)
                adapter.activatedIndex = rowBackwardScrolled + 1
            }

            if (binding.nestedScrollView.scrollY in backwardScrollLimit..forwardScrollLimit) {
                setScrollLock(false)
            }
        }
        // The listeners are installed only when there are indicators, i.e. when the rows overflow
        // the view.
        if (indicatorsCount > 0) {
            // Returning false leaves the touch to the scroll view. On finger lift a snap is posted
            // only when the last direction already reached its limit.
            binding.nestedScrollView.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    if (scrollDirection == scrollForward) {
                        if (binding.nestedScrollView.scrollY >= forwardScrollLimit) {
                            v.post(snapTo)
                        }
                    } else if (scrollDirection == scrollBackward) {
                        if (binding.nestedScrollView.scrollY <= backwardScrollLimit) {
                            v.post(snapBack)
                        }
                    }
                }
                false
            }
            // Any scroll past a limit is locked and pulled back onto that limit; the direction is
            // then recorded from the scrollY delta, and an unchanged value keeps the previous
            // direction.
            binding.nestedScrollView.setOnScrollChangeListener(
                View.OnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
                    if (binding.nestedScrollView.scrollY >= forwardScrollLimit) {
                        setScrollLock(true)
                        binding.nestedScrollView.scrollTo(0, forwardScrollLimit)
                    }
                    if (binding.nestedScrollView.scrollY <= backwardScrollLimit) {
                        setScrollLock(true)
                        binding.nestedScrollView.scrollTo(0, backwardScrollLimit)
                    }
                    if (scrollY > oldScrollY) {
                        scrollDirection = 0
                    } else if (scrollY < oldScrollY) {
                        scrollDirection = 1
                    }
                },
            )
        } else {
            // Without indicators both listeners are reset, so an earlier snap setup stops acting
            // on the view.
            binding.nestedScrollView.setOnTouchListener(null)
            binding.nestedScrollView.setOnScrollChangeListener(
                View.OnScrollChangeListener { _: View?, _: Int, _: Int, _: Int, _: Int -> }
            )
        }
    }

    /**
     * Used to easy lock the scroll in some circumstances
     */
    private fun setScrollLock(onOff: Boolean) {
        // The scrollable flags on the two custom views are set to the opposite of onOff, so true
        // locks both the scroll view and the grid.
        Log.d(TAG, "lock: $onOff")
        binding.nestedScrollView.scrollable = !onOff
        binding.homeNavItemsList.scrollable = !onOff
    }

    // -------------------------------------------
    // ------------------ DIALOGS ----------------
    // -------------------------------------------

    /**
     * Shows a dialog as to have the user confirm their operated edit actions
     */
    private fun confirmChangesDialog(behaviour: () -> Unit) {
        // Skipped when detached. On confirm, behaviour runs before the dialog is dismissed; cancel
        // only dismisses.
        activity?.let {act ->
            // Used to initialize attributes of confirm delete dialog
            val dialogNotifyBinding: DialogNotifyBinding = DialogNotifyBinding.inflate(LayoutInflater.from(act))
            val dialog: Dialog  = Dialog(act)

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(dialogNotifyBinding.root)
            // 90% of the screen width, height wrapping the content.
            dialog.window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.90).toInt(),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val window = dialog.window
            window?.attributes?.windowAnimations = R.style.dialog_animation

            // Fill the dialog
            dialogNotifyBinding.icon.setImageResource(R.drawable.ic_question_circle)
            dialogNotifyBinding.title.text = resources.getString(R.string.confirm_changes)
            dialogNotifyBinding.info.visibility = View.GONE

            dialogNotifyBinding.confirm.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(act, R.color.green_40b4))
            dialogNotifyBinding.confirm.text = resources.getString(R.string.confirm)
            // Declare confirm button of the dialog behaviour
            dialogNotifyBinding.confirm.setOnClickListener{
                behaviour.invoke()
                dialog.dismiss()
            }
            dialogNotifyBinding.cancel.setOnClickListener { dialog.dismiss() }

            dialog.show()
        }
    }

    // -------------------------------------------
    // ------------ TIKTOK FUNCTIONS -------------
    // -------------------------------------------

    private fun fetchTikTokTokens(authorization: String, activityType: String, activityId: Int) {
        // The TikTok helpers pass their arguments straight to tiktokConnectionViewModel; any
        // results arrive through that view model.
        tiktokConnectionViewModel.fetchTokens(authorization, activityType, activityId)
    }

    private fun refreshTikTokToken(clientKey: String, clientSecret: String, grantType: String, refreshToken: String) {
        tiktokConnectionViewModel.refreshToken(clientKey, clientSecret, grantType, refreshToken)
    }

    private fun queryTikTokCreator(accessToken: String) {
        tiktokConnectionViewModel.queryCreatorInfo(accessToken)
    }

    private fun revokeTikTokToken(clientKey: String, clientSecret: String, token: String) {
        tiktokConnectionViewModel.revokeToken(clientKey, clientSecret, token)
    }

    // -------------------------------------------
    // ---------------- UI handlers --------------
    // -------------------------------------------

    /**
     * Show the home static buttons
     */
    private fun showHomeButtons() {
        binding.homeNavItemsList.visibility = View.VISIBLE
    }

    /**
     * Hide the home static buttons
     */
    private fun hideHomeButtons() {
        binding.homeNavItemsList.visibility = View.GONE
    }

    /**
     * If the user press the button for managing the calendar logic
     */
    internal fun timeManagementFragment() {
        // Added through the activity's fragment manager over fragment_container_view, with
        // HomeFragment kept underneath and a back-stack entry for Back.
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = TimeManagementFragment.newInstance("", "")
            add(R.id.fragment_container_view, fragment, "time_management_fragment")
            addToBackStack(null)
        }
    }

    /**
     * Opens the profile fragment
     */
    private fun profileFragment() {
        // Cancels the save jobs before leaving, as the other navigation methods below do.
        removeThreads()
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = ProfileFragment.newInstance()
            add(R.id.fragment_container_view, fragment, "profile_fragment")
            addToBackStack(null)
        }
    }

    /**
     * Calls to activate the AddEasyOpeningFragment
     */
    private fun addEasyOpeningFragment() {
        removeThreads()
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = AddEasyOpeningFragment.newInstance("","")
            add(R.id.fragment_container_view, fragment, "add_easy_opening_fragment")
            addToBackStack(null)
        }
    }

    /**
     * Calls to activate the EasyOpeningFragment
     * @param easyOpeningHour the model that has been clicked
     */
    private fun easyOpeningFragment(easyOpeningHour: SpecialHour) {
        removeThreads()
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = EasyOpeningFragment.newInstance(easyOpeningHour)
            add(R.id.fragment_container_view, fragment, "easy_opening_fragment")
            addToBackStack(null)
        }
    }

    /**
     * Calls to activate the AddEasyClosingFragment
     * @param timeShift the model that has been clicked
     */
    private fun addEasyClosingFragment(timeShift: ScheduleTimeInterval?) {
        removeThreads()
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = AddEasyClosingFragment.newInstance(timeShift)
            add(R.id.fragment_container_view, fragment, "add_easy_closing_fragment")
            addToBackStack(null)
        }
    }

    /**
     * Calls to activate the EasyClosingFragment
     * @param easyClosingHour the fetched model
     */
    private fun easyClosingFragment(easyClosingHour: SpecialHour) {
        removeThreads()
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = EasyClosingFragment.newInstance(easyClosingHour)
            add(R.id.fragment_container_view, fragment, "easy_closing_fragment")
            addToBackStack(null)
        }
    }

    internal fun settingsFragment(){
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = SettingsFragment.newInstance("", "")
            add(R.id.fragment_container_view, fragment, "settings_fragment")
            addToBackStack(null)
        }
    }

    private fun telephoneManagementFragment(addPress: Boolean) {
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = TelephoneManagementFragment.newInstance("", "", addPress)
            add(R.id.fragment_container_view, fragment, "telephone_management_fragment")
            addToBackStack(null)
        }
    }

    private fun activityEditFragment(viewModel: DashboardViewModel, telephones: List<Telephone>) {
        // Navigation is skipped while jobSaveTheme is still active.
        if(jobSaveTheme?.isActive == true) return
        removeThreads()
        // To active the activity edit fragment
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            // ActivityEditFragment receives the shared DashboardViewModel and the fragment's
            // telephone list.
            val fragment = ActivityEditFragment.newInstance("", "", viewModel, telephones)
            add(R.id.fragment_container_view, fragment, "activity_edit_fragment")
            addToBackStack(null)
        }
    }

    private fun webSafetyFragment(chekWebsiteHasExpiredSSLInfo: WebsiteStatusCheckModelResponse?) {
        // Skipped while jobSaveTheme is active. The last website status is passed as it is and may
        // be null when no website is configured.
        if(jobSaveTheme?.isActive == true) return
        removeThreads()
        // To active the website safety fragment
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = WebsiteSafetyFragment.newInstance("","", chekWebsiteHasExpiredSSLInfo)
            add(R.id.fragment_container_view, fragment, "website_safety_fragment")
            addToBackStack(null)
        }
    }

    private fun chatFragment() {
        // Same guard as the other screens: nothing happens while jobSaveTheme is active.
        if(jobSaveTheme?.isActive == true) return
        removeThreads()
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            val fragment = ChatFragment.newInstance("", "")
            add(R.id.fragment_container_view, fragment, "chat_fragment")
            addToBackStack(null)
        }
    }

    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // remove threads to ensure final removal if left active
        removeThreads()
        
        // check for activities sync on start
        val activityList = activitiesViewModel.getActivities()
        // With nothing stored yet the activities were never synced, so the sync starts at once.
        val lastSyncActivityTime =
            if (activityList.isNotEmpty()) activityList.first().postTime else Instant.EPOCH
        // Syncs when the newest stored activity is more than 24 hours old. A postTime 25 hours ago
        // plus 86400 s is already past, so the sync runs; 23 hours ago it is skipped. An empty
        // store uses EPOCH, so the sync always runs then. A restored state never triggers it.
        if (lastSyncActivityTime.plusSeconds((60 * 60 * 24).toLong()).isBefore(Instant.now())) {
            // The token stored at login, as onCreate reads it.
            appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
            
            // if activities are not synced, init the sync
            if (savedInstanceState == null) fetchUserActivities()
        }
        
        // Inflate the layout for this fragment
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        return binding.root
    }

    
    /**
     * Registered as a property initializer, which satisfies the rule that result launchers must be
     * registered before the fragment is created. Either result drops the activities entry whose id
     * matches easyOpeningSpecialHour and notifies the grid at that index (indexOfFirst gives -1
     * when none matches). RESULT_OK then opens the edit screen; any other result clears
     * easyOpeningSpecialHour. Both paths need it non-null.
     */
    private val easyOpeningResultContract =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            when (activityResult.resultCode) {
                RESULT_OK -> {
                    // restart the opening or closing procedure, this time it won't fail
                    val id = easyOpeningSpecialHour!!.id
                    val position = activitiesViewModel.activities.indexOfFirst { it.id == id }
                    
                    val adapter = binding.homeNavItemsList.adapter
                    adapter!!.notifyItemRemoved(position)
                    activitiesViewModel.removeActivityByUID(id)
                    
                    // add a shadowing space to allow easier editing
                    easyOpeningFragment(easyOpeningSpecialHour!!)
                }
                
                else -> {
                    // just ignore the request, let the user decide
                    val id = easyOpeningSpecialHour!!.id
                    val position = activitiesViewModel.activities.indexOfFirst { it.id == id }
                    
                    val adapter = binding.homeNavItemsList.adapter
                    adapter!!.notifyItemRemoved(position)
                    activitiesViewModel.removeActivityByUID(id)
                    easyOpeningSpecialHour = null
                }
            }
        }

    
    /**
     * Closing counterpart of easyOpeningResultContract, built on easyClosingSpecialHour with the
     * same preconditions.
     */
    private val easyClosingResultContract =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            when (activityResult.resultCode) {
                RESULT_OK -> {
                    // restart the opening or closing procedure, this time it won't fail
                    val id = easyClosingSpecialHour!!.id
                    val position = activitiesViewModel.activities.indexOfFirst { it.id == id }
                    
                    val adapter = binding.homeNavItemsList.adapter
                    adapter!!.notifyItemRemoved(position)
                    activitiesViewModel.removeActivityByUID(id)
                    
                    // add a shadowing space to allow easier editing
                    easyClosingFragment(easyClosingSpecialHour!!)
                }
                
                else -> {
                    // just ignore the request, let the user decide
                    val id = easyClosingSpecialHour!!.id
                    val position = activitiesViewModel.activities.indexOfFirst { it.id == id }
                    
                    val adapter = binding.homeNavItemsList.adapter
                    adapter!!.notifyItemRemoved(position)
                    activitiesViewModel.removeActivityByUID(id)
                    easyClosingSpecialHour = null
                }
            }
            
        }

    
    private fun reservationsFragment() {
        // Skipped while jobSaveTheme is active, like the other guarded screens.
        if (jobSaveTheme?.isActive == true) return
        
        // remove threads to ensure final removal
        removeThreads()
        
        // A manual transaction with the same effect as the commit {} blocks: add over
        // fragment_container_view, reordering allowed, back-stack entry.
        val fragmentManager = requireActivity().supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        
        transaction.add(
            R.id.fragment_container_view,
            ReservationsListFragment.newInstance("", ""),
            "reservations_list_fragment"
        )
        
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    
    private fun reservationsTeamFragment() {
        if (jobSaveTheme?.isActive == true) return
        
        // remove threads to ensure final removal
        removeThreads()
        
        val fragmentManager = requireActivity().supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        
        transaction.add(
            R.id.fragment_container_view,
            ReservationsTeamFragment.newInstance("", ""),
            "reservations_team_fragment"
        )
        
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    
    private fun collaboratorsFragment() {
        // Unlike the reservation screens, this one and postOnSocialMedia neither check
        // jobSaveTheme nor cancel the save jobs.
        val fragmentManager = requireActivity().supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        
        transaction.add(
            R.id.fragment_container_view,
            CollaboratorsFragment.newInstance(),
            "collaborators_fragment"
        )
        
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    
    private fun postOnSocialMedia() {
        val fragmentManager = requireActivity().supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        
        transaction.add(
            R.id.fragment_container_view,
            PickPlatformsFragment.newInstance(),
            "pick_platforms_fragment"
        )
        
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    
    internal fun navToEasyOpening() {
        // An existing easy opening is edited; otherwise the add screen opens.
        if (easyOpeningSpecialHour != null) easyOpeningFragment(easyOpeningSpecialHour!!)
        else addEasyOpeningFragment()
    }

    
    private fun navToEasyClosing(timeShift: ScheduleTimeInterval?) {
        // An existing easy closing is edited; otherwise the add screen opens with the last open
        // interval, which may be null.
        if (easyClosingSpecialHour != null) easyClosingFragment(easyClosingSpecialHour!!)
        else addEasyClosingFragment(timeShift)
    }

    
    private fun navToConnections() {
        // Uses the parent fragment manager, the same one that holds HomeFragment.
        val fragmentManager = parentFragmentManager
        val transaction = fragmentManager.beginTransaction()
        
        transaction.add(
            R.id.fragment_container_view,
            ActivityConnectionsFragment.newInstance("", ""),
            "activity_connections_fragment"
        )
        
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    
    internal fun navToReviews() {
        // Uses this fragment's child manager, so the transaction and its back-stack entry belong
        // to HomeFragment itself.
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        
        transaction.add(
            R.id.fragment_container_view,
            ReviewsFragment.newInstance(),
            "reviews_manage_fragment"
        )
        
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    
    private fun removeThreads() {
        // Jobs that are null are skipped by the safe calls.
        jobSaveTheme?.cancel()
        jobSaveOrder?.cancel()
    }

    
    /**
     * The request is made only when notifications are disabled and POST_NOTIFICATIONS is not
     * granted; a denial shows the grant_notification_permission toast.
     */
    private fun checkNotificationsAvailability() {
        // check if the app has the rights
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val requestNotificationPermissionLauncher =
                registerForActivityResult(
                    RequestPermission()
                ) { isGranted: Boolean ->
                    if (!isGranted) {
                        showToastMessage(getString(R.string.grant_notification_permission))
                    }
                }
            
            // ask for the rights to send notifications
            requestNotificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    
    private fun getConnectionName(connectionPosition: Int): String {
        // The name comes from appConnectionsNames at the same position as the id in connectionIds,
        // so the two must be kept in the same order. An id that is missing gives -1, and the array
        // access then throws.
        val names = resources.getStringArray(R.array.appConnectionsNames)
        return names[connectionPosition]
    }

    
    /**
     * Builds six extra platform connections, all DISCONNECTED, with empty credentials and no
     * description.
     */
    private fun addMoreConnections() {
        val linkedin = SocialConnection(
            "connessione_linked_in",
            getConnectionName(connectionsViewModel.connectionIds.indexOf("connessione_linked_in")),
            null,
            ConnectionCredentials(null, null, null, null),
            mutableMapOf(),
            Connection.ConnectionStatus.DISCONNECTED,
            null
        )
        
        val snapchat = SocialConnection(
            "connessione_snapchat",
            getConnectionName(connectionsViewModel.connectionIds.indexOf("connessione_snapchat")),
            null,
            ConnectionCredentials(null, null, null, null),
            mutableMapOf(),
            Connection.ConnectionStatus.DISCONNECTED,
            null
        )
        
        // pinterest connection
        val pinterest = SocialConnection(
            "connessione_pinterest",
            getConnectionName(connectionsViewModel.connectionIds.indexOf("connessione_pinterest")),
            null,
            ConnectionCredentials(null, null, null, null),
            mutableMapOf(),
            Connection.ConnectionStatus.DISCONNECTED,
            null
        )
        
        // reddit connection
        val reddit = SocialConnection(
            "connessione_reddit",
            getConnectionName(connectionsViewModel.connectionIds.indexOf("connessione_reddit")),
            null,
            ConnectionCredentials(null, null, null, null),
            mutableMapOf(),
            Connection.ConnectionStatus.DISCONNECTED,
            null
        )
        
        // tumblr connection
        val tumblr = SocialConnection(
            "connessione_tumblr",
            getConnectionName(connectionsViewModel.connectionIds.indexOf("connessione_tumblr")),
            null,
            ConnectionCredentials(null, null, null, null),
            mutableMapOf(),
            Connection.ConnectionStatus.DISCONNECTED,
            null
        )
        
        // x connection
        val x = SocialConnection(
            "connessione_x",
            getConnectionName(connectionsViewModel.connectionIds.indexOf("connessione_x")),
            null,
            ConnectionCredentials(null, null, null, null),
            mutableMapOf(),
            Connection.ConnectionStatus.DISCONNECTED,
            null
        )
        
        // save the connections
        connectionsViewModel.addConnection(linkedin)
        // They are added in this order: LinkedIn, Snapchat, Pinterest, Tumblr, Reddit, X. Reddit
        // and Tumblr are added in the reverse of the order they are built.
        connectionsViewModel.addConnection(snapchat)
        connectionsViewModel.addConnection(pinterest)
        connectionsViewModel.addConnection(tumblr)
        connectionsViewModel.addConnection(reddit)
        connectionsViewModel.addConnection(x)
    }

    
    private fun fetchUserActivities() {
        // Runs on the main dispatcher in lifecycleScope, so the sync is cancelled if the fragment
        // is destroyed first.
        lifecycleScope.launch(context = Dispatchers.Main) {
            // call the fetch
            activitiesViewModel.syncActivities(appAccessToken)
        }
    }

    
    internal fun navToWebsiteServices() {
        // Also added through the child manager, like navToReviews.
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        
        transaction.add(
            R.id.fragment_container_view,
            WebsiteFragment.newInstance(),
            "website_services_fragment"
        )
        
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Throws until disableEmergencyTelephone has inflated the sheet.
     */
    private val dialogEmergencyTelephoneDisableBinding get() = _dialogEmergencyTelephoneDisableBinding!!

    /**
     * Throws until showChatSupportDialog has inflated the sheet.
     */
    private val dialogChatSupportBinding get() = _dialogChatSupportBinding!!

    /**
     * Accessors let code outside this class read and replace the easy special hours.
     */
    fun getEasyOpeningSpecialHour(): SpecialHour? {return easyOpeningSpecialHour}

    fun setEasyOpeningSpecialHour(easyOpeningSpecialHour: SpecialHour?) { this.easyOpeningSpecialHour= easyOpeningSpecialHour }

    fun getEasyClosingSpecialHour(): SpecialHour? {return easyClosingSpecialHour}

    fun setEasyClosingSpecialHour(easyClosingSpecialHour: SpecialHour?) { this.easyClosingSpecialHour= easyClosingSpecialHour }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every preference read in this fragment uses this file, opened in private mode.
        sharedPreferences = requireActivity().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
        appAccessToken = sharedPreferences.getString("access_token", "") ?: ""
        activityType = sharedPreferences.getString("ACTIVITY_TYPE", "") ?: ""
        // Moves an ACTIVITY_ID stored as text to an int. "42" is parsed and rewritten as 42; when
        // the key is absent the default "0" writes 0. When the key already holds an int, getString
        // throws ClassCastException, the catch prints it, and finally reads the int back.
        try {
            // Se l'ID è salvato come stringa, lo converte e lo salva come intero
            val activityIdString: String? = sharedPreferences.getString("ACTIVITY_ID", "0")
            activityId = activityIdString?.toInt() ?: 0
            sharedPreferences.edit().putInt("ACTIVITY_ID", activityId).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            activityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
        }
        activityName = sharedPreferences.getString("ACTIVITY_NAME", null)
        activityAddress = sharedPreferences.getString("ACTIVITY_ADDRESS", null)
        activityUUID = sharedPreferences.getString("ACTIVITY_UUID", null)

        // Runs once per preference file: the flag written at the end stops it from running again.
        // The Google email is set as an analytics user property when a context exists, and sent in
        // a non-fatal Crashlytics report.
        if(!sharedPreferences.getBoolean("login_credentials_reported", false)) {

            val emailGoogle = sharedPreferences.getString("google_email", "") ?: ""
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
        // Prepares the bottom bar with the activity's fragment manager before onViewCreated binds
        // its items.
        activity?.let {BottomNavigationBarItems.initialize(it, it.supportFragmentManager)}
        bottomNavigationBarVisibilityViewModel.setBottomNavigationBarVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers the insets listener first, so the bottom placeholder gets its margin before
        // the content is laid out.
        handleWindowInsetsListener(binding.root)

        val timeMsForDialogs = System.currentTimeMillis()

        // Each ViewStub can be inflated only once per view. After inflation, setting visibility on
        // the stub is applied to the inflated view, which the loading observers rely on.
        activityNameShimmer = binding.shimmerActivityName.inflate() as ShimmerFrameLayout
        addressShimmer = binding.shimmerAddress.inflate() as ShimmerFrameLayout
        telephoneShimmer = binding.shimmerTelephoneNumber.inflate() as ShimmerFrameLayout

        // Selects the home item of the bottom bar, then binds items 0, 1 and 2 to home, support
        // and the activities sheet.
        BottomNavigationBarItems.selectItem(requireContext(), 0)
        setNavigationItemBar0()
        setNavigationItemBar1()
        setNavigationItemBar3()

        binding.nestedScrollView.isVerticalFadingEdgeEnabled = true
        binding.nestedScrollView.setFadingEdgeLength(
            resources.getDimension(com.intuit.sdp.R.dimen._12sdp).toInt()
        )

        // Four columns; the snap code relies on this when it takes child r * 4 as the first item
        // of row r.
        binding.homeNavItemsList.layoutManager = GridLayoutManager(requireContext(), 4)

        val standardItems = homeButtonsViewModel.homeButtons
        // Starts with a copy of the view model's list, or an empty list when it is null, until the
        // observer below splits off item 0.
        binding.homeNavItemsList.adapter = HomeNavItemsAdapter(standardItems?.toMutableList() ?: ArrayList())

        binding.homeNavItemsList.addItemDecoration(HomeButtonDecoration())
        (binding.homeNavItemsList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        // Each button change rebuilds the grid: item 0 goes to the header through setItem0 and the
        // rest to a new adapter. This is where grid positions become one less than the list index.
        homeButtonsViewModel.observeButtonsChange(viewLifecycleOwner) { newList ->

            binding.homeNavItemsList.suppressLayout(false)

            val mutableHomeButtons = newList.toMutableList()
            // The new list must not be empty; index 0 is read without a check.
            val item0 = mutableHomeButtons[0]
            setItem0(item0)

            mutableHomeButtons.removeAt(0)
            val newAdapter = HomeNavItemsAdapter(mutableHomeButtons)
            // Passing true removes and recycles the old adapter's views instead of reusing them
            // for the new one.
            binding.homeNavItemsList.swapAdapter(newAdapter, true)

            // Handlers are bound again after every change, so the new buttons get their actions.
            setButtonsFunctionality()

            // Snap setup runs in a main-thread coroutine after the swap, through
            // NavItemsSnapAction.
            lifecycleScope.launch(Dispatchers.Main) {
                timeMsCoroutine(mutableHomeButtons)
            }
        }

        // Both loading flags are raised before the observers register, so the first emission shows
        // the shimmers.
        dashboardTelephoneLoadingViewModel.loadingStatus(true)
        dashboardViewModel.setLoading(true)

        observeActivitiesIndex()
        observeDbActivities()
        observeSpecialShiftIndex()
        observeDashboard()
        observeDashboardLoading()
        observeDashboardTelephoneLoading()
        observeDashboardTimes()
        observeDashboardTimesLoading()
        observeTelephoneEmergencyIndex()
        observeTelephoneEmergencyDelete()
        observeTelephoneEmergencyStore()
        observeTelephones()

        observeFacebookBusinessConnectionStatus()
        observeGoogleBusinessConnectionStatus()
        observeInstagramBusinessConnectionStatus()
        observeTikTokConnectionStatus()
        observeWebsiteConnectionStatus()
        observeWebsiteStatusCheck()

        // The banner reacts only when connections exist and none is still CONNECTING. At 0° it
        // turns the arrow to 180° and opens the status sheet; otherwise it only turns the arrow
        // back.
        binding.viewConnectionStatusStart.setOnClickListener {
            if (connectionsViewModel.connections.isNotEmpty()) {
                if (connectionsViewModel.connections.find { it.connectionStatus == Connection.ConnectionStatus.CONNECTING } == null) {
                    if (binding.connectionsStatusArrow.rotation == 0f) {
                        binding.connectionsStatusArrow.animate().rotation(180f).setDuration(500)
                        showConnectionStatusesDialog()
                    } else {
                        binding.connectionsStatusArrow.animate().rotation(0f).setDuration(500)
                    }
                }
            }
        }

        binding.viewProfile.setOnClickListener {
            profileFragment()
        }

        setLoadingDialog()

        // Pull-to-refresh is disabled; observeWebsiteStatusCheck still clears its refreshing
        // state.
        binding.swipeRefreshLayout.isEnabled = false

        val timeMs = System.currentTimeMillis()

        checkNotificationsAvailability()

        // Requests the activity list; observeActivitiesIndex applies the selection once it
        // arrives.
        activitiesViewModel.fetchActivities(appAccessToken)
    }

    override fun onResume() {
        super.onResume()

        // Dark status-bar icons unless night mode is set.
        insetsController?.isAppearanceLightStatusBars =
            AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES

        // Navigation-bar and window background colours follow the current default mode, so both
        // are correct again after returning from other screens.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            requireActivity().window?.navigationBarColor =
                ContextCompat.getColor(requireContext(), R.color.white)
            requireActivity().window?.setBackgroundDrawableResource(R.color.white_f6)
        } else {
            requireActivity().window?.navigationBarColor =
                ContextCompat.getColor(requireContext(), R.color.grey_40)
            requireActivity().window?.setBackgroundDrawableResource(R.color.black)
        }
        // A transparent status bar lets the header gradient show behind it.
        requireActivity().window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.transparent)

        // Profile name and picture are read again on every resume, so changes made in the profile
        // screen show up.
        setUserProfile()
    }

    override fun onPause() {
        super.onPause()
        // Pending save jobs are cancelled whenever the fragment stops being in the foreground.
        removeThreads()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding reference so the destroyed view can be released; binding throws from
        // here on.
        _binding = null
    }

    private fun handleWindowInsetsListener(view: View) {

        // Keeps the bottom placeholder above the system bars by copying the bottom inset into its
        // margin. The insets are returned unconsumed, so other views still receive them.
        ViewHelper.setWindowInsetsListener(view) { v, windowInsets ->
            WindowInsetsCompat.toWindowInsetsCompat(windowInsets, v)
                .apply {
                    binding.bottomNavigationBarPlaceholder.apply {
                        updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            bottomMargin =
                                getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                        }
                    }
                }
            windowInsets
        }
    }

    /**
     * Draws the first button in the header views instead of the grid. switchButtonVisible,
     * enabled, counterVisible and maxTitleHorizontalMargin are read with !!, so they must be
     * non-null.
     */
    private fun setItem0(homeButton: HomeButton) {
        binding.mainButtonShimmer.apply {
            visibility = View.GONE
            stopShimmer()
        }
        binding.item0Icon.visibility =
            if (homeButton.switchButtonVisible!!) View.INVISIBLE else View.VISIBLE
        binding.viewSwitch.visibility =
            if (homeButton.switchButtonVisible!!) View.VISIBLE else View.INVISIBLE
        binding.switchIconBackground.visibility =
            if (homeButton.switchButtonVisible!!) View.VISIBLE else View.INVISIBLE
        binding.switchIcon.visibility =
            if (homeButton.switchButtonVisible!!) View.VISIBLE else View.INVISIBLE

        // The icon is replaced only when dayModeIcon is non-zero; its tint is then set from
        // iconTint, or cleared when that is null.
        if (homeButton.dayModeIcon != 0) {
            binding.item0Icon.setImageResource(homeButton.dayModeIcon)
            if (homeButton.iconTint != null) {
                binding.item0Icon.drawable.setTintList(homeButton.iconTint!!)
            } else {
                binding.item0Icon.drawable.setTintList(null)
            }
        }

        val item0IconWidth = homeButton.iconWidth
        val item0IconHeight = homeButton.iconHeight

        // The layout params are changed in place and take effect at the next layout pass.
        binding.item0Icon.layoutParams.apply {
            width = item0IconWidth
            height = item0IconHeight
        }

        if (homeButton.elevation != null) {
            binding.item0View.elevation = homeButton.elevation!!.toFloat()
        }

        binding.item0Title.visibility = View.VISIBLE
        binding.item0Title.text = homeButton.title
        binding.item0Indicator.visibility =
            if (homeButton.indicatorVisible) View.VISIBLE else View.INVISIBLE

        binding.item0View.isEnabled = homeButton.enabled!!
        binding.item0DisabledView.visibility =
            if (homeButton.disabledViewVisible) View.VISIBLE else View.INVISIBLE

        binding.item0CounterView.visibility =
            if (homeButton.counterVisible!!) View.VISIBLE else View.INVISIBLE
        binding.item0Counter.visibility =
            if (homeButton.counterVisible!!) View.VISIBLE else View.INVISIBLE

        val layoutParams =
            binding.item0Title.layoutParams as (ConstraintLayout.LayoutParams)
        layoutParams.leftMargin = homeButton.maxTitleHorizontalMargin!!
        layoutParams.rightMargin = homeButton.maxTitleHorizontalMargin!!

        // navTo is read when the header is tapped, not when it is bound, so handlers assigned
        // later by setButtonsFunctionality still apply.
        binding.item0View.setOnClickListener {
            homeButton.navTo.invoke()
        }

        // For the dark-mode toggle the thumb is placed at once (10 ms rotation) to match the
        // current mode: end edge at 0° in night mode, start edge at -180° otherwise.
        if (homeButton.key == "dark_mode_item") {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                val darkModeSwitchSet = ConstraintSet()
                darkModeSwitchSet.clone(binding.innerConstraintLayout)

                darkModeSwitchSet.clear(
                    binding.switchIconBackground.id, ConstraintSet.START
                )
                darkModeSwitchSet.connect(
                    binding.switchIconBackground.id,
                    ConstraintSet.END,
                    binding.viewSwitch.id,
                    ConstraintSet.END,
                    resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)
                )

                binding.switchIcon.animate().rotation(0f).setDuration(10)

                darkModeSwitchSet.applyTo(binding.innerConstraintLayout)

            } else {
                val darkModeSwitchSet = ConstraintSet()
                darkModeSwitchSet.clone(binding.innerConstraintLayout)
                darkModeSwitchSet.clear(
                    binding.switchIconBackground.id, ConstraintSet.END
                )
                darkModeSwitchSet.connect(
                    binding.switchIconBackground.id,
                    ConstraintSet.START,
                    binding.viewSwitch.id,
                    ConstraintSet.START,
                    resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp)
                )

                binding.switchIcon.animate().rotation(-180f).setDuration(10)

                darkModeSwitchSet.applyTo(binding.innerConstraintLayout)
            }
        }
    }

    /**
     * Home button handlers: each builds its action class for this fragment.
     */
    private fun darkModeNavigation(fragment: HomeFragment) = ChangeAppThemeAction(fragment)
    private fun openNowNavigation(fragment: HomeFragment) = NavToEasyOpeningAction(fragment)
    private fun openingHoursNavigation(fragment: HomeFragment) = TimeManagementFragmentAction(fragment)
    private fun settingsNavigation(fragment: HomeFragment) = SettingsFragmentAction(fragment)
    private fun reviewsNavigation(fragment: HomeFragment) = NavToReviewsAction(fragment)
    private fun websiteServicesNavigation(fragment: HomeFragment) = NavToWebsiteServicesAction(fragment)

    /**
     * Module, connection and scroll loaders, run through their action classes and
     * fragment extensions.
     */
    private suspend fun loadActivityModules(fragment: HomeFragment, userModules: List<UserModuleDto>?) =
        ActivityClickButtonsAction(fragment, userModules)()

    /**
     * The overload without a fragment argument is the one observeActivitiesIndex uses;
     * showActivitiesDialog calls the one taking the fragment.
     */
    private suspend fun loadActivityModules(userModules: List<UserModuleDto>?) = ObserveButtonsAction(this, userModules)()

    private suspend fun loadActivityConnections(fragment: HomeFragment) = ActivityClickConnectionsLogoAction(fragment)()

    private suspend fun loadDashboardTelephoneConnections() = ObserveConnectionsLogoAction(this)()

    private suspend fun loadModuleDetails(fragment: HomeFragment, userModules: List<UserModuleEntity>) =
        fragment.createHomeButtons(userModules)

    private suspend fun loadTelephoneStatus(fragment: HomeFragment) = fragment.applyConnectionsLogo()

    private suspend fun timeMsCoroutine(buttons: List<HomeButton>) = NavItemsSnapAction(this, buttons)()

    private fun setButtonsFunctionality() {
        // Binds navTo for each known key. Keys missing from the current list are skipped by the
        // safe calls, and several handlers are action objects built for this fragment.
        homeButtonsViewModel.getButton("dark_mode_item")?.navTo = darkModeNavigation(this)
        homeButtonsViewModel.getButton("apri_adesso")?.navTo = openNowNavigation(this)
        // lastTimeShift is read when the button is pressed, so the latest open interval is used.
        homeButtonsViewModel.getButton("chiudi_adesso")?.navTo = { navToEasyClosing(lastTimeShift) }
        homeButtonsViewModel.getButton("gestione_telefono")?.navTo = { telephoneManagementFragment(false) }
        // The same button toggles: with an emergency number set it opens the disable sheet,
        // otherwise the add sheet.
        homeButtonsViewModel.getButton("telefono_emergenza")?.navTo = {
            if (isEmergencyTelephoneEnabled) disableEmergencyTelephone() else addEmergencyTelephone()
        }
        homeButtonsViewModel.getButton("gestione_orari")?.navTo = openingHoursNavigation(this)
        homeButtonsViewModel.getButton("sincro_post_social")?.navTo = {
            // creo una lista di activities da pubblicare a partire dalle attività dell'app
            val publishActivities = connectionsViewModel.createPublishActivities(
                requireContext(),
                appActivities,
                activityId
            )
            // mi baso su connectionsViewModel.connections per controllare se ho almeno una connessione attiva
            val atLeastOneActiveConnection = connectionsViewModel.connections.firstOrNull {
                    conn ->
                conn.connectionStatus == Connection.ConnectionStatus.CONNECTED &&
                        connectionsViewModel.socialConnectionIds.contains(conn.id)
            }
            if (atLeastOneActiveConnection != null) {
                // se ho almeno una connessione attiva, navigo alla schermata di pubblicazione social
                publishViewModel.setAvailableActivities(publishActivities)
                // Earlier picks are cleared, then the current activity is preselected; when no
                // publishable entry matches activityId, null is passed.
                publishViewModel.pickedPublishActivities.value?.clear()
                publishViewModel.pickActivity(publishActivities.firstOrNull { pa ->
                    pa.activity.id == activityId
                })
                postOnSocialMedia()
            } else {
                // se non ho connessioni attive, chiamo createSocialConnectionsProgress e avviso l'utente
                connectionsViewModel.createSocialConnectionsProgress()
                warnNoConnections()
            }
        }
        homeButtonsViewModel.getButton("modifica_attivita")?.navTo = {
            activityEditFragment(dashboardViewModel, telephones)
        }
        homeButtonsViewModel.getButton("settings_item")?.navTo = settingsNavigation(this)
        homeButtonsViewModel.getButton("chat_assistance_item")?.navTo = { chatFragment() }
        homeButtonsViewModel.getButton("sicurezza_sito")?.navTo = { webSafetyFragment(
            websiteStatusCheckModelResponse
        ) }
        homeButtonsViewModel.getButton("reservations_item")?.navTo = { reservationsFragment() }
        homeButtonsViewModel.getButton("reservations_team_button")?.navTo = { reservationsTeamFragment() }
        homeButtonsViewModel.getButton("collaboratori")?.navTo = { collaboratorsFragment() }
        homeButtonsViewModel.getButton("reviews_manage")?.navTo = reviewsNavigation(this)
        homeButtonsViewModel.getButton("website_services")?.navTo = websiteServicesNavigation(this)
        // The new button is titled with the count before adding, so 7 buttons give title "7", and
        // the snap layout is computed again with the new size of 8.
        homeButtonsViewModel.getButton("add_new_button")?.navTo = {
            // Dobbiamo creare un nuovo button e aggiungiamolo all'adapter del rv
            binding.homeNavItemsList.suppressLayout(false)
            val newButton = homeButtonsViewModel.createNewButton()
            newButton.title = (binding.homeNavItemsList.adapter as HomeNavItemsAdapter).homeButtons.size.toString()
            (binding.homeNavItemsList.adapter as HomeNavItemsAdapter).addNewButton(newButton)
            handleSnapNestedScrollView((binding.homeNavItemsList.adapter as HomeNavItemsAdapter).homeButtons.size)
            binding.homeNavItemsList.suppressLayout(true)
        }
    }

    private fun observeSpecialShiftIndex() {
        // Both easy hours are cleared first, so a response without flagged entries leaves them
        // null.
        specialShiftIndexViewModel.specialShiftIndexLiveData.observe(viewLifecycleOwner) { specialShiftIndexModelResponse ->
            easyOpeningSpecialHour = null
            easyClosingSpecialHour = null
            // When several entries are flagged with easySpecialHour 1, the last one wins. An easy
            // opening takes precedence when updating the buttons, so with both present the buttons
            // show the opening's type.
            specialShiftIndexModelResponse?.let { ssimr ->
                if (ssimr.openHours.isNotEmpty())
                    for (specialHour in ssimr.openHours)
                        if (specialHour.easySpecialHour == 1)
                            easyOpeningSpecialHour = specialHour

                if (ssimr.closeHours.isNotEmpty())
                    for (specialHour in ssimr.closeHours)
                        if (specialHour.easySpecialHour == 1)
                            easyClosingSpecialHour = specialHour

                if (easyOpeningSpecialHour == null && easyClosingSpecialHour == null)
                    updateEasyHourButtons(null, false)
                else if (easyOpeningSpecialHour != null)
                    updateEasyHourButtons(easyOpeningSpecialHour?.type, false)
                else
                    updateEasyHourButtons(easyClosingSpecialHour?.type, false)
            }
        }
    }

    private fun observeDashboard() {
        // Null responses are ignored; a missing activity or address clears the matching text.
        dashboardViewModel.dashboardLiveData.observe(viewLifecycleOwner) { dashboardResponse ->
            dashboardResponse?.let {
                binding.activityName.text = it.activity?.name
                binding.activityAddress.text= it.activity?.address?.address
            }
        }
    }

    private fun observeDashboardLoading() {
        // While loading, both texts are hidden behind running shimmers; when done the shimmers
        // stop and the texts return.
        dashboardViewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                binding.shimmerActivityName.visibility = View.VISIBLE
                activityNameShimmer.startShimmer()
                binding.activityName.visibility = View.INVISIBLE
                binding.shimmerAddress.visibility = View.VISIBLE
                addressShimmer.startShimmer()
                binding.activityAddress.visibility = View.INVISIBLE
            } else {
                binding.shimmerActivityName.visibility = View.GONE
                activityNameShimmer.stopShimmer()
                binding.activityName.visibility = View.VISIBLE
                binding.shimmerAddress.visibility = View.GONE
                addressShimmer.stopShimmer()
                binding.activityAddress.visibility = View.VISIBLE
            }
        }
    }

    private fun removeDashboardLoadingObserver() {
        dashboardViewModel.isLoading.removeObservers(viewLifecycleOwner)
    }

    private fun observeDashboardTelephoneLoading() {
        // The same swap for the telephone row; its flag is raised by updateActivity and
        // disableEmergencyTelephone and lowered by the telephone and emergency index observers.
        dashboardTelephoneLoadingViewModel.dashboardTelephoneLoading.observe(viewLifecycleOwner) {
            if (it) {
                // Make the component invisible
                binding.shimmerTelephoneNumber.visibility = View.VISIBLE
                telephoneShimmer.startShimmer()
                binding.activityTelephone.visibility = View.INVISIBLE
                binding.iconTelephone.visibility = View.INVISIBLE
            } else {
                // Make the component visible
                binding.shimmerTelephoneNumber.visibility = View.GONE
                telephoneShimmer.stopShimmer()
                binding.activityTelephone.visibility = View.VISIBLE
                binding.iconTelephone.visibility = View.VISIBLE
            }
        }
    }

    private fun observeDashboardTimes() {
        // "open" shows the open times; any other status shows the closed text with openMessage. A
        // null open list leaves the text as it was.
        dashboardTimesViewModel.dashboardTimesLiveData.observe(
            viewLifecycleOwner
        ) { response: DashboardTimesModelResponse? ->
            response?.let { response1 ->
                if (response1.status == "open") {
                    response1.open?.let { openTimes ->
                        setDashboardStatusOpen(
                            openTimes
                        )
                    }
                    response1.open?.let { openTimes ->
                        if (openTimes.isNotEmpty()) {
                            // The last interval becomes the closing shift:
                            // [["09:00","12:00"],["15:00","19:00"]] gives 15:00 to 19:00. Each
                            // interval needs two entries here, because index 1 is read without a
                            // check.
                            lastTimeShift = ScheduleTimeInterval(
                                start = openTimes[openTimes.size - 1][0],
                                end = openTimes[openTimes.size - 1][1]
                            )
                        }
                    }
                } else {
                    response1.open?.let { openTimes ->
                        setDashboardStatusClosed(
                            openTimes,
                            response1.openMessage
                        )
                    }
                }
            }
        }
    }

    private fun observeDashboardTimesLoading() {
        // The times text is hidden with alpha 0 during loading and fades back in over 666 ms.
        dashboardTimesViewModel.isLoading.observe(viewLifecycleOwner) { loading: Boolean ->
            if (loading) {
                binding.dashboardTimes.alpha = 0f
                binding.dashboardTimesShimmer.visibility = View.VISIBLE
                binding.dashboardTimesShimmer.startShimmer()
            } else {
                binding.dashboardTimes.animate()
                    .alpha(1f)
                    .setDuration(666)
                binding.dashboardTimesShimmer.visibility = View.GONE
                binding.dashboardTimesShimmer.stopShimmer()
            }
        }
    }

    private fun observeActivitiesIndex() {
        // Applies the fetched list. It clears connections, selects the saved activity or the first
        // one, persists it, moves it to index 0 and adopts the list as appActivities, then
        // rebuilds connections and statuses and refreshes the dashboard. An empty list leaves
        // everything untouched.
        activitiesViewModel.observeActivities(
            viewLifecycleOwner
        ) { activities: MutableList<ActivityDto> ->
            connectionsViewModel.clearConnections()
            if (activities.isNotEmpty()) {
                // With no saved id the default 0 matches nothing, so the first activity is
                // selected below.
                val savedActivityId = sharedPreferences.getInt("ACTIVITY_ID", 0)

                var selectedActivity: ActivityDto? = null
                for (activityDto in activities) {
                    if (activityDto.id == savedActivityId) {
                        activityDto.selected = 1
                        selectedActivity = activityDto
                    } else {
                        activityDto.selected = 0
                    }
                }

                // The fallback uses the first element and also updates the cached fields from it.
                if (selectedActivity == null) {
                    selectedActivity = activities[0]
                    selectedActivity!!.selected = 1
                    activityId = activities[0].id
                    activityName = activities[0].name
                    activityAddress = activities[0].address?.address
                    activityType = activities[0].activityType?.type ?: ""
                    activityUUID = activities[0].uuid
                } else {
                    activityId = selectedActivity!!.id
                    activityName = selectedActivity.name
                    activityAddress = selectedActivity.address?.address
                    activityType = selectedActivity.activityType?.type ?: ""
                    activityUUID = selectedActivity.uuid
                }

                // Same keys as the sheet's click handler; a null address or type removes that key.
                sharedPreferences.edit {
                    putInt("ACTIVITY_ID", selectedActivity!!.id)
                    putString("ACTIVITY_NAME", selectedActivity!!.name)
                    putString("ACTIVITY_ADDRESS", selectedActivity!!.address?.address)
                    putString("ACTIVITY_TYPE", selectedActivity!!.activityType?.type)
                    putString("ACTIVITY_UUID", selectedActivity!!.uuid)
                }
                activitiesViewModel.setSelectedActivity(selectedActivity!!)

                // After this move appActivities is the same list object with the selection first.
                activities.remove(selectedActivity)
                activities.add(0, selectedActivity!!)
                appActivities = activities
                val permissions = selectedActivity!!.userModules?.permissions
                val modules = selectedActivity!!.userModules?.modules
                // Module loading starts in a coroutine and does not block the connection setup
                // below.
                lifecycleScope.launch { loadActivityModules(modules) }
                // Both permissions and modules must be non-empty to build connections; otherwise
                // homeErrorImage is set for the empty state.
                if (permissions != null && permissions.isNotEmpty() && modules != null && modules.isNotEmpty()) {
                    for (activityModule in modules) {
                        homeErrorImage = null
                        if (activityModule.key != null && connectionsViewModel.connectionIds.contains(
                                activityModule.key
                            )
                        ) {
                            val socialConnection = SocialConnection(
                                id = activityModule.key!!,
                                title = getConnectionName(
                                    connectionsViewModel.connectionIds.indexOf(
                                        activityModule.key
                                    )
                                ),
                                description = activityModule.description,
                                connectionCredentials = ConnectionCredentials(null, null, null, null),
                                platformLogo = LinkedHashMap(),
                                connectionStatus = Connection.ConnectionStatus.CONNECTING,
                                connectionError = null
                            )
                            connectionsViewModel.addConnection(socialConnection)
                        }
                    }

                    // Logo loading runs on the Default dispatcher, in the scope of the
                    // fragment-scoped model.
                    dashboardTelephoneLoadingViewModel.viewModelScope.launch(Dispatchers.Default) {
                        loadDashboardTelephoneConnections()
                    }

                    // Only true counts as connected; null or false sends DISCONNECTED. The status
                    // observers then update the matching connection and appActivities[0].
                    if (selectedActivity!!.isConnectedToGoogle == true) {
                        googleBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.CONNECTED)
                    } else {
                        googleBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.DISCONNECTED)
                    }
                    if (selectedActivity!!.isConnectedToFacebook == true) {
                        facebookBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.CONNECTED)
                    } else {
                        facebookBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.DISCONNECTED)
                    }
                    if (selectedActivity!!.isConnectedToInstagram == true) {
                        instagramBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.CONNECTED)
                    } else {
                        instagramBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.DISCONNECTED)
                    }
                    if (selectedActivity!!.isConnectedToTikTok == true) {
                        tiktokConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.CONNECTED)
                    } else {
                        tiktokConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.DISCONNECTED)
                    }

                    // Identifiers fall back to the plain platform label when no page name is
                    // stored; Instagram and TikTok names go through the instagram_username format.
                    connectionsViewModel.getConnection("connessione_google")
                        ?.connectionCredentials
                        ?.connectedIdentifier =
                            if (selectedActivity!!.googlePageName != null)
                                selectedActivity!!.googlePageName
                            else
                                resources.getString(R.string.google)
                    connectionsViewModel.getConnection("connessione_facebook")
                        ?.connectionCredentials
                        ?.connectedIdentifier =
                            if (selectedActivity!!.facebookPageName != null)
                                selectedActivity!!.facebookPageName
                            else
                                resources.getString(R.string.facebook)
                    connectionsViewModel.getConnection("connessione_instagram")
                        ?.connectionCredentials
                        ?.connectedIdentifier =
                            if (selectedActivity!!.instagramPageName != null)
                                java.lang.String.format(
                                    resources.getString(R.string.instagram_username),
                                    selectedActivity!!.instagramPageName
                                )
                            else
                                resources.getString(R.string.instagram)
                    connectionsViewModel.getConnection("connessione_tiktok")
                        ?.connectionCredentials
                        ?.connectedIdentifier =
                            if (selectedActivity!!.tiktokUsername != null)
                                java.lang.String.format(
                                    resources.getString(R.string.instagram_username),
                                    selectedActivity!!.tiktokUsername
                                )
                            else
                                resources.getString(R.string.tiktok)
                    connectionsViewModel.getConnection("connessione_tiktok")
                        ?.connectionCredentials?.refreshToken =
                        selectedActivity!!.tiktokRefreshToken
                    connectionsViewModel.getConnection("connessione_tiktok")
                        ?.connectionCredentials?.accessToken =
                        selectedActivity!!.tiktokAccessToken
                } else {
                    // The empty-state image uses the day and night bear drawables at _18sdp by
                    // _11sdp.
                    homeErrorImage =
                        HomeErrorImage(
                            imageDayMode = R.drawable.ic_hibernating_bear,
                            imageNightMode = R.drawable.ic_hibernating_bear_night,
                            imageWidth = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp),
                            imageHeight = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
                        )
                }
                // Requests all dashboard data for the selected activity.
                updateActivity()
            }
        }
    }

    private fun observeDbActivities() {
        // Registers an observer whose callback does nothing with the rows.
        activitiesViewModel.observeDbActivities(viewLifecycleOwner) { }
    }

    /** Updates the home screen */
    private fun updateHomeScreen(activities: MutableList<ActivityEntity>) {
        // An empty database list only triggers an API fetch; the rest runs only when stored rows
        // exist.
        if (activities.isEmpty()) {
            // Fetch appActivities from API
            activitiesViewModel.fetchActivities(appAccessToken)
        } else {
            // Clear the current connections
            connectionsViewModel.clearConnections()

            // Update selected activity (the last one matching the saved id)
            val savedActivityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
            // When several rows carry the saved id, the last one is selected.
            var selectedActivity: ActivityEntity? = null
            for (activity in activities) {
                if (activity.id == savedActivityId) {
                    activity.selected = 1
                    selectedActivity = activity
                } else {
                    activity.selected = 0
                }
            }
            // If there is no selected activity, select the first one (and update the sharedPreferences)
            if (selectedActivity == null) {
                selectedActivity = activities[0]
                selectedActivity.selected =  1
                // Persisted without ACTIVITY_ADDRESS; the address is looked up from addressId
                // later.
                val editor = sharedPreferences.edit()
                editor.putInt("ACTIVITY_ID", selectedActivity.id)
                editor.putString("ACTIVITY_NAME", selectedActivity.name)
                editor.putString("ACTIVITY_TYPE", selectedActivity.activityType)
                editor.putString("ACTIVITY_UUID", selectedActivity.uuid)
                editor.apply()
            }

            // Save activity data
            activityId = selectedActivity.id
            activityName = selectedActivity.name
            activityType = selectedActivity.activityType ?: ""
            activityUUID = selectedActivity.uuid

            // Move the selected activity to the top of the list
            activities.remove(selectedActivity)
            activities.add(0, selectedActivity)

            // Get activity address and organize data
            lifecycleScope.launch(Dispatchers.Main) {
                // appActivities is rebuilt from the rows in a main-thread coroutine, with a plan,
                // address and connections lookup for each row.
                appActivities.clear()

                // Get all activity plans, addresses and connections
                for (activity in activities) {
                    // Get activity plan
                    val plan = activitiesViewModel.getActivityPlan(activity.id)
                    // Only the collaborator limit and id of the plan are kept.
                    val collaborators: Plan? = plan?.let {
                        Plan(collaboratorsLimit = it.collaborators, id = it.id)
                    }

                    // Get activity address (only if the activity has one)
                    val activityAddress = activity.addressId?.let { addressId ->
                        activitiesViewModel.getActivityAddress(addressId)?.address
                    }

                    // Get activity connections
                    val activityConnections = activitiesViewModel.getActivityConnections(activity.id)

                    // Fields that the database rows do not hold, such as modules, dashboard and
                    // telephones, are left null in the rebuilt DTO.
                    val updatedActivity = ActivityDto(
                        id = activity.id,
                        uuid = activity.uuid,
                        name = activity.name,
                        address = Address(activityAddress),
                        description = activity.description,
                        imageMap = activity.imageMap,
                        url = activity.url,
                        selected = activity.selected,
                        plan = collaborators,
                        userModules = null,
                        dashboard = null,
                        emergencyTelephone = null,
                        dashboardTimes = null,
                        telephones = null,
                        websiteStatus = null,
                        schedule = null,
                        isConnectedToFacebook = activityConnections?.isConnectedToFacebook,
                        facebookPageName = activityConnections?.facebookPageName,
                        isConnectedToGoogle = activityConnections?.isConnectedToGoogle,
                        googlePageName = activityConnections?.googlePageName,
                        isConnectedToInstagram = activityConnections?.isConnectedToInstagram,
                        instagramPageName = activityConnections?.instagramPageName,
                        isConnectedToTikTok = activityConnections?.isConnectedToTikTok,
                        tiktokUsername = activityConnections?.tiktokUsername,
                        tiktokAccessToken = activityConnections?.tiktokAccessToken,
                        tiktokRefreshToken = activityConnections?.tiktokRefreshToken,
                    )
                    appActivities.add(updatedActivity)

                    // Set the selected activity
                    if (activity.id == selectedActivity.id) {
                        // The selected activity is reported to the view model as soon as its DTO
                        // is built.
                        activitiesViewModel.setSelectedActivity(updatedActivity)
                    }
                }

                // Get activity modules
                val moduleEntities = activitiesViewModel.getActivityModules(selectedActivity.id)
                // Keys of the selected activity's modules; a module without a key is skipped.
                val onlineModules = ArrayList<String>()
                moduleEntities.forEach { moduleEntity ->
                    moduleEntity.key?.let { key ->
                        onlineModules.add(key)
                    }
                }

                // If there are no modules
                if (onlineModules.isEmpty() || moduleEntities.isEmpty()) {
                    // No modules, or none with a key, gives the empty-state image and builds no
                    // connections.
                    homeErrorImage = HomeErrorImage(
                        imageDayMode = R.drawable.ic_hibernating_bear,
                        imageNightMode = R.drawable.ic_hibernating_bear_night,
                        imageWidth = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp),
                        imageHeight = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
                    )
                } else {

                    // Load the modules
                    lifecycleScope.launch {
                        // Module details load in a separate coroutine while the connections are
                        // built here.
                        loadModuleDetails(this@HomeFragment, moduleEntities)
                    }
                    // Get connections (to modules)
                    moduleEntities.forEach { module ->
                        homeErrorImage = null
                        if (module.key != null) {
                            // If required, add the connection to the app
                            if (connectionsViewModel.connectionIds.contains(module.key)) {
                                connectionsViewModel.addConnection(
                                    SocialConnection(
                                        id = module.key,
                                        title = getConnectionName(
                                            connectionPosition = connectionsViewModel.connectionIds.indexOf(
                                                module.key
                                            )
                                        ),
                                        description = module.description,
                                        connectionCredentials = ConnectionCredentials(null, null, null, null),
                                        platformLogo = mutableMapOf(),
                                        connectionStatus = Connection.ConnectionStatus.CONNECTING,
                                        connectionError = null
                                    )
                                )
                            }
                        }
                    }

                    // Load existing credentials
                    dashboardTelephoneLoadingViewModel.viewModelScope.launch(Dispatchers.Default) {
                        // Existing credentials and logos are loaded on the Default dispatcher.
                        loadTelephoneStatus(this@HomeFragment)
                    }

                    // Get activity connections
                    val activityConnections = activitiesViewModel.getActivityConnections(selectedActivity.id)

                    // Connection flags come from the stored connections; a missing record sends
                    // DISCONNECTED to every platform.
                    if (activityConnections?.isConnectedToGoogle == true) {
                        googleBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.CONNECTED)
                    } else {
                        googleBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.DISCONNECTED)
                    }
                    if (activityConnections?.isConnectedToFacebook == true) {
                        facebookBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.CONNECTED)
                    } else {
                        facebookBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.DISCONNECTED)
                    }
                    if (activityConnections?.isConnectedToInstagram == true) {
                        instagramBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.CONNECTED)
                    } else {
                        instagramBusinessConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.DISCONNECTED)
                    }
                    if (activityConnections?.isConnectedToTikTok == true) {
                        tiktokConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.CONNECTED)
                    } else {
                        tiktokConnectionViewModel.setConnectionStatus(Connection.ConnectionStatus.DISCONNECTED)
                    }

                    // Update the identifiers of the existing connections
                    val connectionGoogle: SocialConnection? = connectionsViewModel.getConnection("connessione_google")
                    // Same identifier rules as observeActivitiesIndex, read from the stored
                    // connection record.
                    connectionGoogle?.connectionCredentials?.connectedIdentifier = activityConnections?.googlePageName ?: resources.getString(R.string.google)
                    val connectionFacebook: SocialConnection? = connectionsViewModel.getConnection("connessione_facebook")
                    connectionFacebook?.connectionCredentials?.connectedIdentifier = activityConnections?.facebookPageName ?: resources.getString(R.string.facebook)
                    val connectionInstagram: SocialConnection? = connectionsViewModel.getConnection("connessione_instagram")
                    connectionInstagram?.connectionCredentials?.connectedIdentifier =
                        if (activityConnections?.instagramPageName != null)
                            String.format(resources.getString(R.string.instagram_username), activityConnections.instagramPageName)
                        else resources.getString(R.string.instagram)
                    val connectionTikTok: SocialConnection? = connectionsViewModel.getConnection("connessione_tiktok")
                    connectionTikTok?.connectionCredentials?.connectedIdentifier =
                        if (activityConnections?.tiktokUsername != null)
                            String.format(resources.getString(R.string.instagram_username), activityConnections.tiktokUsername)
                        else resources.getString(R.string.tiktok)
                    connectionTikTok?.connectionCredentials?.refreshToken = activityConnections?.tiktokRefreshToken
                    connectionTikTok?.connectionCredentials?.accessToken = activityConnections?.tiktokAccessToken
                }

                // Update activity name
                binding.activityName.setText(selectedActivity.name)
                // Set the address only if the activity has one
                if (selectedActivity.addressId != null) {
                    // The address is looked up again by addressId; a missing record shows an empty
                    // string.
                    binding.activityAddress.setText(activitiesViewModel.getActivityAddress(selectedActivity.addressId!!)?.address ?: "")
                } else {
                    updateActivity()
                    return@launch
                }
                updateActivity()
            }
        }
    }

    private fun observeTelephoneEmergencyIndex() {
        // An empty or null number means no emergency telephone: the flag is cleared and the normal
        // telephones are requested, whose observer fills the header. Otherwise the header shows
        // the emergency number and the loading shimmer ends here.
        this.telephoneEmergencyViewModel.emergencyTelephoneIndexLiveData.observe(viewLifecycleOwner) { emergencyTelephoneResponse ->
            if (emergencyTelephoneResponse?.emergencyTelephone == null || emergencyTelephoneResponse.emergencyTelephone!!.isEmpty()) {
                this.isEmergencyTelephoneEnabled = false
                this.telephonesViewModel.indexTelephones(
                    authorization = this.appAccessToken,
                    activityType = this.activityType,
                    activityId = this.activityId
                )
            } else {
                this.isEmergencyTelephoneEnabled = true
                // Country code and number are joined without a separator: "+44" and "1234567" give
                // "+441234567", and a null code leaves only the number.
                this.updateDashboardTelephone(
                    isEmergencyNumber = this.isEmergencyTelephoneEnabled,
                    telephone = String.format(
                        "%s%s",
                        emergencyTelephoneResponse.countryCode ?: "",
                        emergencyTelephoneResponse.emergencyTelephone
                    )
                )
                this.dashboardTelephoneLoadingViewModel.loadingStatus(false)
            }
        }
    }

    private fun observeTelephoneEmergencyDelete() {
        // Whatever the outcome, the emergency number is indexed again so the header and the button
        // state follow the server.
        this.telephoneEmergencyViewModel.telephoneEmergencyDeleteLiveData.observe(viewLifecycleOwner) { emergencyTelephoneDeleteResponse ->
            this.telephoneEmergencyViewModel.indexEmergencyTelephone(
                authorization = this.appAccessToken,
                activityType = this.activityType,
                activityId = this.activityId
            )

            // Success shows the server's message; otherwise ViewHelper.fetchServerError builds a
            // message, and a null result shows nothing.
            if (emergencyTelephoneDeleteResponse.data != null && emergencyTelephoneDeleteResponse.data!!.status == "success") {
                if (this.toast != null) this.toast?.cancel()
                this.toast = Toast.makeText(
                    requireContext(),
                    emergencyTelephoneDeleteResponse.data!!.message,
                    Toast.LENGTH_SHORT
                )
                this.toast?.show()
            } else {
                val errorMessage = ViewHelper.fetchServerError(
                    resource = emergencyTelephoneDeleteResponse,
                    message = emergencyTelephoneDeleteResponse.data?.message
                )

                if (errorMessage != null) this.showToastMessage(message = errorMessage)
            }
        }
    }

    private fun observeTelephoneEmergencyStore() {
        // The emergency number is indexed again after every store response.
        this.telephoneEmergencyViewModel.emergencyTelephoneStoreLiveData.observe(viewLifecycleOwner) { emergencyTelephoneStoreResponse ->
            this.telephoneEmergencyViewModel.indexEmergencyTelephone(
                authorization = this.appAccessToken,
                activityType = this.activityType,
                activityId = this.activityId
            )

            // A successful save also shows an info notice about the temporary number and refreshes
            // the dashboard data.
            if (emergencyTelephoneStoreResponse.data != null && emergencyTelephoneStoreResponse.data!!.status == "success") {
                if (this.toast != null) this.toast?.cancel()
                this.toast = Toast.makeText(
                    requireContext(),
                    emergencyTelephoneStoreResponse.data!!.message,
                    Toast.LENGTH_SHORT
                )
                this.toast?.show()

                showInfoDialog(
                    icon = null,
                    titleText = resources.getString(R.string.telephone_changed_correctly),
                    hintText = resources.getString(R.string.remember_stop_emergency_telephone),
                    actionTitle = resources.getString(R.string.ok_got_it)
                )

                this.dashboardViewModel.dashboard(
                    authorization = this.appAccessToken,
                    activityType = this.activityType,
                    activityId = this.activityId
                )
            } else {
                val errorMessage = ViewHelper.fetchServerError(
                    resource = emergencyTelephoneStoreResponse,
                    message = emergencyTelephoneStoreResponse.data?.message
                )

                if (errorMessage != null) this.showToastMessage(message = errorMessage)
            }
        }
    }

    private fun observeTelephoneEmergencyLoading() {
        // Shows the shared loading dialog while an emergency request is running and dismisses it
        // afterwards.
        this.telephoneEmergencyViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                this.loadingDialog.show()
            } else {
                this.loadingDialog.dismiss()
            }
        }
    }

    private fun observeTelephones() {
        // The shimmer ends on every response, but the number is replaced only when no emergency
        // number is active, so an emergency number is not overwritten.
        this.telephonesViewModel.telephonesIndexLiveData.observe(viewLifecycleOwner) { telephonesResponse ->
            this.dashboardTelephoneLoadingViewModel.loadingStatus(false)

            if (!this.isEmergencyTelephoneEnabled) {
                // The first telephone with active == 1 is shown; with none, the header shows
                // no_telephone.
                val telephone =
                    telephonesResponse?.telephones?.firstOrNull { it.active != null && it.active == 1 }

                if (telephone != null) {
                    this.updateDashboardTelephone(
                        isEmergencyNumber = this.isEmergencyTelephoneEnabled,
                        telephone = String.format(
                            "%s%s",
                            telephone.countryCode ?: "",
                            telephone.telephoneNumber
                        )
                    )
                } else {
                    this.updateDashboardTelephone(
                        isEmergencyNumber = this.isEmergencyTelephoneEnabled,
                        telephone = null
                    )
                }
            }
        }
    }

    private fun observeWebsiteStatusCheck() {
        // Maps the website status onto the website connection, its error text and the
        // sicurezza_sito button's indicator, and keeps the last response for webSafetyFragment.
        this.websiteStatusCheckViewModel.websiteStatusCheckLivedata.observe(viewLifecycleOwner) { websiteStatusCheckResponse ->
            this.binding.swipeRefreshLayout.isRefreshing = false

            val websiteSecurityButton: HomeButton? = this.homeButtonsViewModel.getButton("sicurezza_sito")

            val indexOfButton: Int? = this.homeButtonsViewModel.homeButtons?.indexOf(websiteSecurityButton)

            // A null response marks the site disconnected, clears its error and forgets the stored
            // response, leaving the button as it was.
            if (websiteStatusCheckResponse == null) {
                this.websiteConnectionStatusViewModel.isConnected(status = false)
                this.connectionsViewModel.getConnection("sicurezza_sito")?.connectionError = null

                this.websiteStatusCheckModelResponse = null
                return@observe
            }

            // A response without a URL means no website is configured: same reset as above, and
            // the button's indicator is also hidden.
            if (websiteStatusCheckResponse.url == null) {
                // No website configured
                this.websiteConnectionStatusViewModel.isConnected(status = false)
                this.connectionsViewModel.getConnection("sicurezza_sito")?.connectionError = null

                this.websiteStatusCheckModelResponse = null
                if (websiteSecurityButton != null) {
                    websiteSecurityButton.indicatorVisible = false

                    if (indexOfButton != null) {
                        if (indexOfButton > 0) {
                            (this.binding.homeNavItemsList.adapter as HomeNavItemsAdapter)
                                .notifyItemChanged(indexOfButton - 1) //Per via del bottone speciale
                        } else if (indexOfButton == 0) {
                            this.setItem0(homeButton = websiteSecurityButton)
                        }
                    }
                }
                return@observe
            }

            // Stored before the status switch, so the safety screen receives it even for statuses
            // handled by no branch.
            this.websiteStatusCheckModelResponse = websiteStatusCheckResponse

            // Only OFFLINE, ONLINE and HACKED change the connection and the button; any other
            // status changes neither.
            when (websiteStatusCheckResponse.status) {
                "OFFLINE" -> {
                    this.websiteConnectionStatusViewModel.isConnected(status = false)
                    this.connectionsViewModel.getConnection("sicurezza_sito")?.connectionError =
                        ConnectionError(
                            description = this.resources.getString(R.string.website_offline)
                        )
                    if (websiteSecurityButton != null) {
                        websiteSecurityButton.indicatorVisible = true

                        if (indexOfButton != null) {
                            if (indexOfButton > 0) {
                                (this.binding.homeNavItemsList.adapter as HomeNavItemsAdapter)
                                    .notifyItemChanged(indexOfButton - 1) //Per via del bottone speciale
                            } else if (indexOfButton == 0) {
                                this.setItem0(homeButton = websiteSecurityButton)
                            }
                        }
                    }
                }

                "ONLINE" -> {
                    this.websiteConnectionStatusViewModel.isConnected(status = true)
                    this.connectionsViewModel.getConnection("sicurezza_sito")?.connectionError = null

                    if (websiteSecurityButton != null) {
                        websiteSecurityButton.indicatorVisible = false

                        if (indexOfButton != null) {
                            if (indexOfButton > 0) {
                                (this.binding.homeNavItemsList.adapter as HomeNavItemsAdapter)
                                    .notifyItemChanged(indexOfButton - 1) //Per via del bottone speciale
                            } else if (indexOfButton == 0) {
                                this.setItem0(homeButton = websiteSecurityButton)
                            }
                        }
                    }
                }

                "HACKED" -> {
                    this.websiteConnectionStatusViewModel.isConnected(status = false)
                    this.connectionsViewModel.getConnection("sicurezza_sito")?.connectionError =
                        ConnectionError(
                            description = this.resources.getString(R.string.error_hacking)
                        )
                    if (websiteSecurityButton != null) {
                        websiteSecurityButton.indicatorVisible = true

                        if (indexOfButton != null) {
                            if (indexOfButton > 0) {
                                (this.binding.homeNavItemsList.adapter as HomeNavItemsAdapter)
                                    .notifyItemChanged(indexOfButton - 1) //Per via del bottone speciale
                            } else if (indexOfButton == 0) {
                                this.setItem0(homeButton = websiteSecurityButton)
                            }
                        }
                    }
                }

            }
        }
    }

    private fun observeGoogleBusinessConnectionStatus() {
        // Copies the Google status into its connection and into the selected activity at index 0.
        // Connected stores the identifier or the plain label; disconnected clears the name. The
        // banner is rebuilt only when no connection is still CONNECTING.
        googleBusinessConnectionViewModel.connectionStatus.observe(viewLifecycleOwner) { status ->
            val dbConnectionToUpdate = connectionsViewModel.getConnection("connessione_google")
            dbConnectionToUpdate?.apply {
                connectionStatus = status
            }

            if (status == ConnectionStatus.CONNECTED) {
                if (appActivities.isNotEmpty()) {
                    appActivities[0].isConnectedToGoogle = true
                    appActivities[0].googlePageName = dbConnectionToUpdate?.connectionCredentials?.connectedIdentifier
                        ?: requireContext().resources.getString(
                            R.string.google
                        )
                }
            }

            if (status == ConnectionStatus.DISCONNECTED) {
                if (appActivities.isNotEmpty()) {
                    appActivities[0].isConnectedToGoogle = false
                    appActivities[0].googlePageName = null
                }
            }

            // This gate means the banner changes once, after the last connection leaves
            // CONNECTING, instead of once per platform during loading.
            val connectingConnection = connectionsViewModel.connections.firstOrNull {
                it.connectionStatus == ConnectionStatus.CONNECTING
            }

            if (connectingConnection == null) {
                connectionsViewModel.createConnectionsUiStatus()
                showConnectionsStatus(connectionsViewModel.connectionStatuses)
            }
        }
    }

    private fun observeFacebookBusinessConnectionStatus() {
        // Same flow as the Google observer, for the Facebook connection and its page name.
        facebookBusinessConnectionViewModel.connectionStatus.observe(viewLifecycleOwner) { status ->

            val dbConnectionToUpdate = connectionsViewModel.getConnection("connessione_facebook")
            dbConnectionToUpdate?.apply {
                connectionStatus = status
            }

            if (status == ConnectionStatus.CONNECTED) {
                if (appActivities.isNotEmpty()) {
                    appActivities[0].isConnectedToFacebook = true
                    appActivities[0].facebookPageName = dbConnectionToUpdate?.connectionCredentials?.connectedIdentifier
                        ?: requireContext().resources.getString(
                            R.string.facebook
                        )
                }
            }

            if (status == ConnectionStatus.DISCONNECTED) {
                if (appActivities.isNotEmpty()) {
                    appActivities[0].isConnectedToFacebook = false
                    appActivities[0].facebookPageName = null
                }
            }

            val connectingConnection = connectionsViewModel.connections.firstOrNull {
                it.connectionStatus == ConnectionStatus.CONNECTING
            }

            if (connectingConnection == null) {
                connectionsViewModel.createConnectionsUiStatus()
                showConnectionsStatus(connectionsViewModel.connectionStatuses)
            }
        }
    }

    private fun observeInstagramBusinessConnectionStatus() {
        // Same flow as the Google observer, but the stored Instagram name is taken from an
        // identifier that may carry an "@" prefix.
        instagramBusinessConnectionViewModel.connectionStatus.observe(viewLifecycleOwner) { status ->

            val dbConnectionToUpdate = connectionsViewModel.getConnection("connessione_instagram")
            dbConnectionToUpdate?.apply {
                connectionStatus = status
            }

            if (status == ConnectionStatus.CONNECTED) {
                if (appActivities.isNotEmpty()) {
                    appActivities[0].isConnectedToInstagram = true
                    // Splitting on "@" strips the prefix: "@shop" gives ["", "shop"] and keeps
                    // "shop"; "shop" gives ["shop"]; with more parts, "a@b@c" keeps "a".
                    val identifierWithSuffix = dbConnectionToUpdate
                        ?.connectionCredentials?.connectedIdentifier
                        ?.split("@")
                    appActivities[0].instagramPageName = when {
                        (identifierWithSuffix == null) -> null
                        (identifierWithSuffix.isEmpty()) -> ""
                        (identifierWithSuffix.size == 2) -> identifierWithSuffix[1]
                        else -> identifierWithSuffix[0]
                    }

                }
            }

            if (status == ConnectionStatus.DISCONNECTED) {
                if (appActivities.isNotEmpty()) {
                    appActivities[0].isConnectedToInstagram = false
                    appActivities[0].instagramPageName = null
                }
            }

            val connectingConnection = connectionsViewModel.connections.firstOrNull {
                it.connectionStatus == ConnectionStatus.CONNECTING
            }

            if (connectingConnection == null) {
                connectionsViewModel.createConnectionsUiStatus()
                showConnectionsStatus(connectionsViewModel.connectionStatuses)
            }
        }
    }

    private fun observeTikTokConnectionStatus() {

        // Same flow as the Instagram observer; TikTok also copies the refresh and access tokens on
        // connect and clears all four fields on disconnect.
        tiktokConnectionViewModel.connectionStatus.observe(viewLifecycleOwner) { status ->
            val dbConnectionToUpdate = connectionsViewModel.getConnection("connessione_tiktok")
            dbConnectionToUpdate?.apply {
                connectionStatus = status
            }

            if (status == ConnectionStatus.CONNECTED) {
                if (appActivities.isNotEmpty()) {
                    val identifierWithSuffix = dbConnectionToUpdate
                        ?.connectionCredentials?.connectedIdentifier
                        ?.split("@")
                    appActivities[0].isConnectedToTikTok = true
                    appActivities[0].tiktokUsername = when {
                        (identifierWithSuffix == null) -> null
                        (identifierWithSuffix.isEmpty()) -> ""
                        (identifierWithSuffix.size == 2) -> identifierWithSuffix[1]
                        else -> identifierWithSuffix[0]
                    }
                    appActivities[0].tiktokRefreshToken = dbConnectionToUpdate?.connectionCredentials?.refreshToken
                    appActivities[0].tiktokAccessToken = dbConnectionToUpdate?.connectionCredentials?.accessToken
                }
            }

            if (status == ConnectionStatus.DISCONNECTED) {
                if (appActivities.isNotEmpty()) {
                    appActivities[0].isConnectedToTikTok = false
                    appActivities[0].tiktokUsername = null
                    appActivities[0].tiktokRefreshToken = null
                    appActivities[0].tiktokAccessToken = null
                }
            }

            val connectingConnection = connectionsViewModel.connections.firstOrNull {
                it.connectionStatus == ConnectionStatus.CONNECTING
            }

            if (connectingConnection == null) {
                connectionsViewModel.createConnectionsUiStatus()
                showConnectionsStatus(connectionsViewModel.connectionStatuses)
            }
        }

    }

    private fun observeWebsiteConnectionStatus() {
        // The website connection only takes the status and then applies the same CONNECTING gate
        // before rebuilding the banner.
        websiteConnectionStatusViewModel.connectionStatus.observe(viewLifecycleOwner) { status ->
            val dbConnectionToUpdate = connectionsViewModel.getConnection("sicurezza_sito")
            dbConnectionToUpdate?.apply {
                connectionStatus = status
            }

            val connectingConnection = connectionsViewModel.connections.firstOrNull {
                it.connectionStatus == ConnectionStatus.CONNECTING
            }

            if (connectingConnection == null) {
                connectionsViewModel.createConnectionsUiStatus()
                showConnectionsStatus(connectionsViewModel.connectionStatuses)
            }
        }
    }

    // Item 0 is bound through setItem0; the others sit in the list adapter one position lower.
    private fun updateEasyHourButtons(specialHourType: String?, configChanges: Boolean) {
        // Both buttons may be absent; their list index decides between the grid (index - 1) and
        // setItem0.
        val apriButton = homeButtonsViewModel.getButton("apri_adesso")
        val apriIndex = homeButtonsViewModel.homeButtons?.indexOf(apriButton)

        val chiudiButton = homeButtonsViewModel.getButton("chiudi_adesso")
        val chiudiIndex = homeButtonsViewModel.homeButtons?.indexOf(chiudiButton)

        // "open" highlights apri_adesso (indicator on, _4sdp elevation, enabled unless
        // configChanges) and greys out chiudi_adesso. "close" does the mirror image. null resets
        // both to enabled at _4sdp with no indicator or overlay. Any other type changes nothing.
        when (specialHourType) {
            "open" -> {
                apriButton?.indicatorVisible = true
                apriButton?.disabledViewVisible = false
                apriButton?.enabled = !configChanges
                apriButton?.elevation = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat()
                apriButton?.let {
                    if (apriIndex != null && apriIndex > 0) {
                        (binding.homeNavItemsList.adapter as HomeNavItemsAdapter).notifyItemChanged(apriIndex - 1)
                    } else if (apriIndex != null && apriIndex == 0) {
                        setItem0(it)
                    }
                }

                chiudiButton?.disabledViewVisible = true
                chiudiButton?.indicatorVisible = false
                chiudiButton?.elevation = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp).toFloat()
                chiudiButton?.enabled = false
                chiudiButton?.let {
                    if (chiudiIndex != null && chiudiIndex > 0) {
                        (binding.homeNavItemsList.adapter as HomeNavItemsAdapter).notifyItemChanged(chiudiIndex - 1)
                    } else if (chiudiIndex != null && chiudiIndex == 0) {
                        setItem0(it)
                    }
                }
            }
            "close" -> {
                apriButton?.indicatorVisible = false
                apriButton?.disabledViewVisible = true
                apriButton?.enabled = false
                apriButton?.elevation = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._1sdp).toFloat()
                apriButton?.let {
                    if (apriIndex != null && apriIndex > 0) {
                        (binding.homeNavItemsList.adapter as HomeNavItemsAdapter).notifyItemChanged(apriIndex - 1)
                    } else if (apriIndex != null && apriIndex == 0) {
                        setItem0(it)
                    }
                }

                chiudiButton?.disabledViewVisible = false
                chiudiButton?.indicatorVisible = true
                chiudiButton?.elevation = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat()
                chiudiButton?.enabled = !configChanges
                chiudiButton?.let {
                    if (chiudiIndex != null && chiudiIndex > 0) {
                        (binding.homeNavItemsList.adapter as HomeNavItemsAdapter).notifyItemChanged(chiudiIndex - 1)
                    } else if (chiudiIndex != null && chiudiIndex == 0) {
                        setItem0(it)
                    }
                }
            }
            null -> {
                apriButton?.indicatorVisible = false
                apriButton?.disabledViewVisible = false
                apriButton?.elevation = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat()
                apriButton?.enabled = !configChanges
                apriButton?.let {
                    if (apriIndex != null && apriIndex > 0) {
                        (binding.homeNavItemsList.adapter as HomeNavItemsAdapter).notifyItemChanged(apriIndex - 1)
                    } else if (apriIndex != null && apriIndex == 0) {
                        setItem0(it)
                    }
                }

                chiudiButton?.indicatorVisible = false
                chiudiButton?.disabledViewVisible = false
                chiudiButton?.elevation = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat()
                chiudiButton?.enabled = !configChanges
                chiudiButton?.let {
                    if (chiudiIndex != null && chiudiIndex > 0) {
                        (binding.homeNavItemsList.adapter as HomeNavItemsAdapter).notifyItemChanged(chiudiIndex - 1)
                    } else if (chiudiIndex != null && chiudiIndex == 0) {
                        setItem0(it)
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateActivity() {
        // The telephone shimmer starts first; the telephone or emergency index observers end it.
        dashboardTelephoneLoadingViewModel.loadingStatus(true)
        dashboardViewModel.dashboard(appAccessToken, activityType, activityId)
        specialShiftIndexViewModel.indexSpecialShift(appAccessToken, activityType, activityId)
        dashboardTimesViewModel.dashboardTimes(appAccessToken, activityId)
        websiteStatusCheckViewModel.checkWebsiteStatus(appAccessToken, activityType, activityId)
        // With an emergency button present, the emergency number is indexed first, and its
        // observer falls back to the normal telephones when none is set; without the button, the
        // telephones are requested directly.
        if (homeButtonsViewModel.getButton("telefono_emergenza") != null) {
            telephoneEmergencyViewModel.indexEmergencyTelephone(appAccessToken, activityType, activityId)
        } else {
            telephonesViewModel.indexTelephones(appAccessToken, activityType, activityId)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setDashboardStatusClosed(openTimes: List<List<String>>, openMessage: String?) {
        // With open times the text turns orange and says when the activity reopens; with none it
        // turns red and shows openMessage or close_now alone.
        if (openTimes.isNotEmpty()) {
            binding.dashboardTimes.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange_ffaa))
            binding.tempDashboardTimes.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange_ffaa))

            var startMorning = ""
            var endMorning = ""
            var startAfternoon = ""
            var endAfternoon = ""

            if (openTimes.isNotEmpty()) {
                // Only one or two intervals of one or two entries each are read; any other shape
                // leaves startMorning empty, and the text keeps its previous value.
                when (openTimes.size) {
                    1 -> {
                        when (openTimes[0].size) {
                            1 -> {
                                startMorning = openTimes[0][0]
                            }
                            2 -> {
                                startMorning = openTimes[0][0]
                                endMorning = openTimes[0][1]
                            }
                            else -> { }
                        }
                    }

                    2 -> {
                        when (openTimes[0].size) {
                            1 -> {
                                startMorning = openTimes[0][0]
                                endMorning = ""
                            }
                            2 -> {
                                startMorning = openTimes[0][0]
                                endMorning = openTimes[0][1]
                            }
                            else -> { }
                        }
                        when (openTimes[1].size) {
                            1 -> {
                                startAfternoon = openTimes[1][0]
                                endAfternoon = ""
                            }
                            2 -> {
                                startAfternoon = openTimes[1][0]
                                endAfternoon = openTimes[1][1]
                            }
                            else -> { }
                        }
                    }

                    else -> { }
                }
            }

            // Every branch produces the same text, openMessage or close_now followed by the
            // reopening time built from startMorning; the branches differ only in which parts must
            // be present.
            if (startMorning.isNotEmpty() && endMorning.isNotEmpty() && startAfternoon.isNotEmpty() && endAfternoon.isNotEmpty()) {
                binding.dashboardTimes.text = openMessage
                    ?: String.format("%1s, %2s",
                    resources.getString(R.string.close_now),
                    formatDashboardClosedTime(startMorning)
                )
                binding.tempDashboardTimes.text = openMessage
                    ?: String.format("%1s, %2s",
                    resources.getString(R.string.close_now),
                    formatDashboardClosedTime(startMorning)
                )
            } else {
                if (startMorning.isNotEmpty() && endMorning.isNotEmpty()) {
                    binding.dashboardTimes.text = openMessage
                        ?: String.format("%1s, %2s",
                        resources.getString(R.string.close_now),
                        formatDashboardClosedTime(startMorning)
                    )
                    binding.tempDashboardTimes.text = openMessage
                        ?: String.format("%1s, %2s",
                        resources.getString(R.string.close_now),
                        formatDashboardClosedTime(startMorning)
                    )
                } else {
                    if (startMorning.isNotEmpty()) {
                        binding.dashboardTimes.text = openMessage
                            ?: String.format("%1s, %2s",
                            resources.getString(R.string.close_now),
                            formatDashboardClosedTime(startMorning)
                        )
                        binding.tempDashboardTimes.text = openMessage
                            ?: String.format("%1s, %2s",
                            resources.getString(R.string.close_now),
                            formatDashboardClosedTime(startMorning)
                        )
                    }
                }
            }
        } else {
            binding.dashboardTimes.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_ff3b))
            binding.tempDashboardTimes.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_ff3b))
            binding.dashboardTimes.text = openMessage
                ?: String.format("%1s",
                resources.getString(R.string.close_now)
            )
            binding.tempDashboardTimes.text = openMessage
                ?: String.format("%1s",
                resources.getString(R.string.close_now)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setDashboardStatusOpen(openTimes: List<List<String>>) {
        // An empty list changes neither colour nor text; callers pass the open list only for the
        // "open" status.
        if (openTimes.isNotEmpty()) {
            binding.dashboardTimes.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_40b4))
            binding.tempDashboardTimes.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_40b4))

            var startMorning = ""
            var endMorning = ""
            var startAfternoon = ""
            var endAfternoon = ""

            if (openTimes.isNotEmpty()) {
                when (openTimes.size) {
                    1 -> {
                        when (openTimes[0].size) {
                            1 -> {
                                startMorning = openTimes[0][0]
                            }
                            2 -> {
                                startMorning = openTimes[0][0]
                                endMorning = openTimes[0][1]
                            }
                            else -> { }
                        }
                    }

                    2 -> {
                        when (openTimes[0].size) {
                            1 -> {
                                startMorning = openTimes[0][0]
                                endMorning = ""
                            }
                            2 -> {
                                startMorning = openTimes[0][0]
                                endMorning = openTimes[0][1]
                            }
                            else -> { }
                        }
                        when (openTimes[1].size) {
                            1 -> {
                                startAfternoon = openTimes[1][0]
                                endAfternoon = ""
                            }
                            2 -> {
                                startAfternoon = openTimes[1][0]
                                endAfternoon = openTimes[1][1]
                            }
                            else -> { }
                        }
                    }

                    else -> { }
                }
            }

            // With two full intervals the text lists both as they arrive, e.g. open_now + " 09:00
            // - 12:00, 15:00 - 19:00", without formatDashboardTime.
            if (startMorning.isNotEmpty() && endMorning.isNotEmpty() && startAfternoon.isNotEmpty() && endAfternoon.isNotEmpty()) {
                binding.dashboardTimes.text = String.format("%1s %2s - %3s, %4s - %5s",
                    resources.getString(R.string.open_now),
                    startMorning,
                    endMorning,
                    startAfternoon,
                    endAfternoon
                )
                binding.tempDashboardTimes.text = String.format("%1s %2s - %3s, %4s - %5s",
                    resources.getString(R.string.open_now),
                    startMorning,
                    endMorning,
                    startAfternoon,
                    endAfternoon
                )
            } else {
                // With one full interval both ends go through formatDashboardTime, so "a-b 09:00"
                // shows as "09:00". A start without an end sets no text.
                if (startMorning.isNotEmpty() && endMorning.isNotEmpty()) {
                    binding.dashboardTimes.text = String.format("%1s %2s - %3s",
                        resources.getString(R.string.open_now),
                        formatDashboardTime(startMorning),
                        formatDashboardTime(endMorning)
                    )
                    binding.tempDashboardTimes.text = String.format("%1s %2s - %3s",
                        resources.getString(R.string.open_now),
                        formatDashboardTime(startMorning),
                        formatDashboardTime(endMorning)
                    )
                }
            }
        }
    }
}
