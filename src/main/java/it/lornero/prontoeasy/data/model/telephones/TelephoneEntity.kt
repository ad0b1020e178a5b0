package it.lornero.prontoeasy.data.model.telephones

import com.squareup.moshi.Json

/**
 * country_code and activity_id map to countryCode and activityId. Only phone may be null.
 */
data class TelephoneEntity(
    val id: Int,
    val type: String,
    val phone: String?,
    val active: Int,
    @Json(name = "country_code")
    val countryCode: String,
    @Json(name = "activity_id")
    val activityId: Int
)
