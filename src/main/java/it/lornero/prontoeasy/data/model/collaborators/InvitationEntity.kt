/*
 * Plain record of one invitation, keeping its permissions in one string.
 */
package it.lornero.prontoeasy.data.model.collaborators

data class InvitationEntity (
    val id: Int,
    val email: String,
    val activityId: Int,
    val status: String,
    val roleId: Int,
    val permissions: String
)
