/*
 * Holds a plan id and a nullable collaborator limit read from the collaborators field.
 */
package it.lornero.prontoeasy.data.model.activities_index

import com.squareup.moshi.Json

data class Plan(
    val id: Int,
    @Json(name = "collaborators") val collaboratorsLimit: Int?,
)
