/*
 * Moshi reads a JSON object keyed by the strings "1" through "7" into seven day fields, one per
 * key, each a non-null String.
 */
package it.lornero.prontoeasy.data.model.schedule_index

import com.squareup.moshi.Json

data class WeekDays(@Json(name = "1") val dayOne: String,
                    @Json(name = "2") val dayTwo: String,
                    @Json(name = "3") val dayThree: String,
                    @Json(name = "4") val dayFour: String,
                    @Json(name = "5") val dayFive: String,
                    @Json(name = "6") val daySix: String,
                    @Json(name = "7") val daySeven: String
                    )
