/*
 * Vacation delete reply; both fields nullable, so partial replies parse.
 */
package it.lornero.prontoeasy.data.model.vacation_delete

data class VacationDeleteModelResponse(
    val status: String?,
    val message: String?
)
