/*
 * Paged vacations index response that pairs the list of vacations with pagination data.
 */
package it.lornero.prontoeasy.data.model.vacations_index

import com.squareup.moshi.Json
import it.lornero.prontoeasy.data.model.Pagination

/**
 * The list is read from the JSON key "vocations".
 */
data class VacationsIndexModelResponse(@Json(name = "vocations") val vacations: List<Vacation>,
                                      val pagination: Pagination)
