package it.lornero.prontoeasy.data.model.plan

import com.squareup.moshi.Json

/**
 * Maps one plan_id/module_id link row; JSON keys are snake_case via Moshi.
 */
data class ModulePlanEntity(
    val id: Int,
    @Json(name = "plan_id")      val planId: Int,
    @Json(name = "module_id")    val moduleId: Int,
)
