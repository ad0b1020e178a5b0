/*
 * Module record with no nullable fields and no @Json key names, carrying an availability code,
 * key, and both icon strings.
 */
package it.lornero.prontoeasy.data.model.modules_index

data class ModuleEntity (
    val id :                Int,
    val name :              String,
    val description :       String,
    val availability :      Int,
    val key :               String,
    val dayModeIcon :       String,
    val nightModeIcon :     String
)
