package it.lornero.prontoeasy.data.model.account_delete

/**
 * message is non-null because callers show it directly after a "success" status.
 */
data class AccountDeleteModelResponse(
    val status: String?,
    val message: String
)
