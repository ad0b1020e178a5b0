/*
 * Registers AccountDeleteViewModel in two maps keyed by its class: KeyModule contributes a true
 * marker entry, and BindsModule maps the same key to the view model typed as ViewModel.
 */
package it.lornero.prontoeasy.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountDeleteViewModel_HiltModules {
  /**
   * Only holds the nested modules and is never instantiated.
   */
  private AccountDeleteViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountDeleteViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AccountDeleteViewModel.class)
    public abstract ViewModel binds(AccountDeleteViewModel vm);
  }
}
