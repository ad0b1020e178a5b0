/*
 * Holds the Facebook and Google Business link identifiers that Moshi reads from snake_case JSON
 * keys.
 */
package it.lornero.prontoeasy.data.model.dashboard

import com.squareup.moshi.Json

data class Connections(
    @Json(name = "facebook_id")
    val facebookBusiness: String?,
    @Json(name = "google_business_location")
    val googleBusiness: String?
)
