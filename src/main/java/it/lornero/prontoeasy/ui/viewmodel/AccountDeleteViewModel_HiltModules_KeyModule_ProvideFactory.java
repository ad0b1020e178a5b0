/*
 * Exposes the KeyModule marker as a Factory<Boolean>; create() hands out one shared instance, held
 * lazily by InstanceHolder, and get() always yields true.
 */
package it.lornero.prontoeasy.ui.viewmodel;

import dagger.internal.Factory;

public final class AccountDeleteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountDeleteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountDeleteViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized on first use of create(), with thread safety coming from JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final AccountDeleteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountDeleteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
