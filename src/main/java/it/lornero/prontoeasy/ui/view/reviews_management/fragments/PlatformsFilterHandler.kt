/*
 * Wraps ReviewsFragment as a (Filter) -> Unit function that forwards each received filter to
 * handlePlatformsFilter.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.fragments

import it.lornero.prontoeasy.data.model.reviews_managing.Filter

internal class PlatformsFilterHandler(private val receiver: ReviewsFragment):
    (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        receiver.handlePlatformsFilter(filter)
    }
}
