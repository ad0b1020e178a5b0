/*
 * Holds a collaborator whose invitation is still pending, read through Moshi and typed as a
 * Collaborator. The role id and role label come from collaborator_role_id and collaborator_role.
 */
package it.lornero.prontoeasy.data.model.collaborators

import android.content.Context

import com.squareup.moshi.Json

import it.lornero.prontoeasy.R

/**
 * When mode and isSelected are not passed to the constructor, they start as SELECT and false.
 */
data class PendingCollaborator(
    override val id: Int,
    val email: String,
    override val permissions: List<String>,
    @Json(name = "collaborator_role_id")
    override val roleId: Int?,
    @Json(name = "collaborator_role")
    override var role: String?,
    override var mode: Collaborator.Mode = Collaborator.Mode.SELECT,
    var isSelected: Boolean = false
) : Collaborator {
    /**
     * Returns the Collaborator interface's default value.
     */
    override val roleType: Collaborator.Role?
        get() = super.roleType

    // Maps the numeric role id to its localized label
    fun setRole(context: Context, roleId: Int?) {
        // Ids outside 1 to 4, and null, leave role as it was; for example, 3 sets it to the
        // manager string.
        when (roleId) {
            1 -> role = context.resources.getString(R.string.owner)
            2 -> role = context.resources.getString(R.string.administrator)
            3 -> role = context.resources.getString(R.string.manager)
            4 -> role =  context.resources.getString(R.string.external_manager)
        }
    }
}
