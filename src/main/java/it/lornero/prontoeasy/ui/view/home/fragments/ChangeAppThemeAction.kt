/*
 * Function object that forwards each call to the fragment's theme change.
 */
package it.lornero.prontoeasy.ui.view.home.fragments

internal class ChangeAppThemeAction(
    private val receiver: HomeFragment
) : () -> Unit {

    override fun invoke() {
        receiver.changeAppTheme()
    }
}
