/*
 * Function object that forwards each call to the fragment's easy opening navigation.
 */
package it.lornero.prontoeasy.ui.view.home.fragments

internal class NavToEasyOpeningAction(
    private val receiver: HomeFragment
) : () -> Unit {

    override fun invoke() {
        receiver.navToEasyOpening()
    }
}
