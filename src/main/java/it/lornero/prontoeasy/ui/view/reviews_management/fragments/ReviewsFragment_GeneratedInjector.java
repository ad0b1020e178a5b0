/*
 * Declares one method that takes a ReviewsFragment to receive its dependencies.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.fragments;

public interface ReviewsFragment_GeneratedInjector {
  void injectReviewsFragment(ReviewsFragment reviewsFragment);
}
