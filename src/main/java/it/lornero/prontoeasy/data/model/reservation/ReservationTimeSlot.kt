/*
 * A time entry tagged with a ReservationSlot.Type, where only selected can be reassigned.
 */
package it.lornero.prontoeasy.data.model.reservation

data class ReservationTimeSlot(
    val time: String,
    val available: Boolean,
    var selected: Boolean,
    val type: ReservationSlot.Type
)
