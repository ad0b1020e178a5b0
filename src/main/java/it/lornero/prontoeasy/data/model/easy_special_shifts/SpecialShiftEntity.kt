/*
 * One special shift: an id, start and end date and hour strings, a type and activityId.
 */
package it.lornero.prontoeasy.data.model.easy_special_shifts

data class SpecialShiftEntity(
    val id: Int,
    val startDate: String,
    val startHour: String,
    val endDate: String,
    val endHour: String,
    val type: String,
    val activityId: String
)
