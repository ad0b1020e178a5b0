/*
 * Decodes the enabled activity types reply, reusing ActivityType from the activities index model.
 */
package it.lornero.prontoeasy.data.model.activity_types_index

import com.squareup.moshi.Json
import it.lornero.prontoeasy.data.model.activities_index.ActivityType

/**
 * The activity types sit one level down, under enabled_activity_types.activity_types.
 */
data class ActivityTypesModelResponse(
    @Json(name = "enabled_activity_types")
    val enabledActivityTypes: EnabledActivityTypes?
) {
    /**
     * Wrapper level; callers need both null checks to reach the list.
     */
    data class EnabledActivityTypes(
        @Json(name = "activity_types")
        val activityTypes: List<ActivityType>?
    )
}
