/*
 * Suspending action that hands the button count to the fragment's snap handling, then suppresses
 * layout of the nav items list.
 */
package it.lornero.prontoeasy.ui.view.home.fragments

import it.lornero.prontoeasy.data.model.HomeButton

internal class NavItemsSnapAction(
    private val fragment: HomeFragment,
    private val buttons: List<HomeButton>
) {
    suspend operator fun invoke() {
        fragment.handleSnapNestedScrollView(
            buttons = buttons.size
        )

        fragment.binding.homeNavItemsList.suppressLayout(true)
    }
}
