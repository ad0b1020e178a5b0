/*
 * Wraps the permission list of a response body.
 */
package it.lornero.prontoeasy.data.model.collaborators

data class CollaboratorPermissionsModelResponse(
    val permissions:List<Permission>
)
