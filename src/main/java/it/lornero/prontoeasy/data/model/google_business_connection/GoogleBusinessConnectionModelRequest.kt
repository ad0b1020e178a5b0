/*
 * Carries an optional activity UUID and a required Google location, written by Moshi under the
 * keys uuid and google_location.
 */
package it.lornero.prontoeasy.data.model.google_business_connection

import com.squareup.moshi.Json

data class GoogleBusinessConnectionModelRequest (
    @Json(name = "uuid")
    val activityUUID: String?,
    @Json(name = "google_location")
    val googleLocation: String,
)
