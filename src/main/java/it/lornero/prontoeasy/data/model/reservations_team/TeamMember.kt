/*
 * Holds a member string with a count and a percentage, either of which may be null.
 */
package it.lornero.prontoeasy.data.model.reservations_team

data class TeamMember(
    val member: String,
    val count: Int?,
    val percentage: Int?
)
