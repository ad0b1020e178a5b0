/*
 * Holds the module list read from the JSON field disponibili_modules.
 */
package it.lornero.prontoeasy.data.model.activities_index

import com.squareup.moshi.Json

data class ModulesSyncModelResponse(
    @Json(name = "disponibili_modules") val modules: List<ModuleEntity>
)
