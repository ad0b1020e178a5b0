/*
 * Suspending action that has the connections view model set its logo using the fragment's context,
 * which requireContext demands be attached.
 */
package it.lornero.prontoeasy.ui.view.home.fragments

internal class ActivityClickConnectionsLogoAction(
    private val fragment: HomeFragment
) {
    suspend operator fun invoke() {
        fragment.connectionsViewModel.setConnectionsLogo(
            context = fragment.requireContext()
        )
    }
}
