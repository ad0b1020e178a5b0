/*
 * Feeds each paging snapshot from a flow into the list adapter.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.fragments

import androidx.paging.PagingData
import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHour
import it.lornero.prontoeasy.ui.view.extraordinary_times.adapters.OverridingHoursPagingDataAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class OverridingHoursCollectAction(
    private val overridingHours: Flow<PagingData<OverridingHour>>?,
    private val adapter: OverridingHoursPagingDataAdapter
) {
    suspend operator fun invoke() {
        // collectLatest cancels an unfinished submitData when a newer PagingData arrives. A null
        // flow returns at once; otherwise this suspends for as long as the flow is collected.
        overridingHours?.collectLatest {
            adapter.submitData(it)
        }
    }
}
