/*
 * Sealed root of all user types; id is their only shared field.
 */
package it.lornero.prontoeasy.data.model.user

sealed interface AppUser {
    val id: Int
}
