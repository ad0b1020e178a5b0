package it.lornero.prontoeasy.ui.view.home.fragments

import android.app.Activity.RESULT_OK
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.connection.ConnectionCredentials
import it.lornero.prontoeasy.data.model.connection.SocialConnection
import it.lornero.prontoeasy.data.model.schedule_index.ScheduleTimeInterval
import it.lornero.prontoeasy.data.model.special_shift_index.SpecialHour
import it.lornero.prontoeasy.ui.view.activity_connections.fragments.ActivityConnectionsFragment
import it.lornero.prontoeasy.ui.view.collaborators.fragments.CollaboratorsFragment
import it.lornero.prontoeasy.ui.view.post_on_social_media.fragments.PickPlatformsFragment
import it.lornero.prontoeasy.ui.view.reservations.fragments.ReservationsListFragment
import it.lornero.prontoeasy.ui.view.reservations_team.fragments.ReservationsTeamFragment
import it.lornero.prontoeasy.ui.view.reviews_management.fragments.ReviewsFragment
import it.lornero.prontoeasy.ui.view.website_services.fragments.WebsiteFragment
import it.lornero.prontoeasy.ui.viewmodel.ActivitiesViewModel
import it.lornero.prontoeasy.ui.viewmodel.ConnectionsViewModel
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : Fragment() {
    private val activitiesViewModel: ActivitiesViewModel by viewModels()
    /**
     * viewModels() scopes the view model to this fragment, so it survives recreation but not final
     * removal.
     */
    internal val connectionsViewModel: ConnectionsViewModel by viewModels()
    
    internal lateinit var appAccessToken: String
    
    /**
     * Non-null while an easy opening flow is pending. This is the value the result launchers read
     * back.
     */
    private var easyOpeningSpecialHour: SpecialHour? = null
    private var easyClosingSpecialHour: SpecialHour? = null
    
    // job
    private var jobSaveTheme: Job? = null
    private var jobSaveOrder: Job? = null
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // remove threads to ensure final removal if left active
        removeThreads()
        
        // check for activities sync on start
        val activityList = activitiesViewModel.getActivities()
        // An empty list falls back to now, so adding 24 hours never lands in the past and no sync
        // starts until at least one activity exists.
        val lastSyncActivityTime =
            if (activityList.isNotEmpty()) activityList.first().postTime else Instant.now()
        // Sync only when the first entry's postTime is more than 86400 seconds (24 × 60 × 60) old.
        // For example, a postTime 25 hours ago plus 24 hours is 1 hour ago, which is before now,
        // so the sync runs.
        if (lastSyncActivityTime.plusSeconds((60 * 60 * 24).toLong()).isBefore(Instant.now())) {
            // appAccessToken is assigned only in this branch, and fetchUserActivities is only
            // reached from here, so the lateinit is always set before syncActivities reads it.
            appAccessToken = HomeFragmentArgs.fromBundle(requireArguments()).appAccessToken
            
            // if activities are not synced, init the sync
            if (savedInstanceState == null) fetchUserActivities()
        }
        
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false)
    }
    
    /**
     * The launcher is registered in a property initializer, so registration happens while the
     * fragment is being constructed, as registerForActivityResult requires.
     */
    private val easyOpeningResultContract =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            when (activityResult.resultCode) {
                RESULT_OK -> {
                    // restart the opening or closing procedure, this time it won't fail
                    val id = easyOpeningSpecialHour!!.uid
                    // The position must be read before removeActivityByUID, because the uid can't
                    // be found once it is removed. indexOfFirst gives -1 when nothing matches.
                    val position = activitiesViewModel.activities.indexOfFirst { it.uid == id }
                    
                    val adapter = binding.homeRecyclerview.adapter
                    adapter!!.notifyItemRemoved(position)
                    activitiesViewModel.removeActivityByUID(id)
                    
                    // add a shadowing space to allow easier editing
                    easyOpeningFragment(easyOpeningSpecialHour!!)
                }
                
                else -> {
                    // just ignore the request, let the user decide
                    val id = easyOpeningSpecialHour!!.uid
                    val position = activitiesViewModel.activities.indexOfFirst { it.uid == id }
                    
                    val adapter = binding.homeRecyclerview.adapter
                    adapter!!.notifyItemRemoved(position)
                    activitiesViewModel.removeActivityByUID(id)
                    // Clearing the special hour makes the next navToEasyOpening call take the
                    // addEasyOpeningFragment path instead of reusing this one.
                    easyOpeningSpecialHour = null
                }
            }
        }
    
    /**
     * Same flow as the opening launcher, but tied to easyClosingSpecialHour.
     */
    private val easyClosingResultContract =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            when (activityResult.resultCode) {
                RESULT_OK -> {
                    // restart the opening or closing procedure, this time it won't fail
                    val id = easyClosingSpecialHour!!.uid
                    val position = activitiesViewModel.activities.indexOfFirst { it.uid == id }
                    
                    val adapter = binding.homeRecyclerview.adapter
                    adapter!!.notifyItemRemoved(position)
                    activitiesViewModel.removeActivityByUID(id)
                    
                    // add a shadowing space to allow easier editing
                    easyClosingFragment(easyClosingSpecialHour!!)
                }
                
                else -> {
                    // just ignore the request, let the user decide
                    val id = easyClosingSpecialHour!!.uid
                    val position = activitiesViewModel.activities.indexOfFirst { it.uid == id }
                    
                    val adapter = binding.homeRecyclerview.adapter
                    adapter!!.notifyItemRemoved(position)
                    activitiesViewModel.removeActivityByUID(id)
                    // Clearing the special hour sends the next navToEasyClosing call to
                    // addEasyClosingFragment.
                    easyClosingSpecialHour = null
                }
            }
            
        }
    
    private fun reservationsFragment() {
        // Navigation is ignored while a theme save is still running. Only the reservations screens
        // check this.
        if (jobSaveTheme?.isActive == true) return
        
        // remove threads to ensure final removal
        removeThreads()
        
        // Uses the activity's manager, so the new fragment lands in the activity-level
        // fragment_container_view above this one.
        val fragmentManager = requireActivity().supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        
        // add keeps this fragment underneath, so popping the back stack shows it again without
        // recreating it.
        transaction.add(
            R.id.fragment_container_view,
            ReservationsListFragment.newInstance("", ""),
            "reservations_list_fragment"
        )
        
        transaction.setReorderingAllowed(true)
        // A null name means this entry can only be popped in order, not by name.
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
        // A special hour kept from an earlier RESULT_OK is reused instead of creating a new one.
        if (easyOpeningSpecialHour != null) easyOpeningFragment(easyOpeningSpecialHour!!)
        else addEasyOpeningFragment()
    }
    
    private fun navToEasyClosing(timeShift: ScheduleTimeInterval) {
        if (easyClosingSpecialHour != null) easyClosingFragment(easyClosingSpecialHour!!)
        else addEasyClosingFragment(timeShift)
    }
    
    private fun navToConnections() {
        // parentFragmentManager adds the screen beside this fragment rather than inside it.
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
        // childFragmentManager resolves fragment_container_view inside this fragment's own view,
        // so the screen is nested in Home.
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
    
    /**
     * Safe to call repeatedly. Null jobs are skipped, and cancelling a finished job has no effect.
     */
    private fun removeThreads() {
        jobSaveTheme?.cancel()
        jobSaveOrder?.cancel()
    }
    
    /**
     * The permission is requested only when notifications are off and POST_NOTIFICATIONS is not
     * granted.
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
    
    /**
     * connectionIds and appConnectionsNames must share the same order. An id that is missing gives
     * indexOf -1, which makes the array lookup throw.
     */
    private fun getConnectionName(connectionPosition: Int): String {
        val names = resources.getStringArray(R.array.appConnectionsNames)
        return names[connectionPosition]
    }
    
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
        // Connections are added in this order: tumblr before reddit, unlike the order they are
        // built in.
        connectionsViewModel.addConnection(snapchat)
        connectionsViewModel.addConnection(pinterest)
        connectionsViewModel.addConnection(tumblr)
        connectionsViewModel.addConnection(reddit)
        connectionsViewModel.addConnection(x)
    }
    
    private fun fetchUserActivities() {
        // lifecycleScope cancels the sync if the fragment is destroyed before it finishes.
        lifecycleScope.launch(context = Dispatchers.Main) {
            // call the fetch
            activitiesViewModel.syncActivities(appAccessToken)
        }
    }
    
    internal fun navToWebsiteServices() {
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
    
    companion object {
        /**
         * Lets Java callers use HomeFragment.newInstance() without going through Companion.
         */
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
