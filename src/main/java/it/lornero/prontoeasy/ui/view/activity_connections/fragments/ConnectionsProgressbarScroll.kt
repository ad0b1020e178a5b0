/*
 * After a 100 ms wait, scrolls the step bar to bring the current circle toward the middle of the
 * device screen.
 */
package it.lornero.prontoeasy.ui.view.activity_connections.fragments

import android.content.res.Resources
import android.view.View
import kotlinx.coroutines.delay

suspend fun ConnectionsProcessFragment.scrollProgressbar(distanceFromStart: Int) {
    delay(100)
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    // An offset of 0 jumps to the far right. On a 1080 px screen, an offset of 853 scrolls to 313,
    // while 485 causes no scroll.
    if (distanceFromStart == 0)
        binding.stepProgressBar.fullScroll(View.FOCUS_RIGHT)
    else if (distanceFromStart > screenWidth / 2)
        binding.stepProgressBar.smoothScrollTo(
            distanceFromStart - (screenWidth / 2),
            0
        )
}
