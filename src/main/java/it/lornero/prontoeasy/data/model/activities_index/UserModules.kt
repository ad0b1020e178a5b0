package it.lornero.prontoeasy.data.model.activities_index

/**
 * The current user's permissions and modules for one activity; either list may be absent.
 */
data class UserModules(
    val permissions: List<String>?,
    val modules: List<UserModuleDto>?
)
