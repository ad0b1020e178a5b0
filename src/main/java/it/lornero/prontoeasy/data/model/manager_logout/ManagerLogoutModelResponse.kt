package it.lornero.prontoeasy.data.model.manager_logout

/**
 * Both fields are nullable; callers end the session whatever the reply holds.
 */
data class ManagerLogoutModelResponse(
    val status: String?,
    val message: String?
)
