/*
 * A Dagger Factory for OverridingHoursViewModel. It keeps a Provider of OverridingHoursRepository,
 * and on each get it takes a repository from that provider and passes it to the ViewModel
 * constructor.
 */
package it.lornero.prontoeasy.ui.viewmodel.overriding_hours;

import dagger.internal.Factory;

import it.lornero.prontoeasy.data.repositories.OverridingHoursRepository;

import javax.inject.Provider;

public final class OverridingHoursViewModel_Factory implements Factory<OverridingHoursViewModel> {
  /**
   * This provider is queried again on every get, so whether two ViewModels share a repository
   * depends on the provider's scope.
   */
  private final Provider<OverridingHoursRepository> repositoryProvider;

  public OverridingHoursViewModel_Factory(
      Provider<OverridingHoursRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OverridingHoursViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Unlike the dependency-free factories, this returns a new factory on each call, because each
   * one wraps its own provider.
   */
  public static OverridingHoursViewModel_Factory create(
      Provider<OverridingHoursRepository> repositoryProvider) {
    return new OverridingHoursViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the ViewModel directly from a repository that is already in hand, without going through
   * the provider.
   */
  public static OverridingHoursViewModel newInstance(OverridingHoursRepository repository) {
    return new OverridingHoursViewModel(repository);
  }
}
