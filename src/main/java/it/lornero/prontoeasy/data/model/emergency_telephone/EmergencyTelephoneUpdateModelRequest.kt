/*
 * Carries a telephone and country code, both required, which Moshi writes under the
 * emergency_number and country_code keys.
 */
package it.lornero.prontoeasy.data.model.emergency_telephone

import com.squareup.moshi.Json

data class EmergencyTelephoneUpdateModelRequest(
    @Json(name = "emergency_number")
    val emergencyLocalTelephone: String,
    @Json(name = "country_code")
    val countryCode: String
)
