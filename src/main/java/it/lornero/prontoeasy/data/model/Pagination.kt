/*
 * Moshi maps the JSON key last_page to lastPage; total keeps its own name.
 */
package it.lornero.prontoeasy.data.model

import com.squareup.moshi.Json

data class Pagination(
    @Json(name = "last_page")
    val lastPage: Int,
    val total: Int
)
