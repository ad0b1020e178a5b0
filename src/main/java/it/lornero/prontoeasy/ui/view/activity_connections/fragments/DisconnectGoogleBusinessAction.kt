/*
 * Invoking this () -> Unit asks the fragment's Google Business view model to disconnect. The
 * request is built from the fragment's token and activity UUID as they are at call time.
 */
package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import it.lornero.prontoeasy.data.model.google_business_connection.GoogleBusinessConnectionModelRequest
import kotlin.jvm.functions.Function0

/**
 * Disconnect action for Google Business, passing the fragment's token, activity UUID and saved
 * location.
 */
internal class DisconnectGoogleBusinessAction(private val fragment: ActivityConnectionsFragment) : Function0<Unit> {
    override fun invoke() = disconnect()

    private fun disconnect() {
        fragment.apply {
            // The location is read from the fragment's shared preferences under "google_location".
            // When it is absent, the elvis operator turns null into an empty string, so the
            // request always carries a non-null location.
            manageGoogleBusinessConnectionViewModel
                .disconnect(
                    appAccessToken,
                    GoogleBusinessConnectionModelRequest(
                        activityUUID,
                        sharedPreferences.getString(
                            "google_location",
                            null
                        ) ?: ""
                    )
                )
        }
    }

}
