/*
 * Singleton no-argument callback; invoking it performs no work and returns immediately.
 */
package it.lornero.prontoeasy.data.repositories

object ReservationsButtonClick : () -> Unit { override fun invoke() {} }
