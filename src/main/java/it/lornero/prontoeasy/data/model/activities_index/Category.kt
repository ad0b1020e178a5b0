/*
 * Holds a category id and its type, which is read from the JSON slug field.
 */
package it.lornero.prontoeasy.data.model.activities_index

import com.squareup.moshi.Json

data class Category (
    val id: Int,
    @Json(name = "slug") val type: String?
)
