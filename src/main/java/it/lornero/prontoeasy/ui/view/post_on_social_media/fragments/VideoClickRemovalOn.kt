/*
 * Starts a delayed transition on the given layout, then passes true to handleRemoveVisibility, so
 * the resulting layout changes animate.
 */
package it.lornero.prontoeasy.ui.view.post_on_social_media.fragments

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.TransitionManager

fun PublishFragment.videoClickRemovalOn(coordinatorLayout: CoordinatorLayout) {
    val visible = true
    TransitionManager.beginDelayedTransition(coordinatorLayout)
    handleRemoveVisibility(visible)
}
