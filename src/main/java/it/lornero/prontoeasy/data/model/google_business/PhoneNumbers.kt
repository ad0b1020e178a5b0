/*
 * Wraps a location's primary phone number, which may be missing.
 */
package it.lornero.prontoeasy.data.model.google_business

data class PhoneNumbers(
    val primaryPhone: String?
)
