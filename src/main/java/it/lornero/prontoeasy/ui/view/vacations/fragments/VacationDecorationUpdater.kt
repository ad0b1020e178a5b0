/*
 * Replaces the vacations list decoration with one sized from the current vacation count and a
 * measured top offset.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import com.intuit.sdp.R
import it.lornero.prontoeasy.ui.view.vacations.decorations.VacationDecoration
import kotlinx.coroutines.delay

// Funzione utility per rigenerare la decoration
internal suspend fun ManageVacationsFragment.updateVacationDecoration(totalVacations: Int) {
    // Pauses briefly before reading measuredHeight, which reports 0 until the view has been
    // measured.
    delay(50)
    // Only index 0 is removed, which assumes one decoration; without this, each call would stack
    // another.
    if (binding.rvVacations.itemDecorationCount > 0)
        binding.rvVacations.removeItemDecorationAt(0)
    // Offset is the background's height plus the _12sdp and _16sdp dimensions.
    binding.rvVacations.addItemDecoration(VacationDecoration(totalVacations,
        binding.backgroundVacations.measuredHeight +
                resources.getDimensionPixelSize(R.dimen._12sdp) +
                resources.getDimensionPixelSize(R.dimen._16sdp)
    ))
}
