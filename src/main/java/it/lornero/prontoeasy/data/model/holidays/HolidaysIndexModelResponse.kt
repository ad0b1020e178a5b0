/*
 * Maps a holidays index payload: grouped activity holidays, two integer counts, and the list of
 * holiday entries.
 */
package it.lornero.prontoeasy.data.model.holidays

import com.squareup.moshi.Json

data class HolidaysIndexModelResponse (
    @Json(name = "activity_holidays")
    val activityHolidays: List<List<ActivityHoliday>>,
    @Json(name = "activity_holidays_with_hour")
    val activityHolidaysWithHour: Int,
    @Json(name = "activity_holidays_without_hour")
    val activityHolidaysWithoutHour: Int,
    @Json(name = "holidays")
    val holidaysData: List<HolidayData>,


    )
