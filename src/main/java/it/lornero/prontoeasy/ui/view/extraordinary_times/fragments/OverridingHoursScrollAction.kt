/*
 * Scrolls the list smoothly back to position 0 after a 1.5-second pause.
 */
package it.lornero.prontoeasy.ui.view.extraordinary_times.fragments

import kotlinx.coroutines.delay

internal class OverridingHoursScrollAction(private val fragment: ExtraordinaryTimesFragment) {
    suspend operator fun invoke() {
        delay(1500)
        fragment.binding.rvExtraordinaryTimes.smoothScrollToPosition(0)
    }
}
