/*
 * Numbers the four user types and defines the sealed contract that the role classes implement.
 */
package it.lornero.prontoeasy.data.model.user

// UserType
const val ACTIVITY_OWNER = 1
const val ACTIVITY_ADMIN = 2
const val ACTIVITY_MANAGER = 3
const val ACTIVITY_EXTERNAL_MANAGER = 4

/**
 * Sealed, so implementers must share this module and package.
 */
sealed interface ActivityUser: AppUser {
    val roleId: Int
    val userStatus: UserStatus
    val permissions: List<String>
    val modules: List<String>

    enum class UserStatus {
        ACTIVE,
        PENDING
    }
}
