package it.lornero.prontoeasy.data.model.overriding_hours

/**
 * Shared reply to store, update and delete; callers treat a "success" message as success.
 */
data class OverridingHoursModelResponse(
    val message: String?
)
