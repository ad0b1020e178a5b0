package it.lornero.prontoeasy.ui.view.home.fragments

import android.content.SharedPreferences
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.activities_index.ActivityDto
import it.lornero.prontoeasy.data.model.connection.Connection.ConnectionStatus
import it.lornero.prontoeasy.data.model.connection.ConnectionCredentials
import it.lornero.prontoeasy.data.model.connection.ConnectionUiStatus
import it.lornero.prontoeasy.data.model.connection.SocialConnection
import it.lornero.prontoeasy.data.model.error.HomeErrorImage
import it.lornero.prontoeasy.databinding.DialogActivitiesBinding
import it.lornero.prontoeasy.databinding.DialogConnectionStatusesBinding
import it.lornero.prontoeasy.ui.view.home.adapters.ActivitiesAdapter
import it.lornero.prontoeasy.ui.view.home.adapters.ConnectionsAdapter
import it.lornero.prontoeasy.ui.view.home.decorations.ConnectionStatusDecoration
import it.lornero.prontoeasy.utils.BottomNavigationBarItems
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    private var appActivities: MutableList<ActivityDto> = ArrayList()
    private var homeErrorImage: HomeErrorImage? = null
    var activityId: Int = 0
    private var activityUUID: String? = null
    private var activityName: String? = null
    private var activityAddress: String? = null
    var activityType: String? = null
    private lateinit var sharedPreferences: SharedPreferences
    private var _dialogActivitiesBinding: DialogActivitiesBinding? = null

    private fun showConnectionStatusesDialog() {
        val dialogBinding = DialogConnectionStatusesBinding.inflate(LayoutInflater.from(requireContext()))
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setContentView(dialogBinding.root)

        dialogBinding.connectionsList.layoutManager = LinearLayoutManager(context)
        (dialogBinding.connectionsList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        dialogBinding.connectionsList.addItemDecoration(ConnectionStatusDecoration())

        connectionsViewModel.createConnectionsUiStatus()

        // Find the security connection and move it to the top
        val securityConnection = connectionsViewModel.connectionStatuses.find {
            it.connection.id == "sicurezza_sito"
        }
        securityConnection?.let { security ->
            val index = connectionsViewModel.connectionStatuses.indexOf(security)
            // Bubbles the security entry up one slot at a time, so it ends at index 0 and the
            // others keep their relative order. For example, index 3 swaps 3↔2, 2↔1, 1↔0. If the
            // entry is absent or already first, nothing moves.
            for (i in index downTo 1) {
                Collections.swap(connectionsViewModel.connectionStatuses, i, i - 1)
            }
        }

        val connectionsAdapter = ConnectionsAdapter(dashboardTelephoneLoadingViewModel.viewModelScope, connectionsViewModel.connectionStatuses, object : ConnectionsAdapter.OnConnectionClickListener {
            override fun onConnectionClicked(position: Int) {
                // Positions outside the current list are ignored, including
                // RecyclerView.NO_POSITION (-1).
                if (position in 0..<connectionsViewModel.connectionStatuses.size) {
                    // Only COLLAPSED starts expanding. Any other state, including one already
                    // mid-animation, switches to COLLAPSING.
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

        var errorsCount = 0
        for (i in connectionsViewModel.connectionStatuses.indices) {
            if (connectionsViewModel.connectionStatuses[i].connection.connectionError != null) {
                errorsCount++
            }
        }
        val constraintSet = ConstraintSet()
        // With no errors, the error label is hidden and the list hangs below the title with a
        // 22sdp margin. Otherwise it sits 6sdp below the visible error count.
        if (errorsCount == 0) {
            dialogBinding.errorsCount.visibility = View.GONE
            constraintSet.clone(dialogBinding.constraintLayout)
            // The old top constraint is cleared first so the list ends up with only one top
            // anchor.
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

        bottomSheetDialog.setOnDismissListener {
            // Returns the header arrow to its resting angle over 500 ms whenever the sheet closes,
            // however it was closed.
            binding.connectionsStatusArrow.animate().rotation(0f).duration = 500
        }
        // Adds the underline while keeping the view's other paint flags.
        dialogBinding.manageConnections.paintFlags = dialogBinding.manageConnections.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        dialogBinding.manageConnections.setOnClickListener {
            navToConnections()
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    private fun showActivitiesDialog() {
        // Returns without showing anything when the fragment is not attached to an activity.
        val fragmentActivity = activity ?: return
        // A fresh binding is inflated each time the sheet opens. It is kept in the field so the
        // click handler can reach the list's adapter.
        _dialogActivitiesBinding = DialogActivitiesBinding.inflate(LayoutInflater.from(fragmentActivity))
        dialogActivitiesBinding.activitiesList.removeAllViews()
        val bottomSheetDialog = BottomSheetDialog(fragmentActivity)
        bottomSheetDialog.setContentView(dialogActivitiesBinding.root)

        dialogActivitiesBinding.activitiesList.layoutManager = LinearLayoutManager(fragmentActivity)
        dialogActivitiesBinding.activitiesList.setHasFixedSize(false)

        val activitiesAdapter = ActivitiesAdapter(appActivities, object : ActivitiesAdapter.OnActivityClickListener {
            override fun onActivityClicked(position: Int) {
                removeDashboardLoadingObserver()
                activitiesViewModel.setSelectedActivity(appActivities[position])
                // Persists the selection under fixed keys. The fields below then mirror the same
                // values in memory.
                sharedPreferences.edit {
                    putInt("ACTIVITY_ID", appActivities[position].id)
                    putString("ACTIVITY_NAME", appActivities[position].name)
                    putString("ACTIVITY_ADDRESS", appActivities[position].address?.address)
                    putString("ACTIVITY_TYPE", appActivities[position].activityType?.type)
                    putString("ACTIVITY_UUID", appActivities[position].uuid)
                }
                activityId = appActivities[position].id
                activityName = appActivities[position].name
                activityAddress = appActivities[position].address?.address
                // The field falls back to "" when the type is missing, while the value stored in
                // preferences above stays null.
                activityType = appActivities[position].activityType?.type ?: ""
                activityUUID = appActivities[position].uuid
                // Drops the previous activity's connections before this activity's modules add
                // their own.
                connectionsViewModel.clearConnections()
                val activityModules = appActivities[position].userModules?.permissions
                val modulesList = appActivities[position].userModules?.modules
                lifecycleScope.launch {
                    loadActivityModules(this@HomeFragment, modulesList)
                }
                // Connections are built only when both permissions and modules are non-empty.
                // Otherwise no connection is added and the hibernating-bear error image is set
                // instead.
                if (!activityModules.isNullOrEmpty() && !modulesList.isNullOrEmpty()) {
                    for (i in modulesList.indices) {
                        if (modulesList[i].key != null && connectionsViewModel.connectionIds.contains(modulesList[i].key)) {
                            // Cleared only when at least one module key matches a known connection
                            // id. If none match, homeErrorImage keeps whatever value it had
                            // before.
                            homeErrorImage = null
                            // The display name comes from the key's index in connectionIds. Each
                            // new connection starts as CONNECTING with empty credentials.
                            val connection = SocialConnection(modulesList[i].key!!, getConnectionName(connectionsViewModel.connectionIds.indexOf(modulesList[i].key)), modulesList[i].description, ConnectionCredentials(null, null, null, null), LinkedHashMap(), ConnectionStatus.CONNECTING, null)
                            connectionsViewModel.addConnection(connection)
                        }
                    }
                    // Launched after the addConnection calls so the loader sees the new
                    // connections. It runs on Dispatchers.Default in the view model's scope, not
                    // the fragment's lifecycle scope.
                    dashboardTelephoneLoadingViewModel.viewModelScope.launch(Dispatchers.Default) {
                        loadActivityConnections(this@HomeFragment)
                    }
                    // The flags are nullable. Only an explicit true counts as connected, and null
                    // falls back to DISCONNECTED.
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
                    // When the activity has no page name, the shown identifier falls back to the
                    // platform's own label.
                    connectionsViewModel.getConnection("connessione_google")?.connectionCredentials?.connectedIdentifier =
                        appActivities[position].googlePageName ?: resources.getString(R.string.google)
                    connectionsViewModel.getConnection("connessione_facebook")?.connectionCredentials?.connectedIdentifier =
                        appActivities[position].facebookPageName ?: resources.getString(R.string.facebook)
                    connectionsViewModel.getConnection("connessione_instagram")?.connectionCredentials?.connectedIdentifier =
                        appActivities[position].instagramPageName?.let { String.format(resources.getString(R.string.instagram_username), appActivities[position].instagramPageName) } ?: resources.getString(R.string.instagram)
                    // TikTok uses the same username format string as Instagram. It is the only
                    // connection whose tokens are copied from the activity here.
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
                // Clears any earlier selection before marking the chosen one, so at most one
                // activity has selected == 1.
                for (i in appActivities.indices) {
                    if (appActivities[i].selected != null && appActivities[i].selected == 1) {
                        appActivities[i].selected = 0
                    }
                }
                appActivities[position].selected = 1
                // The chosen activity moves to the front of the list. Every read of
                // appActivities[position] must happen above this point, because after the move
                // that index may point to a different activity.
                val item = appActivities[position]
                appActivities.remove(item)
                appActivities.add(0, item)
                (dialogActivitiesBinding.activitiesList.adapter as ActivitiesAdapter?)!!.notifyDataSetChanged()
                bottomSheetDialog.dismiss()
                navToHomeTop()
                updateActivity()
            }
        })
        dialogActivitiesBinding.activitiesList.adapter = activitiesAdapter
        // Closing the sheet reselects the first bottom navigation item.
        bottomSheetDialog.setOnDismissListener { BottomNavigationBarItems.selectItem(fragmentActivity, 0) }
        bottomSheetDialog.show()
    }
}
