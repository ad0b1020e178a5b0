/*
 * Defines the contract shared by collaborator models: id, role data, permissions and a list mode,
 * with the role enum derived from the numeric id.
 */
package it.lornero.prontoeasy.data.model.collaborators

interface Collaborator {
    val id: Int
    val role:String?
    val roleId: Int?
    val permissions: List<String>
    /**
     * Ids 1 to 4 map to OWNER through EXTERNAL_MANAGER; a null or any other id gives null.
     */
    val roleType: Role?
        get() = when(roleId) {
            1 -> {
                Role.OWNER
            }
            2 -> {
                Role.ADMINISTRATOR
            }
            3 -> {
                Role.MANAGER
            }
            4 -> {
                Role.EXTERNAL_MANAGER
            }
            else -> null
        }
    val mode: Mode

    enum class Mode {
        DELETE, SELECT
    }

    enum class Role {
        OWNER, ADMINISTRATOR, MANAGER, EXTERNAL_MANAGER
    }
}
