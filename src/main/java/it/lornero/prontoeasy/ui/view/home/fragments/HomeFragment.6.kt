package it.lornero.prontoeasy.ui.view.home.fragments

import android.content.SharedPreferences
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.activities_index.ActivityDto
import it.lornero.prontoeasy.data.model.activities_index.ActivityEntity
import it.lornero.prontoeasy.data.model.activities_index.Address
import it.lornero.prontoeasy.data.model.activities_index.Plan
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.connection.ConnectionCredentials
import it.lornero.prontoeasy.data.model.connection.SocialConnection
import it.lornero.prontoeasy.data.model.error.HomeErrorImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment  : Hilt_HomeFragment()  {

    // Activities variables
    var activityId: Int = 0
    private var activityName: String? = null
    var activityType: String? = null

    private var activityAddress: String? = null
    private var activityUUID: String? = null

    lateinit var appAccessToken: String
    private lateinit var sharedPreferences: SharedPreferences
    private val appActivities: MutableList<ActivityDto> = ArrayList()

    private var homeErrorImage: HomeErrorImage? = null

    /** Updates the home screen */
    private fun updateHomeScreen(activities: MutableList<ActivityEntity>) {
        if (activities.isEmpty()) {
            // Fetch appActivities from API
            activitiesViewModel.fetchActivities(appAccessToken)
        } else {
            // Clear the current connections
            connectionsViewModel.clearConnections()

            // Update selected activity (the last one matching the saved id)
            val savedActivityId = sharedPreferences.getInt("ACTIVITY_ID", 0)
            var selectedActivity: ActivityEntity? = null
            // No break: if several entries share the saved id, the last one wins, while earlier
            // matches keep selected = 1. If none match (including the default 0 when nothing was
            // saved), every entry ends up with 0.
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
                // This branch is reached only with a non-empty list, so index 0 exists.
                selectedActivity = activities[0]
                selectedActivity.selected =  1
                val editor = sharedPreferences.edit()
                // Persisting the fallback choice means the next refresh finds a match on the saved
                // id instead of falling back again.
                editor.putInt("ACTIVITY_ID", selectedActivity.id)
                editor.putString("ACTIVITY_NAME", selectedActivity.name)
                editor.putString("ACTIVITY_TYPE", selectedActivity.activityType)
                editor.putString("ACTIVITY_UUID", selectedActivity.uuid)
                editor.apply()
            }

            // Save activity data
            activityId = selectedActivity.id
            activityName = selectedActivity.name
            // A null type is held in the field as "", even though the null value itself was
            // written to preferences above.
            activityType = selectedActivity.activityType ?: ""
            activityUUID = selectedActivity.uuid

            // Move the selected activity to the top of the list
            activities.remove(selectedActivity)
            // The selected activity goes first, so appActivities below is built with it at index
            // 0.
            activities.add(0, selectedActivity)

            // Get activity address and organize data
            lifecycleScope.launch(Dispatchers.Main) {
                // Cleared before rebuilding so repeated refreshes do not accumulate duplicate
                // entries.
                appActivities.clear()

                // Get all activity plans, addresses and connections
                for (activity in activities) {
                    // Get activity plan
                    val plan = activitiesViewModel.getActivityPlan(activity.id)
                    // Only collaborators and id are carried over; with no plan, plans stays null.
                    val collaborators: Plan? = plan?.let {
                        Plan(collaborators = it.collaborators, id = it.id)
                    }

                    // Get activity address (only if the activity has one)
                    val activityAddress = activity.addressId?.let { addressId ->
                        activitiesViewModel.getActivityAddress(addressId).address
                    }

                    // Get activity connections
                    val activityConnections = activitiesViewModel.getActivityConnections(activity.id)

                    val updatedActivity = ActivityDto(
                        id = activity.id,
                        activityUuid = activity.uuid,
                        name = activity.name,
                        address = Address(activityAddress),
                        description = activity.description,
                        imageMap = activity.imageMap,
                        url = activity.url,
                        selected = activity.selected,
                        plans = collaborators,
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
                        activitiesViewModel.setSelectedActivity(updatedActivity)
                    }
                }

                // Get activity modules
                val moduleEntities = activitiesViewModel.getActivityModules(selectedActivity.id)
                val onlineModules = ArrayList<String>()
                moduleEntities.forEach { moduleEntity ->
                    moduleEntity.key?.let { key ->
                        onlineModules.add(key)
                    }
                }

                // If there are no modules
                if (onlineModules.isEmpty() || moduleEntities.isEmpty()) {
                    homeErrorImage = HomeErrorImage(
                        drawable = R.drawable.ic_hibernating_bear,
                        drawableNight = R.drawable.ic_hibernating_bear_night,
                        widthHeight = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp),
                        textSize = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._11sdp)
                    )
                } else {

                    // Load the modules
                    lifecycleScope.launch {
                        // Started as a separate coroutine so this one carries on with connections
                        // without waiting for module details.
                        loadModuleDetails(this@HomeFragment, moduleEntities)
                    }
                    // Get connections (to modules)
                    moduleEntities.forEach { module ->
                        homeErrorImage = null
                        // Clearing the error image inside the loop means any non-empty module list
                        // leaves it null.
                        if (module.key != null) {
                            // If required, add the connection to the app
                            if (connectionsViewModel.connectionIds.contains(module.key)) {
                                // Only modules whose key is listed in connectionIds become
                                // connections. The title is chosen by that key's position in the
                                // list, and the connection starts as CONNECTING with empty
                                // credentials.
                                connectionsViewModel.addConnection(
                                    SocialConnection(
                                        type = module.key,
                                        title = getConnectionName(
                                            connectionPosition = connectionsViewModel.connectionIds.indexOf(
                                                module.key
                                            )
                                        ),
                                        description = module.description,
                                        connectionCredentials = ConnectionCredentials(null, null, null, null),
                                        connectionDetails = mutableMapOf(),
                                        connectionStatus = Connection.ConnectionStatus.CONNECTING
                                    )
                                )
                            }
                        }
                    }

                    // Load existing credentials
                    dashboardTelephoneLoadingViewModel.viewModelScope.launch(Dispatchers.Default) {
                        // This runs in the view model's scope on a background dispatcher, so it is
                        // tied to that view model rather than to this fragment's lifecycle.
                        loadTelephoneStatus(this@HomeFragment)
                    }

                    // Get activity connections
                    val activityConnections = activitiesViewModel.getActivityConnections(selectedActivity.id)

                    // With no connection record, all four statuses below become DISCONNECTED.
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
                    // getConnection yields null when that module was not added above, and then
                    // nothing is updated. Without a page name, the generic service label is shown.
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
                            // The TikTok username is shown using the same instagram_username
                            // template.
                            String.format(resources.getString(R.string.instagram_username), activityConnections.tiktokUsername)
                        else resources.getString(R.string.tiktok)
                    // Tokens are always overwritten, so a missing record clears any tokens already
                    // held.
                    connectionTikTok?.connectionCredentials?.refreshToken = activityConnections?.tiktokRefreshToken
                    connectionTikTok?.connectionCredentials?.accessToken = activityConnections?.tiktokAccessToken
                }


                // Update activity name
                binding.activityName.setText(selectedActivity.name)
                // Set the address only if the activity has one
                if (selectedActivity.addressId != null) {
                    // addressId was checked just above. A null address shows as empty text.
                    binding.activityAddress.setText(activitiesViewModel.getActivityAddress(selectedActivity.addressId!!).address ?: "")
                } else {
                    updateActivity()
                    // The return skips the call at the end of the block, so updateActivity() runs
                    // exactly once on either address path.
                    return@launch
                }
                updateActivity()
            }
        }
    }

}
