/*
 * Starts a delayed transition on the given layout, then passes false to handleRemoveVisibility, so
 * the resulting layout changes animate.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.TransitionManager

fun PublishFragment.videoClickRemovalOff(coordinatorLayout: CoordinatorLayout) {
    val visible = false
    TransitionManager.beginDelayedTransition(coordinatorLayout)
    handleRemoveVisibility(visible)
}
