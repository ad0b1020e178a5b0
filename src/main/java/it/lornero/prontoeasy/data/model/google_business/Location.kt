/*
 * One business location; its address is read from the storefrontAddress JSON key.
 */
package it.lornero.prontoeasy.data.model.google_business

import com.squareup.moshi.Json

data class Location(
    val name: String?,
    val title: String?,
    val phoneNumbers: PhoneNumbers?,
    @Json(name = "storefrontAddress") val address: Address?,
    var selected:Boolean = false
)
