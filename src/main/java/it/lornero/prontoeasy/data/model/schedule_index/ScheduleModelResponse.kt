/*
 * Moshi fills these fields from snake_case JSON keys; only weekDays is nullable, so it can be
 * absent.
 */
package it.lornero.prontoeasy.data.model.schedule_index

import com.squareup.moshi.Json

data class ScheduleModelResponse(
    @Json(name = "morning_shifts")
    val morningShifts: List<ScheduleTimeInterval>,
    @Json(name = "evening_shifts")
    val eveningShifts: List<ScheduleTimeInterval>,
    @Json(name = "week_days")
    val weekDays: WeekDays?
)
