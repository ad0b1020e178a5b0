/*
 * Couples a social connection with its mutable UI status and derives the list row layout that
 * shows it.
 */
package it.lornero.prontoeasy.data.model.connection

import it.lornero.prontoeasy.R

data class AppConnectionUiStatus(
    val connection: SocialConnection,
    override var layoutUiStatus: ConnectionUiStatus.UiStatus
) : ConnectionUiStatus {

    /**
     * Recomputed on each read, so it follows connectionError: any non-null error selects the error
     * row, otherwise the status row.
     */
    val layoutType: Int
        get() = if (connection.connectionError == null)
            R.layout.view_holder_connection_status_list
        else
            R.layout.view_holder_connection_error_list
}
