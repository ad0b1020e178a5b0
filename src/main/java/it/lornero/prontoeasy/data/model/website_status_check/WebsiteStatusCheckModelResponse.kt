/*
 * Carries a checked URL and its status; both may be null.
 */
package it.lornero.prontoeasy.data.model.website_status_check

data class WebsiteStatusCheckModelResponse(
    val url: String?,
    val status: String?
)
