/*
 * Response with a status, a message and an optional list of Facebook pages.
 */
package it.lornero.prontoeasy.data.model.facebook_business

data class FacebookBusinessModelResponse(
    val status: String?,

    val message: String?,

    val pages: List<FacebookPage>?,
)
