/*
 * Wraps the role list of a response body.
 */
package it.lornero.prontoeasy.data.model.collaborators

data class CollaboratorRolesModelResponse(
    val roles:List<Role>
)
