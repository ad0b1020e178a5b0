/*
 * Wraps an optional error description attached to a connection's status.
 */
package it.lornero.prontoeasy.data.model.connection_status

data class ConnectionError(
    val description: String?
)
