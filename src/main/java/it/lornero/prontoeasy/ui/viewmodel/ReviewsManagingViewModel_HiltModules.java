/*
 * Registers ReviewsManagingViewModel in Dagger's ViewModel multibinding maps. BindsModule puts the
 * ViewModel itself into a map of ViewModel, and KeyModule puts a constant true into a Boolean map,
 * both under the same LazyClassKey.
 */
package it.lornero.prontoeasy.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReviewsManagingViewModel_HiltModules {
  private ReviewsManagingViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    /**
     * Binds declares no body, so this map entry reuses whatever binding already supplies
     * ReviewsManagingViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ReviewsManagingViewModel.class)
    public abstract ViewModel binds(ReviewsManagingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(ReviewsManagingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
