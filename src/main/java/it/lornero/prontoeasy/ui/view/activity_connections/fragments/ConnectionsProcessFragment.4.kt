package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import android.app.Dialog
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.model.connection.AppConnectionProgress
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.connection.ConnectionProgress
import it.lornero.prontoeasy.data.model.tiktok_connection.tiktok_integration.TikTokIntegrationModelRequest
import it.lornero.prontoeasy.utils.ViewHelper

/**
 * Drives the connection flows for Instagram Business, TikTok and connection requests, mirroring
 * each view model's responses into toasts, dialogs and the stored connection credentials.
 */
class ConnectionsProcessFragment : Fragment() {

    private companion object {
        private val TAG: String = ConnectionsProcessFragment::class.java.simpleName
    }

    lateinit var appAccessToken: String
    lateinit var activityType: String
    /**
     * -1 means unset; both ids must be assigned before a TikTok connection result arrives, since
     * connectionIndex selects the progress entry to mark completed.
     */
    var activityId = -1
    var connectionIndex = -1

    var connectionRequestEmail: String? = null
    private lateinit var loadingDialog: Dialog

    //region Observers
    private fun observeInstagramBusinessAuthentication() {
        manageInstagramBusinessConnectionViewModel.connectionData.observe(viewLifecycleOwner) {
            // Status strings are compared exactly and case-sensitively: "success" and "Error" take
            // their own branches, and any other value falls back to the server error.
            when (it.data?.status) {
                "success" -> {
                    instagramConnectionFragment()
                }
                "Error" -> {
                    showToastMessage(it.data!!.message!!)
                }
                else -> {
                    val errorMessage = ViewHelper.fetchServerError(it, it.data?.message)
                    if (errorMessage != null) {
                        showToastMessage(errorMessage)
                    }
                }
            }
        }

        // All loading observers share one dialog and animation, so the latest value from any view
        // model decides whether they show.
        manageInstagramBusinessConnectionViewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                loadingDialog.show()
                binding.loading.visibility = View.VISIBLE
                binding.loading.playAnimation()
            } else {
                loadingDialog.dismiss()
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
            }
        }
    }

    private fun observeTikTokAuthorization() {
        tiktokAuthorizationViewModel.authentication.observe(viewLifecycleOwner) { it ->
            if (it.data != null) {
                Log.d(TAG, "open_id: ${it.data!!.openId}")

                // The tokens are parked on the TikTok connection so the creator-info observer can
                // read them back once that query returns.
                connectionsViewModel.getConnection("connessione_tiktok")?.let { conn ->
                    conn.connectionCredentials?.let { cdt ->
                        cdt.id = it.data!!.openId
                        cdt.accessToken = it.data!!.accessToken
                        cdt.refreshToken = it.data!!.refreshToken
                    }
                }

                // Builds the Authorization header value, e.g. token "abc" gives "Bearer abc".
                val accessTokenForCreatorInfo = "%s %s".format("Bearer", it.data!!.accessToken)
                tiktokAuthorizationViewModel.queryCreatorInfo(
                    accessTokenForCreatorInfo
                )
            }
        }
    }

    private fun observeTikTokCreatorInfo() {
        tiktokAuthorizationViewModel.creatorInfo.observe(viewLifecycleOwner) {
            // Verify if data is not null
            if (it.data?.data != null) {
                // The stored identifier is the formatted resource string, while the request below
                // gets the raw username.
                val username: String =
                    String.format(resources.getString(R.string.tiktok_username), it.data!!.data!!.username)
                connectionsViewModel.getConnection("connessione_tiktok")?.let { conn ->
                    conn.connectionCredentials?.let { cdt ->
                        cdt.connectedIdentifier = username
                    }
                }

                val openId = connectionsViewModel.getConnection("connessione_tiktok")?.connectionCredentials?.id
                val accessToken = connectionsViewModel.getConnection("connessione_tiktok")?.connectionCredentials?.accessToken
                val refreshToken = connectionsViewModel.getConnection("connessione_tiktok")?.connectionCredentials?.refreshToken

                // Verify if openId, accessToken and refreshToken are not null
                if (openId != null && accessToken != null && refreshToken != null)
                    // If any credential is missing, no request is sent and no message is shown.
                    tiktokAuthorizationViewModel.connect(
                        appAccessToken,
                        activityType,
                        activityId,
                        TikTokIntegrationModelRequest(openId, it.data!!.data!!.username, accessToken, refreshToken)
                    )
            } else {
                // Credentials are cleared so an incomplete login is not reused on the next
                // attempt.
                showToastMessage(getString(R.string.invalid_creator_info))
                // Reset the credentials if the creatorInfo query fails
                connectionsViewModel.getConnection("connessione_tiktok")?.let { conn ->
                    conn.connectionCredentials?.let { cdt ->
                        cdt.id = null
                        cdt.connectedIdentifier = null
                        cdt.accessToken = null
                        cdt.refreshToken = null
                    }
                }
            }
        }
    }

    private fun observeTikTokConnection() {
        tiktokAuthorizationViewModel.connectionData.observe(viewLifecycleOwner) {
            // Success requires both code 200 and this exact message; anything else counts as
            // failure and clears the credentials. The progress entry at connectionIndex must be an
            // AppConnectionProgress, or the cast throws.
            if (it.code == 200 && it.data?.message == "Successfully Connected To TikTok") {
                (connectionsViewModel.socialConnectionsProgress[connectionIndex] as AppConnectionProgress).progress =
                    ConnectionProgress.ProgressStatus.COMPLETED

                tiktokConnectionViewModel.connectionStatus = Connection.ConnectionStatus.CONNECTED
                forwardConnection()
            } else {
                val errorMessage = ViewHelper.fetchServerError(it, it.data?.message)
                if (errorMessage != null) {
                    showToastMessage(errorMessage)
                }
                // Reset the credentials if the connection fails
                connectionsViewModel.getConnection("connessione_tiktok")?.let { conn ->
                    conn.connectionCredentials?.let { cdt ->
                        cdt.id = null
                        cdt.connectedIdentifier = null
                        cdt.accessToken = null
                        cdt.refreshToken = null
                    }
                }
            }
        }
    }

    private fun observeTikTokLoading() {
        tiktokAuthorizationViewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                loadingDialog.show()
                binding.loading.visibility = View.VISIBLE
                binding.loading.playAnimation()
            } else {
                loadingDialog.dismiss()
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
            }
        }
    }

    private fun observeConnectionRequest() {
        connectionRequestViewModel.connectionRequestLiveData.observe(viewLifecycleOwner) {
            // The dialog is shown only when this exact message arrives and an email was recorded
            // for the request.
            if (it.data?.message == "Invitation send successfully") {
                connectionRequestEmail?.let { email ->
                    showRequestSentDialog(email)
                }
            } else {
                // The error toast is skipped while the fragment has no context.
                if (context != null) {
                    val errorMessage = ViewHelper.fetchServerError(it, it.data?.message)
                    if (errorMessage != null) {
                        showToastMessage(errorMessage)
                    }
                }
            }

            // The email is cleared after every response, so each request can show the dialog at
            // most once.
            connectionRequestEmail = null
        }

        connectionRequestViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                binding.loading.visibility = View.VISIBLE
                binding.loading.playAnimation()
                loadingDialog.show()
            } else {
                binding.loading.visibility = View.GONE
                binding.loading.cancelAnimation()
                loadingDialog.dismiss()
            }
        }
    }

    //endregion
}
