/*
 * Response with only a nullable status and message and no other payload.
 */
package it.lornero.prontoeasy.data.model.instagram_business_connection

data class InstagramModelResponse(
        val status: String?,
        val message: String?,
)
