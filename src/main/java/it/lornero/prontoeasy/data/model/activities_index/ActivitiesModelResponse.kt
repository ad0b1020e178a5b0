/*
 * Wraps a list of activity DTOs; the list itself may be null.
 */
package it.lornero.prontoeasy.data.model.activities_index

data class ActivitiesModelResponse(
	val activities: List<ActivityDto>?
)
