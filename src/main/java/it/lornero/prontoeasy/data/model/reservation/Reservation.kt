package it.lornero.prontoeasy.data.model.reservation

import java.util.Date

/**
 * Times are plain strings, not parsed; every field except type and times is nullable, so callers
 * must handle missing contact details.
 */
data class Reservation(
    val type: Type,
    val startTime: String,
    val endTime: String,
    val name: String?,
    val telephone: String?,
    val email: String?,
    val date: Date?,
    val note: String?,
    val startIcon: Int?,
    val endIcon: Int?
) {
    enum class Type {
        RESERVED,
        PENDING,
        AVAILABLE,
        IDLE
    }
}
