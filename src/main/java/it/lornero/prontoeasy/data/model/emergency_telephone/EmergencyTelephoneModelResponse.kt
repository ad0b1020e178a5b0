/*
 * Moshi reads the emergency_number and country_code JSON keys into these two properties, and both
 * accept null.
 */
package it.lornero.prontoeasy.data.model.emergency_telephone

import com.squareup.moshi.Json

data class EmergencyTelephoneModelResponse(
    @Json(name = "emergency_number")
    val emergencyTelephone: String?,
    @Json(name = "country_code")
    val countryCode: String?
)
