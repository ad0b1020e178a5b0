package it.lornero.prontoeasy.ui.view.collaborators.fragments

import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

/**
 * Enters delete mode; it does not touch the remove button itself, only the remove entry, cancel
 * and per-row delete.
 */
internal fun CollaboratorsFragment.handleRemoveEnableButtonTransition() {
    val removeTransition = AutoTransition()
    removeTransition.duration = 200 // Set the desired duration in milliseconds
    removeTransition.interpolator = AccelerateDecelerateInterpolator() // Use AccelerateDecelerateInterpolator
    // Started first so the following UI changes are captured and animated.
    TransitionManager.beginDelayedTransition(
        binding.root as ViewGroup,
        removeTransition
    )
    // the remove button is hidden, the cancel button shows up
    // and the delete buttons in all the cells are going to show up
    handleRemoveCollaboratorsUi(false)
    handleCancelButtonUi(true)
    enableCollaboratorsDelete()
}
