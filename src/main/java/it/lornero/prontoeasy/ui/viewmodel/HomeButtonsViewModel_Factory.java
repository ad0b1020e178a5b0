/*
 * Produces HomeButtonsViewModel objects from a HomeButtonsRepository that the stored provider
 * resolves on each get().
 */
package it.lornero.prontoeasy.ui.viewmodel;

import dagger.internal.Factory;

import it.lornero.prontoeasy.data.repositories.HomeButtonsRepository;

import javax.inject.Provider;

public final class HomeButtonsViewModel_Factory implements Factory<HomeButtonsViewModel> {
  /**
   * Resolved at get() time, not at construction, so the factory can exist before the repository
   * does.
   */
  private final Provider<HomeButtonsRepository> repositoryProvider;

  public HomeButtonsViewModel_Factory(Provider<HomeButtonsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeButtonsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static HomeButtonsViewModel_Factory create(
      Provider<HomeButtonsRepository> repositoryProvider) {
    return new HomeButtonsViewModel_Factory(repositoryProvider);
  }

  /**
   * Bypasses the provider when a repository is already at hand.
   */
  public static HomeButtonsViewModel newInstance(HomeButtonsRepository repository) {
    return new HomeButtonsViewModel(repository);
  }
}
