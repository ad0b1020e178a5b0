/*
 * Moshi reads the overriding_hours array into OverridingHour items, alongside the pagination
 * object from the same response.
 */
package it.lornero.prontoeasy.data.model.overriding_hours

import com.squareup.moshi.Json
import it.lornero.prontoeasy.data.model.Pagination

data class OverridingHoursIndexModelResponse(
    @Json(name = "overriding_hours")
    val overridingHours: List<OverridingHour>,
    val pagination: Pagination
)
