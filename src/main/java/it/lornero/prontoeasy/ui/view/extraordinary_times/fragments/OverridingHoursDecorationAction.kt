/*
 * Swaps the list's item decoration for an ExtraordinaryTimeDecoration whose offset is the header
 * background's measured height plus the _6sdp and _16sdp dimensions.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.fragments

import com.intuit.sdp.R
import it.lornero.prontoeasy.ui.view.extraordinary_times.decorations.ExtraordinaryTimeDecoration
import kotlinx.coroutines.delay

internal class OverridingHoursDecorationAction(
    private val fragment: ExtraordinaryTimesFragment,
    private val totalOverridingHours: Int
) {
    suspend operator fun invoke() {
        // measuredHeight is read after this pause, because before a layout pass it is 0.
        delay(50)
        // Only index 0 is removed, and only if a decoration exists, before the new one is added.
        if (fragment.binding.rvExtraordinaryTimes.itemDecorationCount > 0) {
            fragment.binding.rvExtraordinaryTimes.removeItemDecorationAt(0)
        }
        fragment.binding.rvExtraordinaryTimes.addItemDecoration(
            ExtraordinaryTimeDecoration(
                totalOverridingHours,
                (fragment.binding.backgroundExtraordinaryTimes.measuredHeight + fragment.resources.getDimensionPixelSize(
                    R.dimen._6sdp
                ) + fragment.resources.getDimensionPixelSize(R.dimen._16sdp))
            )
        )
    }
}
