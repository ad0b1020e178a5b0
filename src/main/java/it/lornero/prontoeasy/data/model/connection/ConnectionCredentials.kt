/*
 * Mutable holder for a connection's id, identifier, access and refresh tokens, all nullable.
 */
package it.lornero.prontoeasy.data.model.connection

data class ConnectionCredentials(
    var id: String?,
    var connectedIdentifier: String?,
    var accessToken: String?,
    var refreshToken: String?
)
