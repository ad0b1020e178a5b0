/*
 * Function object that forwards each call to the fragment's settings handler.
 */
package it.lornero.prontoeasy.ui.view.home.fragments

internal class SettingsFragmentAction(
    private val receiver: HomeFragment
) : () -> Unit {

    override fun invoke() {
        receiver.settingsFragment()
    }
}
