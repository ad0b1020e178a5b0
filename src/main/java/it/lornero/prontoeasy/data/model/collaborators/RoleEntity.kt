/*
 * Immutable role record holding an id, display name and key.
 */
package it.lornero.prontoeasy.data.model.collaborators

data class RoleEntity(
    val id: Int,
    val name: String,
    val key: String
)
