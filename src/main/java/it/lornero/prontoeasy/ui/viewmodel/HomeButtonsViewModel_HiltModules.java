/*
 * Places HomeButtonsViewModel under its class key in two maps: a true marker from KeyModule, and
 * the view model itself as ViewModel from BindsModule.
 */
package it.lornero.prontoeasy.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeButtonsViewModel_HiltModules {
  private HomeButtonsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeButtonsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding; the supplied HomeButtonsViewModel instance is the map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(HomeButtonsViewModel.class)
    public abstract ViewModel binds(HomeButtonsViewModel vm);
  }
}
