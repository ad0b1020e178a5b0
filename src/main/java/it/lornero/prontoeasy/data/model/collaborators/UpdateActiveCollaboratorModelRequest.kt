/*
 * Request body changing an active collaborator's role and permissions, sent under user_id.
 */
package it.lornero.prontoeasy.data.model.collaborators

import com.squareup.moshi.Json

data class UpdateActiveCollaboratorModelRequest(
    @Json(name = "user_id") val id: Int,
    @Json(name = "collaborator_role_id") val roleId: Int,
    val permissions: List<String>
)
