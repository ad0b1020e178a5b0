package it.lornero.prontoeasy.data.model.schedule_store

import com.squareup.moshi.Json

// Weekly store schedule: each day carries its status and optional morning/evening opening hours.
data class ScheduleStoreModelRequest(
    var monday: String,
    @Json(name = "monday-morning-open_at") val mondayMorningOpenAt: String?,
    @Json(name = "monday-morning-close_at") val mondayMorningCloseAt: String?,

    @Json(name = "monday-evening-open_at")  val mondayEveningOpenAt: String?,
    @Json(name = "monday-evening-close_at")  val mondayEveningCloseAt: String?,

    var tuesday: String,
    @Json(name = "tuesday-morning-open_at") val tuesdayMorningOpenAt: String?,
    @Json(name = "tuesday-morning-close_at") val tuesdayMorningCloseAt: String?,

    @Json(name = "tuesday-evening-open_at") val tuesdayEveningOpenAt: String?,
    @Json(name = "tuesday-evening-close_at") val tuesdayEveningCloseAt: String?,

    var wednesday: String,
    @Json(name = "wednesday-morning-open_at") val wednesdayMorningOpenAt: String?,
    @Json(name = "wednesday-morning-close_at") val wednesdayMorningCloseAt: String?,

    @Json(name = "wednesday-evening-open_at") val wednesdayEveningOpenAt: String?,
    @Json(name = "wednesday-evening-close_at") val wednesdayEveningCloseAt: String?,

    var thursday: String,
    @Json(name = "thursday-morning-open_at") val thursdayMorningOpenAt: String?,
    @Json(name = "thursday-morning-close_at") val thursdayMorningCloseAt: String?,

    @Json(name = "thursday-evening-open_at") val thursdayEveningOpenAt: String?,
    @Json(name = "thursday-evening-close_at") val thursdayEveningCloseAt: String?,

    var friday: String,
    @Json(name = "friday-morning-open_at") val fridayMorningOpenAt: String?,
    @Json(name = "friday-morning-close_at") val fridayMorningCloseAt: String?,

    @Json(name = "friday-evening-open_at") val fridayEveningOpenAt: String?,
    @Json(name = "friday-evening-close_at") val fridayEveningCloseAt: String?,

    var saturday: String,
    @Json(name = "saturday-morning-open_at") val saturdayMorningOpenAt: String?,
    @Json(name = "saturday-morning-close_at") val saturdayMorningCloseAt: String?,

    @Json(name = "saturday-evening-open_at") val saturdayEveningOpenAt: String?,
    @Json(name = "saturday-evening-close_at") val saturdayEveningCloseAt: String?,

    var sunday: String,
    @Json(name = "sunday-morning-open_at") val sundayMorningOpenAt: String?,
    @Json(name = "sunday-morning-close_at") val sundayMorningCloseAt: String?,

    @Json(name = "sunday-evening-open_at") val sundayEveningOpenAt: String?,
    @Json(name = "sunday-evening-close_at") val sundayEveningCloseAt: String?,
)
