package it.lornero.prontoeasy.data.model.activity_data_store

/**
 * Reply to a profile-data store; both fields are nullable, so a reply missing either still parses.
 */
data class ActivityDataStoreModelResponse(
    val status: String?,
    val message: String?
)
