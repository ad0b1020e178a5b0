package it.lornero.prontoeasy.data.model.activities_index

import com.squareup.moshi.Json

/**
 * The JSON key "function_key" is read into key, which is non-nullable here.
 */
data class ModuleEntity(
    val id: Int,
    val name: String,
    @field:Json(name = "function_key") val key: String,
)
