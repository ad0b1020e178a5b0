/*
 * Activity type read from JSON, where the name and slug keys fill typeName and type.
 */
package it.lornero.prontoeasy.data.model.activities_index

import com.squareup.moshi.Json

import it.lornero.prontoeasy.R

data class ActivityType(
    val id: String,
    @Json(name = "name")
    val typeName: String?,
    @Json(name = "slug")
    val type: String?,
    val characterSeparator: String?,
    var selected: Int? = 0,
    var dividerVisibility : Int? = 1
) {
    /**
     * A null characterSeparator picks the plain type row layout; any other value picks the
     * separator row layout.
     */
    val layoutType: Int
        get() = if (characterSeparator == null) R.layout.activity_type_view_holder
        else R.layout.activity_type_separator_view_holder
}
