/*
 * Wraps a list of ActivityEntity objects; unlike the other response, the list cannot be null.
 */
package it.lornero.prontoeasy.data.model.activities_index

data class ActivitiesSyncModelResponse(
    val activities: List<ActivityEntity>
)
