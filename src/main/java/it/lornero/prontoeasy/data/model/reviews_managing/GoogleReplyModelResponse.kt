package it.lornero.prontoeasy.data.model.reviews_managing

/**
 * Callers recognise success by the exact message text; message may be absent.
 */
data class GoogleReplyModelResponse(
    val message: String?
)
