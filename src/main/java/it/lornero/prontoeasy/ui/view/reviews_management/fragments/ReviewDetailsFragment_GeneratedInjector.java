/*
 * Declares one method that takes a ReviewDetailsFragment to receive its dependencies.
 */
package it.lornero.prontoeasy.ui.view.reviews_management.fragments;

public interface ReviewDetailsFragment_GeneratedInjector {
  void injectReviewDetailsFragment(ReviewDetailsFragment reviewDetailsFragment);
}
