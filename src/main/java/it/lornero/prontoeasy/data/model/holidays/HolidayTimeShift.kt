/*
 * Stores a mutable start and end time, either of which may be null.
 */
package it.lornero.prontoeasy.data.model.holidays

import com.squareup.moshi.Json

data class HolidayTimeShift (
    @Json(name ="start_time")
    var startTime: String?,
    @Json(name ="end_time")
    var endTime: String?
        ) {
    /**
     * A null time prints literally, e.g. "null - 18:00".
     */
    override fun toString(): String {
        return "$startTime - $endTime"
    }
}
