/*
 * Holds the status and message returned for a Facebook business connection.
 */
package it.lornero.prontoeasy.data.model.facebook_business_connection

data class FacebookBusinessConnectionModelResponse(
    val status: String?,
    val message: String?
)
