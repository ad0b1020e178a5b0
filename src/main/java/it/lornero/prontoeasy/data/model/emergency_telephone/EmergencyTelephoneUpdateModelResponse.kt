/*
 * Holds a status and message plus the returned telephone and country code, all nullable; Moshi
 * reads the last two from emergency_number and country_code.
 */
package it.lornero.prontoeasy.data.model.emergency_telephone

import com.squareup.moshi.Json

data class EmergencyTelephoneUpdateModelResponse(
    val status: String?,
    val message: String?,
    @Json(name = "emergency_number")
    val emergencyTelephone: String?,
    @Json(name = "country_code")
    val countryCode: String?
)
