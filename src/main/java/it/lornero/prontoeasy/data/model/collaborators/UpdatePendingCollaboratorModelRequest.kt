/*
 * Request body changing a pending collaborator's role and permissions, sent under
 * pending_collaborators_id.
 */
package it.lornero.prontoeasy.data.model.collaborators

import com.squareup.moshi.Json

data class UpdatePendingCollaboratorModelRequest(
    @Json(name = "pending_collaborators_id") val id: Int,
    @Json(name = "collaborator_role_id") val roleId: Int,
    val permissions: List<String>
)
