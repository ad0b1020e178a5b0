/*
 * Response splitting collaborators into active and pending lists, plus a nullable count read from
 * the "counts_of_owner_plan_collaborators" key.
 */
package it.lornero.prontoeasy.data.model.collaborators

import com.squareup.moshi.Json

data class CollaboratorsModelResponse(
    @Json(name = "counts_of_owner_plan_collaborators") val allCollaborators: Int?,
    @Json(name = "collaborators")val activeCollaborators: List<ActiveCollaborator>,
    @Json(name = "pending_collaborators")val pendingCollaborators: List<PendingCollaborator>
)
