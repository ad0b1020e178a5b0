/*
 * Holds a disconnection reply whose single field, success, is a nullable String.
 */
package it.lornero.prontoeasy.data.model.tiktok_connection

data class TikTokDisconnectionModelResponse(
    val success: String?
)
