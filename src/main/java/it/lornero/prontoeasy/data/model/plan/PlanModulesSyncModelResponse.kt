/*
 * Wraps the JSON module_plan array as a list of plan-module rows.
 */
package it.lornero.prontoeasy.data.model.plan

import com.squareup.moshi.Json

data class PlanModulesSyncModelResponse(
    @Json(name = "module_plan") val planModules: List<ModulePlanEntity>
)
