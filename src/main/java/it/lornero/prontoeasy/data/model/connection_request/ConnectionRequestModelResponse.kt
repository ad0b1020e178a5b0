package it.lornero.prontoeasy.data.model.connection_request

/**
 * Callers recognise success by the exact message text; message may be absent.
 */
data class ConnectionRequestModelResponse(
    val message: String?
)
