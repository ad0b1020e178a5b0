/*
 * Callback that toggles the empty-state view from the vacations adapter's current item count.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import android.view.View
import it.lornero.prontoeasy.ui.view.vacations.adapters.VacationsPagingDataAdapter

internal class NoVacationsVisibilityAction(private val adapter: VacationsPagingDataAdapter, private val fragment: ManageVacationsFragment) : () -> Unit {
    override fun invoke() {
        // GONE rather than INVISIBLE, so the hidden message takes no layout space while items are
        // shown.
        if (adapter.itemCount == 0) fragment.binding.noVacations.visibility = View.VISIBLE
        else fragment.binding.noVacations.visibility = View.GONE
    }
}
