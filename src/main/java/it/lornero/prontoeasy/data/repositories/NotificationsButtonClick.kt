/*
 * Singleton object of type () -> Unit; its invoke has an empty body, so calling it changes
 * nothing.
 */
package it.lornero.prontoeasy.data.repositories

object NotificationsButtonClick : () -> Unit {
    override fun invoke() {}
}
