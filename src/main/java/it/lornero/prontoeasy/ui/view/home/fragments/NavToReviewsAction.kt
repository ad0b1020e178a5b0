/*
 * Function object that forwards each call to the fragment's reviews navigation.
 */
package it.lornero.prontoeasy.ui.view.home.fragments

internal class NavToReviewsAction(
    private val receiver: HomeFragment
) : () -> Unit {

    override fun invoke() {
        receiver.navToReviews()
    }
}
