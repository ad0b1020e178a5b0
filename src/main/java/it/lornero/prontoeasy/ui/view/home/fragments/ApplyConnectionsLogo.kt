package it.lornero.prontoeasy.ui.view.home.fragments

/**
 * Suspends while connectionsViewModel sets the logo using the fragment's context.
 */
internal suspend fun HomeFragment.applyConnectionsLogo() {
    connectionsViewModel.setConnectionsLogo(requireContext())
}
