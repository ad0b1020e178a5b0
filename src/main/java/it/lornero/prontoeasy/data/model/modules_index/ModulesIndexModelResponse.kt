/*
 * Response body holding two nullable module lists, read from the disponibili_modules and
 * prossimamente_modules keys.
 */
package it.lornero.prontoeasy.data.model.modules_index

import com.squareup.moshi.Json

data class ModulesIndexModelResponse (
    @Json(name = "disponibili_modules")    val availableModules : List<AvailableModule>?,
    @Json(name = "prossimamente_modules")  val comingSoonModules : List<ComingSoonModule>?
)
