/*
 * Builds AccountDeleteViewModel instances for the dependency graph, each from an
 * AccountDeleteRepository drawn from the held provider at get() time.
 */
package it.lornero.prontoeasy.ui.viewmodel;

import dagger.internal.Factory;

import it.lornero.prontoeasy.data.repositories.AccountDeleteRepository;

import javax.inject.Provider;

public final class AccountDeleteViewModel_Factory implements Factory<AccountDeleteViewModel> {
  private final Provider<AccountDeleteRepository> repositoryProvider;

  public AccountDeleteViewModel_Factory(Provider<AccountDeleteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountDeleteViewModel get() {
    // Each call builds a new view model; whether the repository is shared depends on how the
    // provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static AccountDeleteViewModel_Factory create(
      Provider<AccountDeleteRepository> repositoryProvider) {
    return new AccountDeleteViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers with a repository already in hand skip the provider.
   */
  public static AccountDeleteViewModel newInstance(AccountDeleteRepository repository) {
    return new AccountDeleteViewModel(repository);
  }
}
