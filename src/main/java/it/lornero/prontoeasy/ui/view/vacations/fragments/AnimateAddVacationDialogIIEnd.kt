/*
 * Collapses the end section of the second add-vacation dialog under an automatic transition: the
 * end row gets a bottom-rounded background, and the end and start pickers and calendars are
 * hidden.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import androidx.core.content.res.ResourcesCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import it.lornero.prontoeasy.R
import kotlinx.coroutines.delay

internal suspend fun ManageVacationsFragment.animateAddVacationDialogIIEnd() {
    TransitionManager.beginDelayedTransition(
        dialogAddVacationIIBinding.constraintLayout, AutoTransition()
    )
    dialogAddVacationIIBinding.viewEnd.background =
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.rectangle_corner_bottom_11, null
        )
    viewEndPickerII(false)
    hideEndCalendarII()
    hideStartCalendarII()
    viewStartPickerII(false)
    // Suspends rather than blocks for 700 ms before the layout is enabled again.
    delay(700)
    dialogAddVacationIIBinding.constraintLayout.isEnabled = true
}
