package it.lornero.prontoeasy.data.model.schedule_index

import com.squareup.moshi.Json

/**
 * JSON keys "1" to "7" map to fields dayOne to daySeven, and Moshi needs all seven present.
 */
data class WeekDays(@field:Json(name = "1") val dayOne: String,
                    @field:Json(name = "2") val dayTwo: String,
                    @field:Json(name = "3") val dayThree: String,
                    @field:Json(name = "4") val dayFour: String,
                    @field:Json(name = "5") val dayFive: String,
                    @field:Json(name = "6") val daySix: String,
                    @field:Json(name = "7") val daySeven: String
                    )
