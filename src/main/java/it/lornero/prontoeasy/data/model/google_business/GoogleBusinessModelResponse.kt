/*
 * Carries a list of business locations plus a status and message.
 */
package it.lornero.prontoeasy.data.model.google_business

data class GoogleBusinessModelResponse(
    val locations: List<Location>?,
    val status: String?,
    val message: String?
)
