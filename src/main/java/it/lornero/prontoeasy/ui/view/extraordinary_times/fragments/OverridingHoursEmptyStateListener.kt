/*
 * Callback that shows the empty-state view when the adapter holds no items and hides it otherwise.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.fragments

import android.view.View
import it.lornero.prontoeasy.ui.view.extraordinary_times.adapters.OverridingHoursPagingDataAdapter

internal class OverridingHoursEmptyStateListener(
    private val adapter: OverridingHoursPagingDataAdapter,
    private val fragment: ExtraordinaryTimesFragment
) : () -> Unit {
    override fun invoke() {
        // GONE rather than INVISIBLE also frees the view's layout space while items are shown.
        if (adapter.itemCount == 0) fragment.binding.noTimeChanges.visibility =
            View.VISIBLE else fragment.binding.noTimeChanges.visibility = View.GONE
        // Enable nested scrolling in the RecyclerView
        fragment.binding.rvExtraordinaryTimes.isNestedScrollingEnabled = true
    }
}
