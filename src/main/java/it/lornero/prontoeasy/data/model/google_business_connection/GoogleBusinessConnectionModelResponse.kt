/*
 * Holds a non-null status string and message string, with no JSON key renaming.
 */
package it.lornero.prontoeasy.data.model.google_business_connection

data class GoogleBusinessConnectionModelResponse (
    val status: String,
    val message: String
)
