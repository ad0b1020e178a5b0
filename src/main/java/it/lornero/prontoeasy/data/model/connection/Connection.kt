/*
 * Extends Platform with a connection's status, last error and credentials; only the error is
 * writable through this interface.
 */
package it.lornero.prontoeasy.data.model.connection

import it.lornero.prontoeasy.data.model.connection_status.ConnectionError

interface Connection : Platform {

    val connectionStatus: ConnectionStatus?

    var connectionError: ConnectionError?

    val connectionCredentials: ConnectionCredentials?

    enum class ConnectionStatus {
        // Status itself is nullable, so a connection can report none of these.
        CONNECTED,
        CONNECTING,
        DISCONNECTED
    }
}
