/*
 * No-argument callback object; each call to invoke returns Unit without doing anything.
 */
package it.lornero.prontoeasy.data.repositories

object SettingsButtonClick : () -> Unit {
    override fun invoke() {}
}
