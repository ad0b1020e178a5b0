package it.lornero.prontoeasy.data.model.holidays

/**
 * Reply to a holiday delete; callers treat a "success" message as success.
 */
data class HolidayDeleteModelResponse(
    val message: String?
)
