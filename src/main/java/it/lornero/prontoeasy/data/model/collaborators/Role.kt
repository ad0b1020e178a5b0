/*
 * Mutable role entry pairing a numeric id with display text and selection flags; ids 1 to 4 map to
 * localized names and Collaborator.Role values.
 */
package it.lornero.prontoeasy.data.model.collaborators

import android.content.Context
import it.lornero.prontoeasy.R

data class Role(
    val id: Int,
    var name: String,
    var description: String?,
    var hasSuggestion: Boolean? = null,
    var selected: Boolean = false
) {
    /**
     * Sets name from string resources using the roleId argument, not this.id; a roleId outside 1–4
     * leaves name unchanged.
     */
    fun setRole(context: Context, roleId: Int) {
        when(roleId) {
            1 -> {
                this.name = context.resources.getString(R.string.owner)
            }
            2 -> {
                this.name = context.resources.getString(R.string.administrator)
            }
            3 -> {
                this.name = context.resources.getString(R.string.manager)
            }
            4 -> {
                this.name = context.resources.getString(R.string.external_manager)
            }
        }
    }

    /**
     * Maps id to the enum, e.g. 3 gives MANAGER; any id outside 1–4 gives null.
     */
    fun getRole(): Collaborator.Role? {
        return when(this.id) {
            1 -> Collaborator.Role.OWNER
            2 -> Collaborator.Role.ADMINISTRATOR
            3 -> Collaborator.Role.MANAGER
            4 -> Collaborator.Role.EXTERNAL_MANAGER
            else -> null
        }
    }
}
