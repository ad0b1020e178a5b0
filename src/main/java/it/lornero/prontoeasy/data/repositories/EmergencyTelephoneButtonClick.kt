/*
 * Singleton no-argument callback; its invoke has an empty body and simply returns Unit.
 */
package it.lornero.prontoeasy.data.repositories

object EmergencyTelephoneButtonClick : () -> Unit {
    override fun invoke() {}
}
