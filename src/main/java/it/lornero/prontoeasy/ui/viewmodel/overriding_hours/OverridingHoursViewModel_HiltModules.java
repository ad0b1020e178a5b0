/*
 * Registers OverridingHoursViewModel in Dagger's ViewModel multibinding maps. BindsModule adds the
 * instance under its LazyClassKey, and KeyModule adds a constant true under the same key in a
 * Boolean map.
 */
package it.lornero.prontoeasy.ui.viewmodel.overriding_hours;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OverridingHoursViewModel_HiltModules {
  private OverridingHoursViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    /**
     * The binding aliases the existing OverridingHoursViewModel binding, so the map entry gets the
     * repository-backed instance built by OverridingHoursViewModel_Factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OverridingHoursViewModel.class)
    public abstract ViewModel binds(OverridingHoursViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(OverridingHoursViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
