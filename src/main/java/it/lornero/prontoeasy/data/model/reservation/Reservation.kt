/*
 * One reservation entry: type and start/end time strings are required, while contact details,
 * date, note and the two icon Ints default to null.
 */
package it.lornero.prontoeasy.data.model.reservation

import java.util.Date

data class Reservation(
    val type: Type,
    val startTime: String,
    val endTime: String,
    val name: String? = null,
    val telephone: String? = null,
    val email: String? = null,
    val date: Date? = null,
    val note: String? = null,
    val startIcon: Int? = null,
    val endIcon: Int? = null
) {
    enum class Type {
        RESERVED,
        PENDING,
        AVAILABLE,
        IDLE
    }
}
