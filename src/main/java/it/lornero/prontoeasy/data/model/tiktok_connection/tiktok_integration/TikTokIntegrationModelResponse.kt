/*
 * Response body with one nullable message, so a null or missing message is allowed.
 */
package it.lornero.prontoeasy.data.model.tiktok_connection.tiktok_integration

data class TikTokIntegrationModelResponse(
    val message: String?,
)
