/*
 * Uses the same 200 ms auto-transition pattern as the cancel path, but makes only the three UI
 * calls. The delete-disabling and unselect calls are not made. The transition begins before those
 * calls so their layout changes animate.
 */
package it.lornero.prontoeasy.ui.view.collaborators.fragments

import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

internal fun CollaboratorsFragment.observeCollaboratorDeleteTransition() {
    val transition = AutoTransition()
    transition.duration = 200 // Set the desired duration in milliseconds
    transition.interpolator = AccelerateDecelerateInterpolator() // Use AccelerateDecelerateInterpolator
    TransitionManager.beginDelayedTransition(
        binding.root as ViewGroup,
        transition
    )
    handleCancelButtonUi(false)
    handleRemoveButtonUi(false)
    handleRemoveCollaboratorsUi(true)
}
