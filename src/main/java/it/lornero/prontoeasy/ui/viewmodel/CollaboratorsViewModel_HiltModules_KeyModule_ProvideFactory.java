/*
 * Serves the KeyModule marker for CollaboratorsViewModel as a Factory<Boolean>; get() always
 * returns true and create() always returns the same instance.
 */
package it.lornero.prontoeasy.ui.viewmodel;

import dagger.internal.Factory;

public final class CollaboratorsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CollaboratorsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CollaboratorsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the instance is built when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final CollaboratorsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollaboratorsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
