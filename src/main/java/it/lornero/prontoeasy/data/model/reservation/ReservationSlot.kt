/*
 * Holds one reservation slot's contact details, date, note, optional duration triples and optional
 * icon values in an immutable data class. Its nested Type enum is also used by ReservationTimeSlot
 * to tag entries.
 */
package it.lornero.prontoeasy.data.model.reservation

import java.util.Date
import kotlin.Pair
import kotlin.Triple

data class ReservationSlot(
    val reservedName: String?,
    val pendingName: String?,
    val telephone: String,
    val email: String,
    val reservable: Boolean?,
    val date: Date,
    val note: String,
    val idleDuration: Triple<String, String, Int>?,
    val reservedDuration: Triple<String, String, Int>?,
    val pendingDuration: Triple<String, String, Int>?,
    val availableDuration: Triple<String, String, Int>?,
    val remarkableDuration: Pair<String, String>?,
    val reservedStartIcon: Int?,
    val reservedEndIcon: Int?,
    val pendingStartIcon: Int?,
    val pendingEndIcon: Int?
) {
    /**
     * Has one case for each of the four nullable duration triples above.
     */
    enum class Type {
        IDLE,
        RESERVED,
        AVAILABLE,
        PENDING,
    }
}
