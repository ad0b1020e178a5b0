/*
 * Waits 200 ms inside a coroutine, then calls fullScroll(FOCUS_DOWN) on the fragment's scrollView,
 * from the main thread.
 */
package it.lornero.prontoeasy.ui.view.reservations.fragments

import android.view.View
import kotlinx.coroutines.delay

class ViewCreatedScrollDelay9(private val fragment: NewReservationFragment) {
    suspend fun scrollToBottom() {
        delay(200)
        fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
