package it.lornero.prontoeasy.ui.view.home.fragments

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.activities_index.ActivityDto
import it.lornero.prontoeasy.data.model.connection.Connection.ConnectionStatus
import it.lornero.prontoeasy.ui.view.home.adapters.HomeNavItemsAdapter

@AndroidEntryPoint
class HomeFragment : Fragment() {

    /**
     * Stays empty until activities are loaded. Every observer below checks for emptiness before
     * writing to item 0.
     */
    private var appActivities: List<ActivityDto> = listOf()

    private fun observeGoogleBusinessConnectionStatus() {
        googleBusinessConnectionViewModel.connectionStatus.observe(viewLifecycleOwner) { status ->
            val dbConnectionToUpdate = connectionsViewModel.getConnection("connessione_google")
            // The status is written before the CONNECTING scan below. If no connection has this
            // key, only the activity fields change.
            dbConnectionToUpdate?.apply {
                connectionStatus = status
            }

            if (status == ConnectionStatus.CONNECTED) {
                // Only the first activity carries connection flags. While the list is still empty,
                // the change is not recorded on any activity.
                if (appActivities.isNotEmpty()) {
                    appActivities[0].connectedToGoogle = true
                    // Falls back to the platform's display name when the stored credentials have
                    // no identifier.
                    appActivities[0].googlePageName = dbConnectionToUpdate?.connectionCredentials?.connectedIdentifier
                        ?: requireContext().resources.getString(
                            R.string.google
                        )
                }
            }

            // Statuses other than CONNECTED and DISCONNECTED, such as CONNECTING, leave the
            // activity fields as they are.
            if (status == ConnectionStatus.DISCONNECTED) {
                if (appActivities.isNotEmpty()) {
                    appActivities[0].connectedToGoogle = false
                    appActivities[0].googlePageName = null
                }
            }

            // The status panel is rebuilt only when no connection is still CONNECTING, so it
            // refreshes once, after every pending connection has settled.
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
        facebookBusinessConnectionViewModel.connectionStatus.observe(viewLifecycleOwner) { status ->

            val dbConnectionToUpdate = connectionsViewModel.getConnection("connessione_facebook")
            dbConnectionToUpdate?.apply {
                connectionStatus = status
            }

            if (status == ConnectionStatus.CONNECTED) {
                if (appActivities.isNotEmpty()) {
                    appActivities[0].connectedToFacebook = true
                    appActivities[0].facebookPageName = dbConnectionToUpdate?.connectionCredentials?.connectedIdentifier
                        ?: requireContext().resources.getString(
                            R.string.facebook
                        )
                }
            }

            if (status == ConnectionStatus.DISCONNECTED) {
                if (appActivities.isNotEmpty()) {
                    appActivities[0].connectedToFacebook = false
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
        instagramBusinessConnectionViewModel.connectionStatus.observe(viewLifecycleOwner) { status ->

            val dbConnectionToUpdate = connectionsViewModel.getConnection("connessione_instagram")
            dbConnectionToUpdate?.apply {
                connectionStatus = status
            }

            if (status == ConnectionStatus.CONNECTED) {
                if (appActivities.isNotEmpty()) {
                    appActivities[0].connectedToInstagram = true
                    val identifierWithSuffix = dbConnectionToUpdate
                        ?.connectionCredentials?.connectedIdentifier
                        ?.split("@")
                    // Taking the second part assumes "name@suffix" input: "shop@x" gives "x", a
                    // value with no "@" gives itself, and "a@b@c" gives "a". A null identifier
                    // clears the name.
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
                    appActivities[0].connectedToInstagram = false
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
                    appActivities[0].connectedToTikTok = true
                    // Split the same way as the Instagram identifier: a two-part "user@tail" keeps
                    // "tail", a value with no "@" is kept whole, and three or more parts keep the
                    // first.
                    appActivities[0].tiktokUsername = when {
                        (identifierWithSuffix == null) -> null
                        (identifierWithSuffix.isEmpty()) -> ""
                        (identifierWithSuffix.size == 2) -> identifierWithSuffix[1]
                        else -> identifierWithSuffix[0]
                    }
                    // Tokens are copied onto the activity only on CONNECTED and are nulled on
                    // DISCONNECTED, so a stale pair never outlives the connection.
                    appActivities[0].tiktokRefreshToken = dbConnectionToUpdate?.connectionCredentials?.refreshToken
                    appActivities[0].tiktokAccessToken = dbConnectionToUpdate?.connectionCredentials?.accessToken
                }
            }

            if (status == ConnectionStatus.DISCONNECTED) {
                if (appActivities.isNotEmpty()) {
                    appActivities[0].connectedToTikTok = false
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
        // The website check has no activity fields, so only the stored connection and the status
        // panel follow it.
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
        val apriButton = homeButtonsViewModel.getButton("apri_adesso")
        // indexOf gives -1 when the button is missing, and then neither branch below refreshes
        // anything.
        val apriIndex = homeButtonsViewModel.homeButtons?.indexOf(apriButton)

        val chiudiButton = homeButtonsViewModel.getButton("chiudi_adesso")
        val chiudiIndex = homeButtonsViewModel.homeButtons?.indexOf(chiudiButton)

        // Any value other than "open", "close" or null leaves both buttons untouched.
        when (specialHourType) {
            "open" -> {
                apriButton?.indicatorVisible = true
                apriButton?.disabledViewVisible = false
                // During a configuration change the active button keeps its highlight but cannot
                // be pressed.
                apriButton?.enabled = !configChanges
                // 4sdp elevation marks a usable button and 1sdp a disabled one. Adapter position =
                // list index - 1, so index 3 refreshes row 2.
                apriButton?.elevation = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp).toFloat()
                apriButton?.let {
                    if (apriIndex != null && apriIndex > 0) {
                        (binding.homeNavItemsList.adapter as HomeNavItemsAdapter).notifyItemChanged(apriIndex - 1)
                    } else if (apriIndex != null && apriIndex == 0) {
                        setItem0(it)
                    }
                }

                // In the "open" state only "apri" is active, and "chiudi" is greyed out and
                // disabled.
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
                // "close" mirrors "open": "chiudi" is active and "apri" is disabled.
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
            // With no special hour, both buttons are neutral, with no indicator, and usable unless
            // a configuration change is in progress.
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

}
