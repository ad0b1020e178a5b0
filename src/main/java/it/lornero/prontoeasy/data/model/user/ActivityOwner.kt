/*
 * Another ActivityUser variant; matching on its type, not on fields, identifies this role.
 */
package it.lornero.prontoeasy.data.model.user

data class ActivityOwner(
    override val id: Int,
    override val roleId: Int,
    override val userStatus: ActivityUser.UserStatus,
    override val permissions: List<String>,
    override val modules: List<String>
) : ActivityUser
