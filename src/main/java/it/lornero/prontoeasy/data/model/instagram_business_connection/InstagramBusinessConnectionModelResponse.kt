/*
 * Response that maps the instagram_accounts JSON array to InstagramAccount items; status and
 * message are nullable.
 */
package it.lornero.prontoeasy.data.model.instagram_business_connection

import com.squareup.moshi.Json

data class InstagramBusinessConnectionModelResponse(
    val status: String?,
    val message: String?,
    @Json(name = "instagram_accounts")
    val instagramAccounts: List<InstagramAccount>
)
