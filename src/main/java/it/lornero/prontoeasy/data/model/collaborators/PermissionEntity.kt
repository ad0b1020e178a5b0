/*
 * Plain permission record with an id, a description and day and night icon strings.
 */
package it.lornero.prontoeasy.data.model.collaborators

data class PermissionEntity(
    val id: Int,
    val name: String,
    val description: String,
    val key: String,
    val dayModeIcon: String,
    val nightModeIcon: String
)
