/*
 * Error body where both the message and the map from keys to message lists may be null.
 */
package it.lornero.prontoeasy.data.model

data class ErrorResponse(
    val message: String?,
    val errors: Map<String, List<String>>?
)
