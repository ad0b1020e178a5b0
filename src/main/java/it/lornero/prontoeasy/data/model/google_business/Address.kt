/*
 * Postal address whose parts may each be null; street lines come as a list.
 */
package it.lornero.prontoeasy.data.model.google_business

data class Address(
    val regionCode: String?,
    val postalCode: String?,
    val administrativeArea: String?,
    val locality: String?,
    val addressLines: List<String>?
)
