/*
 * Function object that forwards each call to the fragment's website services navigation.
 */
package it.lornero.prontoeasy.ui.view.home.fragments

internal class NavToWebsiteServicesAction(
    private val receiver: HomeFragment
) : () -> Unit {

    override fun invoke() {
        receiver.navToWebsiteServices()
    }
}
