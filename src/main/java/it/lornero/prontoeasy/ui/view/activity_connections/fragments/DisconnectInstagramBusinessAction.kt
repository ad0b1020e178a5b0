/*
 * Wraps the Instagram business disconnect as a () -> Unit that other code can hold and call later.
 * The fragment's token, activity type and activity id are read each time it is invoked, not when
 * it is built.
 */
package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import kotlin.jvm.functions.Function0

/**
 * Disconnect action for the Instagram business connection of the fragment's current activity.
 */
internal class DisconnectInstagramBusinessAction(private val fragment: ActivityConnectionsFragment) : Function0<Unit> {
    override fun invoke() = disconnect()

    private fun disconnect() {
        fragment.apply {
            manageInstagramBusinessConnectionViewModel
                .disconnect(
                    appAccessToken,
                    activityType,
                    activityId
                )
        }
    }

}
