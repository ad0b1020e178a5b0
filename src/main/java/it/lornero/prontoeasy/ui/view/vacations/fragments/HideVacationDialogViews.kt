/*
 * Collapses the add-vacation dialog's expanded sections. It starts an automatic transition, gives
 * the end row a bottom-rounded background, hides the four given view groups through
 * handleViewsVisibility, then waits 700 ms before it enables the layout.
 */
package it.lornero.prontoeasy.ui.view.vacations.fragments

import android.view.View
import android.view.View.GONE
import androidx.core.content.res.ResourcesCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.databinding.DialogAddVacationBinding
import kotlinx.coroutines.delay

internal suspend fun ManageVacationsFragment.hideVacationDialogViews(
    dialogBinding: DialogAddVacationBinding,
    endTimePickerViews: List<View>,
    endCalendarViews: List<View>,
    startCalendarViews: List<View>,
    startTimePickerViews: List<View>
) {
    // The transition must begin before the changes below so that it can animate the background and
    // visibility changes that follow.
    TransitionManager.beginDelayedTransition(
        dialogBinding.constraintLayout, AutoTransition()
    )
    dialogBinding.viewEnd.background =
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.rectangle_corner_bottom_11, null
        )
    handleViewsVisibility(GONE, endTimePickerViews)
    handleViewsVisibility(GONE, endCalendarViews)
    handleViewsVisibility(GONE, startCalendarViews)
    handleViewsVisibility(GONE, startTimePickerViews)
    delay(700)
    dialogBinding.constraintLayout.isEnabled = true
}
