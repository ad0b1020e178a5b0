/*
 * Holds a list of PlanEntity rows under the plans field.
 */
package it.lornero.prontoeasy.data.model.activities_index

data class PlansSyncModelResponse(
    val plans: List<PlanEntity>
)
