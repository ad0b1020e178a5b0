/*
 * Groups the open and close lists of SpecialHour records in one response.
 */
package it.lornero.prontoeasy.data.model.special_shift_index

data class SpecialShiftIndexModelResponse(
    val openHours: List<SpecialHour>,
    val closeHours: List<SpecialHour>
)
