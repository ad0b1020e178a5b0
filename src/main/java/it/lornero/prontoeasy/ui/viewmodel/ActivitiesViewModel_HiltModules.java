/*
 * Contributes ActivitiesViewModel, keyed by its class, to two maps: a Boolean map via KeyModule's
 * provide(), which returns true, and a ViewModel map via BindsModule's abstract binds method.
 */
package it.lornero.prontoeasy.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ActivitiesViewModel_HiltModules {
  private ActivitiesViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ActivitiesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Private constructor; the module is used only through its abstract binding.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ActivitiesViewModel.class)
    public abstract ViewModel binds(ActivitiesViewModel vm);
  }
}
