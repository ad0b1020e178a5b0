/*
 * Holds a collaborator decoded by Moshi, with JSON keys such as "user_id" mapped onto the
 * Collaborator properties. The role, icon, mode and selection stay mutable so they can be updated
 * later.
 */
package it.lornero.prontoeasy.data.model.collaborators

import android.content.Context
import com.squareup.moshi.Json
import it.lornero.prontoeasy.R

data class ActiveCollaborator(
    @Json(name = "user_id") override val id: Int,
    override val permissions: List<String>,
    @Json(name = "user") val username: String,
    @Json(name = "collaborator_role_id") override val roleId: Int?,
    @Json(name = "collaborator_role") override var role: String?,
    var platformIcon: Int,
    override var mode: Collaborator.Mode = Collaborator.Mode.SELECT,
    var isSelected: Boolean = false
) : Collaborator{

    /**
     * Sets role to a localized label for the passed id, from 1 for owner through 4 for external
     * manager; a null or any other id leaves role unchanged.
     */
    fun setRole(
        context: Context,
        roleId: Int?
    ) {
        if (roleId == 1)
            role = context.resources.getString(R.string.owner)
        else if (roleId == 2)
            role = context.resources.getString(R.string.administrator)
        else if (roleId == 3)
            role = context.resources.getString(R.string.manager)
        else if (roleId == 4)
            role = context.resources.getString(R.string.external_manager)
    }
}
