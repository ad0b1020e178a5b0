package it.lornero.prontoeasy.data.model.activities_index

import com.squareup.moshi.Json

/**
 * The JSON key "user_id" maps to userId, which is required and cannot be null.
 */
data class PlanEntity(
    val id: Int,
    @field:Json(name = "user_id") val userId: Int,
    val collaborators: Int?,
)
