/*
 * Function object that forwards each call to the fragment's time management handler.
 */
package it.lornero.prontoeasy.ui.view.home.fragments

internal class TimeManagementFragmentAction(
    private val receiver: HomeFragment
) : () -> Unit {

    override fun invoke() {
        receiver.timeManagementFragment()
    }
}
