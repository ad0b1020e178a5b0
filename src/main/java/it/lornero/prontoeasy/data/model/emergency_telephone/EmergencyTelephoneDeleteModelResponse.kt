/*
 * Holds the status and message of a delete reply; either may be null.
 */
package it.lornero.prontoeasy.data.model.emergency_telephone

data class EmergencyTelephoneDeleteModelResponse(
    val status: String?,
    val message: String?
)
