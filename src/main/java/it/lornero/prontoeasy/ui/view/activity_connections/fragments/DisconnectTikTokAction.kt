/*
 * Chooses between two disconnect paths depending on whether a TikTok access token is stored for
 * the fragment's connections. With a token, it asks the TikTok disconnection view model to revoke
 * it, passing the client key and client secret taken from string resources. Without a token, it
 * calls the fragment's own disconnectTikTok, then shows the connect button again and restores the
 * spacing of the list below it. Both resources are read before the branch, so the fragment must be
 * attached even on the local-only path.
 */
package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import android.view.View
import android.view.ViewGroup
import it.lornero.prontoeasy.R
import kotlin.jvm.functions.Function0

/**
 * Disconnect action for TikTok: revokes the stored token remotely when one exists, otherwise only
 * resets local state and UI.
 */
internal class DisconnectTikTokAction(private val fragment: ActivityConnectionsFragment) : Function0<Unit> {
    override fun invoke() = disconnect()

    private fun disconnect() {
        // requireContext throws if the fragment is detached, so this must run while it is
        // attached.
        val tiktokClientKey = fragment.requireContext().resources.getString(R.string.TIKTOK_CLIENT_KEY)
        val tiktokClientSecret = fragment.requireContext().resources.getString(R.string.TIKTOK_CLIENT_SECRET)

        // The token is looked up by the "connessione_tiktok" key; a missing connection or token
        // leads to the local-only path.
        val accessToken = fragment.connectionsViewModel
            .getConnection("connessione_tiktok")
            ?.connectionCredentials
            ?.accessToken

        if (accessToken != null) {

            fragment.apply {

                // Only the revoke request is made on this path. Local state, the connect button
                // and the list margin are not changed here.
                tiktokDisconnectionViewModel
                    .revokeToken(
                        clientKey = tiktokClientKey,
                        clientSecret = tiktokClientSecret,
                        token = accessToken
                    )

            }
        } else {
            // No stored token to revoke: disconnect locally and show the connect button again
            fragment.apply {

                // The fragment's local reset runs before the layout changes, so the button
                // reappears only after the connection has been dropped.
                disconnectTikTok()

                binding.apply{
                    btnConnect.visibility = View.VISIBLE
                    // The cast throws ClassCastException if the list's parent does not supply
                    // MarginLayoutParams. Assigning the params back, rather than only mutating
                    // them, makes the view request a new layout so the margin change takes effect.
                    rvConnections.layoutParams = (rvConnections.layoutParams as ViewGroup.MarginLayoutParams)
                        .apply{
                            // Restores the list's top spacing now that the connect button is
                            // visible again.
                            topMargin = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._18sdp)
                        }
                }


            }
        }

    }

}
