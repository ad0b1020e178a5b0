/*
 * Feeds a paging flow of vacations into the list adapter.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import androidx.paging.PagingData
import it.lornero.prontoeasy.data.model.vacations_index.Vacation
import it.lornero.prontoeasy.ui.view.vacations.adapters.VacationsPagingDataAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Funzioni di supporto per il ManageVacationsFragment
internal suspend fun collectVacations(vacations: Flow<PagingData<Vacation>>?, adapter: VacationsPagingDataAdapter) {
    // collectLatest drops an older page set when a newer one arrives; a null flow returns at once
    // without submitting anything.
    vacations?.collectLatest { pagingData -> adapter.submitData(pagingData) }
}
