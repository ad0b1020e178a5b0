/*
 * Adapts KeyModule.provide() to Factory<Boolean>, returning true from get(); create() shares one
 * instance held in InstanceHolder.
 */
package it.lornero.prontoeasy.ui.viewmodel;

import dagger.internal.Factory;

public final class HomeButtonsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide() into the Boolean that Factory requires.
    return provide();
  }

  public static HomeButtonsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeButtonsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HomeButtonsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeButtonsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
