/*
 * A Dagger Factory for the Boolean entry that KeyModule contributes for ReviewsManagingViewModel.
 * Both get and the static provide delegate to KeyModule.provide, so every call yields true.
 */
package it.lornero.prontoeasy.ui.viewmodel;

import dagger.internal.Factory;

public final class ReviewsManagingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The factory holds no state, so one instance is shared by all callers. InstanceHolder creates
   * it the first time that class is loaded.
   */
  public static ReviewsManagingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReviewsManagingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ReviewsManagingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewsManagingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
