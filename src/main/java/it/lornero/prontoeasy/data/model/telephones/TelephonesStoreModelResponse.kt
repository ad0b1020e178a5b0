/*
 * Save reply where status and message may be absent, but phones must be present.
 */
package it.lornero.prontoeasy.data.model.telephones

import com.squareup.moshi.Json

data class TelephonesStoreModelResponse (
    val status: String?,
    val message: String?,
    @Json(name = "phones")
    val telephones: List<Telephone>
)
