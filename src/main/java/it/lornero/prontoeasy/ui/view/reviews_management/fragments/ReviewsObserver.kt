/*
 * Receives each new review list and passes it, together with the view model's selected activity,
 * to the fragment's setReviewsUI. When no activity is selected, the list is ignored and the screen
 * stays unchanged.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.fragments

import it.lornero.prontoeasy.data.model.reviews_managing.Review
import it.lornero.prontoeasy.ui.viewmodel.ReviewsManagingViewModel

internal class ReviewsObserver (
    private val reviewsManagingViewModel: ReviewsManagingViewModel,
    private val fragment: ReviewsFragment
        ): (List<Review>) -> Unit {
    override fun invoke(reviews: List<Review>) {
        //Aggiorno la UI solo se c'è un'attività selezionata
        reviewsManagingViewModel.selectedActivity?.run{
            fragment.setReviewsUI(
                reviews,
                this
            )
        }
    }
}
