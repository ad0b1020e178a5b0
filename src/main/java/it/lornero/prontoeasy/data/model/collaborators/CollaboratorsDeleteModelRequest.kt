/*
 * Request body listing the ids of active and pending collaborators to delete; either list may be
 * null.
 */
package it.lornero.prontoeasy.data.model.collaborators

import com.squareup.moshi.Json

data class CollaboratorsDeleteModelRequest(
    @Json(name = "users_id")val activeCollaborators: List<Int>?,
    @Json(name = "pending_collaborators_id")val pendingCollaborators: List<Int>?
)
