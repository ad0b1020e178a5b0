/*
 * Holds one phone as read from JSON by Moshi; the keys phone, is_last_active and country_code are
 * bound to differently named properties.
 */
package it.lornero.prontoeasy.data.model.telephones

import com.squareup.moshi.Json

data class Telephone(
    val type: String?,

    @Json(name = "phone")
    var telephoneNumber: String?,
    var active: Int?,
    @Json(name = "is_last_active")
    val isLastActive: Int?,
    @Json(name = "country_code")
    var countryCode: String?,

    var enabled: Int,
    var launchCodeDialog: Int,
    var editing: Int
) {
    /**
     * Leaves out enabled, launchCodeDialog and editing.
     */
    override fun toString(): String {
        return "type: $type, phone: $telephoneNumber, active: $active, isLastActive: $isLastActive, countryCode: $countryCode"
    }
}
