package it.lornero.prontoeasy.data.model.holidays

/**
 * Reply to a holiday store or update; callers treat a "success" message as success.
 */
data class HolidaysModelResponse(
    val message: String?
)
