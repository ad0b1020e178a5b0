/*
 * Holds one vacation's id, its date and time strings, and activity id.
 */
package it.lornero.prontoeasy.data.model.vacation

data class VacationEntity(
    val id: Int,
    val startDate: String,
    val startTime: String,
    val endDate: String,
    val endTime: String,
    val activityId: String
)
