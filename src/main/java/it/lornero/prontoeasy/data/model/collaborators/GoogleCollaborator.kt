/*
 * Pairs an email with whether it is available or already invited.
 */
package it.lornero.prontoeasy.data.model.collaborators

data class GoogleCollaborator(
    val email: String,
    var status: Status
) {
    enum class Status {
        AVAILABLE, INVITED
    }
}
