/*
 * Carries one open/close pair that Moshi reads from open_at and close_at, plus two View visibility
 * flags that default to GONE, so both time pickers start hidden.
 */
package it.lornero.prontoeasy.data.model.schedule_index

import android.view.View
import com.squareup.moshi.Json
import it.lornero.prontoeasy.data.model.TimeInterval

data class ScheduleTimeInterval(@Json(name = "open_at")
                                override var start: String?,
                                @Json(name = "close_at")
                                override var end: String?,
                                var startPickerVisible: Int = View.GONE,
                                var endPickerVisible: Int = View.GONE
): TimeInterval
