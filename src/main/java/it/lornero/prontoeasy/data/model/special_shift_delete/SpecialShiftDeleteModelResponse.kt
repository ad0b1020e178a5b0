/*
 * Carries only the status string returned after deleting a special shift.
 */
package it.lornero.prontoeasy.data.model.special_shift_delete

data class SpecialShiftDeleteModelResponse(
    val status: String
)
