package it.lornero.prontoeasy.data.model.connection

/**
 * Why publishing to one platform failed; a null message falls back to a generic text.
 */
data class PublishError(
    val message: String?
)
