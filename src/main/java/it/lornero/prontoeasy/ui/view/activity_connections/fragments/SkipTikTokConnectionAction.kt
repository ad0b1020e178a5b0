/*
 * Confirm action for skipping TikTok: records SKIPPED on the current AppConnectionProgress entry,
 * then advances the wizard through forwardConnection.
 */
package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import it.lornero.prontoeasy.data.model.connection.AppConnectionProgress
import it.lornero.prontoeasy.data.model.connection.ConnectionProgress

class SkipTikTokConnectionAction(private val fragment: ConnectionsProcessFragment) : () -> Unit {
    override fun invoke() = with(fragment) {
        (connectionsViewModel.socialConnectionsProgress[connectionIndex] as AppConnectionProgress).progress =
            ConnectionProgress.ProgressStatus.SKIPPED
        forwardConnection()
    }
}
