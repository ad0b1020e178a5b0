/*
 * A Dagger Factory for the Boolean entry that KeyModule contributes for OverridingHoursViewModel.
 * get and the static provide both delegate to KeyModule.provide, so each call yields true.
 */
package it.lornero.prontoeasy.ui.viewmodel.overriding_hours;

import dagger.internal.Factory;

public final class OverridingHoursViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Holds no state, so the same lazily created InstanceHolder instance is returned to every
   * caller.
   */
  public static OverridingHoursViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OverridingHoursViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OverridingHoursViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OverridingHoursViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
