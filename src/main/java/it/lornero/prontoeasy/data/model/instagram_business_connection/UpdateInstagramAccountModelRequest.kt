/*
 * Request body that sends the chosen account id under instagram_business_account_id.
 */
package it.lornero.prontoeasy.data.model.instagram_business_connection

import com.squareup.moshi.Json

data class UpdateInstagramAccountModelRequest(
    @Json(name = "instagram_business_account_id")
    val accountId: String
)
