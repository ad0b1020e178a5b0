/*
 * Role data class whose fields only implement ActivityUser, so equality compares all five values.
 */
package it.lornero.prontoeasy.data.model.user

data class ActivityManager(
    override val id: Int,
    override val roleId: Int,
    override val userStatus: ActivityUser.UserStatus,
    override val permissions: List<String>,
    override val modules: List<String>
) : ActivityUser
