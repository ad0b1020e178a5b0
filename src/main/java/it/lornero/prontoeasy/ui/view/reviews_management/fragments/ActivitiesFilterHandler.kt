/*
 * Wraps ReviewsFragment as a (Filter) -> Unit function that forwards each received filter to
 * handleActivitiesFilter.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.fragments

import it.lornero.prontoeasy.data.model.reviews_managing.Filter

internal class ActivitiesFilterHandler(private val receiver: ReviewsFragment):
    (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        receiver.handleActivitiesFilter(filter)
    }

}
