/*
 * Builds an ActivitiesViewModel per get() call, feeding it an ActivitiesRepository resolved from
 * the stored provider at that moment.
 */
package it.lornero.prontoeasy.ui.viewmodel;

import dagger.internal.Factory;

import it.lornero.prontoeasy.data.repositories.ActivitiesRepository;

import javax.inject.Provider;

public final class ActivitiesViewModel_Factory implements Factory<ActivitiesViewModel> {
  private final Provider<ActivitiesRepository> repositoryProvider;

  public ActivitiesViewModel_Factory(Provider<ActivitiesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ActivitiesViewModel get() {
    // No caching here: two get() calls give two view models.
    return newInstance(repositoryProvider.get());
  }

  public static ActivitiesViewModel_Factory create(
      Provider<ActivitiesRepository> repositoryProvider) {
    return new ActivitiesViewModel_Factory(repositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository.
   */
  public static ActivitiesViewModel newInstance(ActivitiesRepository repository) {
    return new ActivitiesViewModel(repository);
  }
}
