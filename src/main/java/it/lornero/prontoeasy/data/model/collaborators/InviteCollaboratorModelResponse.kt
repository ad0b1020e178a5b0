package it.lornero.prontoeasy.data.model.collaborators

/**
 * Callers recognise success by the exact message text, so message is the only field read.
 */
data class InviteCollaboratorModelResponse(
    val message: String?
)
