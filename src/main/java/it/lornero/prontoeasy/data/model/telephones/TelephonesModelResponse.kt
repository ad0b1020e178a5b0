/*
 * Parses the phones array; a missing key leaves telephones null.
 */
package it.lornero.prontoeasy.data.model.telephones

import com.squareup.moshi.Json

data class TelephonesModelResponse(
    @Json(name = "phones")
    val telephones: List<Telephone>?
)
