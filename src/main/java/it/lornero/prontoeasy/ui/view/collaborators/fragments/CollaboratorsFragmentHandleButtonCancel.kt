/*
 * Runs the cancel path as one 200 ms auto-transition. beginDelayedTransition captures the layout
 * before the CollaboratorsFragment calls below change it, so their changes animate together. The
 * transition must begin first, or the changes apply without animation.
 */
package it.lornero.prontoeasy.ui.view.collaborators.fragments

import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

internal fun CollaboratorsFragment.handleButtonCancelTransition() {
    val canceltransition = AutoTransition()
    canceltransition.duration = 200 // Set the desired duration in milliseconds
    canceltransition.interpolator = AccelerateDecelerateInterpolator() // Use AccelerateDecelerateInterpolator
    TransitionManager.beginDelayedTransition(
        binding.root as ViewGroup,
        canceltransition
    )
    handleCancelButtonUi(false)
    handleRemoveButtonUi(false)
    handleRemoveCollaboratorsUi(true)
    disableCollaboratorsDelete()
    unselectAllCollaborators()
}
