package it.lornero.prontoeasy.data.model.vacation

/**
 * Shared reply to vacation store and update; both fields are nullable.
 */
data class VacationModelResponse(
    val status: String?,
    val message: String?
)
