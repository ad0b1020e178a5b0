/*
 * Links a user to an activity, with a role id and permissions stored as one string.
 */
package it.lornero.prontoeasy.data.model.collaborators

data class CollaboratorEntity(
    val activityId: Int,
    val userId: Int,
    val roleId: Int,
    val permissions: String,
)
