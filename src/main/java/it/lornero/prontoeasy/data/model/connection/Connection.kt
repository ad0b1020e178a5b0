package it.lornero.prontoeasy.data.model.connection

import it.lornero.prontoeasy.data.model.connection_status.ConnectionError

/**
 * Combines platform identity with connection state; all three properties are nullable, so null
 * means not yet known.
 */
interface Connection : Platform {

    var connectionStatus: ConnectionStatus?

    var connectionError: ConnectionError?

    var connectionCredentials: ConnectionCredentials?

    enum class ConnectionStatus {
        CONNECTED,
        CONNECTING,
        DISCONNECTED
    }
}
