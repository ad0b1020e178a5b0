/*
 * Holds an activity's id, telephone and country code, all non-null.
 */
package it.lornero.prontoeasy.data.model.emergency_telephone

data class EmergencyTelephoneEntity(
    val activityId: Int,
    val telephone: String,
    val countryCode: String
)
