package it.lornero.prontoeasy.ui.view.home.fragments

import android.content.SharedPreferences
import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.activities_index.ActivityDto
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.connection.ConnectionCredentials
import it.lornero.prontoeasy.data.model.connection.SocialConnection
import it.lornero.prontoeasy.data.model.dashboard_times.DashboardTimesModelResponse
import it.lornero.prontoeasy.data.model.error.HomeErrorImage
import it.lornero.prontoeasy.data.model.schedule_index.ScheduleTimeInterval
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
@AndroidEntryPoint
class HomeFragment : BaseFragment() {
    /**
     * Must be assigned before the activities list first emits, or the lateinit access throws.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Stays 0 until an activities list with at least one entry arrives.
     */
    internal var activityId: Int = 0
    internal var activityType: String? = null
    private var activityUUID: String? = null
    private var activityName: String? = null
    private var activityAddress: String? = null

    private var appActivities: List<ActivityDto>? = null
    private var lastTimeShift: ScheduleTimeInterval? = null

    private var homeErrorImage: HomeErrorImage? = null

    private fun observeDashboardTimes() {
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
                    // An empty list still updates the open status above but leaves lastTimeShift
                    // unchanged.
                    response1.open?.let { openTimes ->
                        if (openTimes.isNotEmpty()) {
                            // Keeps the last open interval; each entry must hold at least two
                            // items, from and to. Example: [["09:00","12:00"],["15:00","19:00"]]
                            // gives 15:00 to 19:00.
                            lastTimeShift = ScheduleTimeInterval(
                                time_slot_from = openTimes[openTimes.size - 1][0],
                                time_slot_to = openTimes[openTimes.size - 1][1]
                            )
                        }
                    }
                } else {
                    // Any status other than "open" is shown as closed, but only when an open list
                    // is present; with a null list nothing is updated.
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
        dashboardTimesViewModel.isLoading().observe(viewLifecycleOwner) { loading: Boolean ->
            if (loading) {
                // Alpha 0 hides the times but keeps their space in the layout, so the shimmer swap
                // causes no jump.
                binding.dashboardTimes.alpha = 0f
                binding.dashboardTimesShimmer.visibility = View.VISIBLE
                binding.dashboardTimesShimmer.startShimmer()
            } else {
                // Fades the times back in over 666 ms instead of showing them at once.
                binding.dashboardTimes.animate()
                    .alpha(1f)
                    .setDuration(666)
                binding.dashboardTimesShimmer.visibility = View.GONE
                binding.dashboardTimesShimmer.stopShimmer()
            }
        }
    }

    private fun observeActivitiesIndex() {
        activitiesViewModel.observeActivities(
            viewLifecycleOwner
        ) { activities: MutableList<ActivityDto> ->
            connectionsViewModel.clearConnections()
            if (activities.isNotEmpty()) {
                // 0 matches no stored choice, so a first run or a removed activity falls through
                // to the first entry below.
                val savedActivityId = sharedPreferences.getInt("ACTIVITY_ID", 0)

                var selectedActivity: ActivityDto? = null
                // Every entry's selected flag is rewritten, so exactly one ends up at 1 unless ids
                // repeat; with duplicates, the last match is kept as selectedActivity.
                for (activityDto in activities) {
                    if (activityDto.id == savedActivityId) {
                        activityDto.selected = 1
                        selectedActivity = activityDto
                    } else {
                        activityDto.selected = 0
                    }
                }

                // No saved id matched, so the first activity in server order is used. Once
                // persisted below, it wins on the next load.
                if (selectedActivity == null) {
                    selectedActivity = activities[0]
                    selectedActivity!!.selected = 1
                    activityId = activities[0].id
                    activityName = activities[0].name
                    activityAddress = activities[0].address?.address
                    // The field falls back to an empty string, but the preference below stores the
                    // type as it is, which may be null.
                    activityType = activities[0].activityType?.type ?: ""
                    activityUUID = activities[0].uuid
                } else {
                    activityId = selectedActivity!!.id
                    activityName = selectedActivity.name
                    activityAddress = selectedActivity.address?.address
                    activityType = selectedActivity.activityType?.type ?: ""
                    activityUUID = selectedActivity.uuid
                }

                // Persist the choice so the next emission of the list restores the same activity.
                sharedPreferences.edit {
                    putInt("ACTIVITY_ID", selectedActivity!!.id)
                    putString("ACTIVITY_NAME", selectedActivity!!.name)
                    putString("ACTIVITY_ADDRESS", selectedActivity!!.address?.address)
                    putString("ACTIVITY_TYPE", selectedActivity!!.activityType?.type)
                    putString("ACTIVITY_UUID", selectedActivity!!.uuid)
                }
                activitiesViewModel.setSelectedActivity(selectedActivity!!)

                // Moves the selected activity to index 0 in place. appActivities holds this same
                // reordered list, not a copy.
                activities.remove(selectedActivity)
                activities.add(0, selectedActivity!!)
                appActivities = activities
                val permissions = selectedActivity!!.userModules?.permissions
                val modules = selectedActivity!!.userModules?.modules
                // Modules load whether or not permissions exist; only the connection setup below
                // depends on both lists being non-empty.
                lifecycleScope.launch { loadActivityModules(modules) }
                if (permissions != null && permissions.isNotEmpty() && modules != null && modules.isNotEmpty()) {
                    for (activityModule in modules) {
                        // Any module clears the error image, so it stays null once the loop runs.
                        homeErrorImage = null
                        // Only modules whose key is a known connection id become connections; the
                        // position in connectionIds also picks the display name.
                        if (activityModule.key != null && connectionsViewModel.connectionIds.contains(
                                activityModule.key
                            )
                        ) {
                            val socialConnection = SocialConnection(
                                connectionId = activityModule.key!!,
                                connectionName = getConnectionName(
                                    connectionsViewModel.connectionIds.indexOf(
                                        activityModule.key
                                    )
                                ),
                                connectionDescription = activityModule.description,
                                connectionCredentials = ConnectionCredentials(null, null, null, null),
                                linkedBusinesses = LinkedHashMap(),
                                connectionStatus = Connection.ConnectionStatus.CONNECTING,
                                null
                            )
                            // Each connection starts as CONNECTING with empty credentials; the
                            // lookups further down fill in names and TikTok tokens.
                            connectionsViewModel.addConnection(socialConnection)
                        }
                    }

                    // Runs in the view model's scope on a background dispatcher, so it is not tied
                    // to this fragment's view lifecycle.
                    dashboardTelephoneLoadingViewModel.viewModelScope.launch(Dispatchers.Default) {
                        loadDashboardTelephoneConnections()
                    }

                    // A null flag counts as disconnected, the same as false.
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

                    // getConnection returns null for a platform whose module was not added above,
                    // and then the safe-call assignment does nothing.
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
                    // The tokens are copied as given, so a null token on the activity overwrites
                    // any earlier value.
                    connectionsViewModel.getConnection("connessione_tiktok")
                        ?.connectionCredentials?.refreshToken =
                        selectedActivity!!.tiktokRefreshToken
                    connectionsViewModel.getConnection("connessione_tiktok")
                        ?.connectionCredentials?.accessToken =
                        selectedActivity!!.tiktokAccessToken
                } else {
                    // Shown when the selected activity has no permissions or no modules; no
                    // connections are built in that case.
                    homeErrorImage =
                        HomeErrorImage(
                            lightImageRes = R.drawable.ic_hibernating_bear,
                            darkImageRes = R.drawable.ic_hibernating_bear_night,
                            widthRes = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp),
                            heightRes = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
                        )
                }
                // Reached in both branches, but only for a non-empty list. An empty list just
                // leaves the connections cleared.
                updateActivity()
            }
        }
    }

    private fun observeDbActivities() {
        activitiesViewModel.observeDbActivities(viewLifecycleOwner) { }
    }

}
