/*
 * Constructs a ReviewsManagingViewModel on each get(), passing in the ReviewsManagingRepository
 * that the held provider returns at that call.
 */
package it.lornero.prontoeasy.ui.viewmodel;

import dagger.internal.Factory;

import it.lornero.prontoeasy.data.repositories.ReviewsManagingRepository;

import javax.inject.Provider;

public final class ReviewsManagingViewModel_Factory implements Factory<ReviewsManagingViewModel> {
  private final Provider<ReviewsManagingRepository> repositoryProvider;

  public ReviewsManagingViewModel_Factory(
      Provider<ReviewsManagingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReviewsManagingViewModel get() {
    // Each call yields a distinct view model; whether the repository is shared rests on the
    // provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static ReviewsManagingViewModel_Factory create(
      Provider<ReviewsManagingRepository> repositoryProvider) {
    return new ReviewsManagingViewModel_Factory(repositoryProvider);
  }

  /**
   * Static entry point for callers that already hold a repository.
   */
  public static ReviewsManagingViewModel newInstance(ReviewsManagingRepository repository) {
    return new ReviewsManagingViewModel(repository);
  }
}
