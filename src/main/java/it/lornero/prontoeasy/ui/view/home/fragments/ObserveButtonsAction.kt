/*
 * Suspending action that has the home fragment's buttons view model build home buttons from the
 * user modules captured at construction.
 */
package it.lornero.prontoeasy.ui.view.home.fragments

import it.lornero.prontoeasy.data.model.activities_index.UserModuleDto

internal class ObserveButtonsAction(
    private val fragment: HomeFragment,
    private val userModules: List<UserModuleDto>?
) {
    suspend operator fun invoke() {
        // A null module list is passed on as an empty list.
        fragment.homeButtonsViewModel.createButtons(
            userModules = userModules ?: emptyList()
        )
    }
}
