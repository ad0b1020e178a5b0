package it.lornero.prontoeasy.ui.view.home.fragments

import it.lornero.prontoeasy.data.model.activities_index.UserModuleEntity

/**
 * Suspends while homeButtonsViewModel creates buttons from the given user modules.
 */
internal suspend fun HomeFragment.createHomeButtons(userModules: List<UserModuleEntity>) {
    homeButtonsViewModel.createButtons(userModules)
}
