/*
 * Holds the status and message strings of a schedule store reply.
 */
package it.lornero.prontoeasy.data.model.schedule_store

data class ScheduleStoreModelResponse(
    val status: String,
    val message: String
)
