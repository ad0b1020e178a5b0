/*
 * Error block shared by the reply models; only logId needs a key rename.
 */
package it.lornero.prontoeasy.data.model.tiktok_connection

import com.squareup.moshi.Json

data class Error(
    val code: String,
    val message: String,
    @Json(name = "log_id") val logId: String
)
