/*
 * Invite request body for Moshi, where roleId is written under the JSON key collaborator_role_id.
 */
package it.lornero.prontoeasy.data.model.collaborators

import com.squareup.moshi.Json

data class InviteCollaboratorModelRequest(
    val email:String,
    @Json(name = "collaborator_role_id")
    val roleId: Int,
    val permissions:List<String>
)
