/*
 * Bundles one TeamMember with five separate interval lists; data class equality compares each list
 * element by element.
 */
package it.lornero.prontoeasy.data.model.reservations_team

data class ReservationTeam(
    val teamMember: TeamMember,
    val idleIntervals: List<IdleInterval>,
    val reservedIntervals: List<ReservedInterval>,
    val pendingIntervals: List<PendingInterval>,
    val availableIntervals: List<AvailableInterval>,
    val markedIntervals: List<MarkedInterval>
)
