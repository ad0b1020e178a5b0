/*
 * Keys CollaboratorsViewModel by its class in two maps: KeyModule adds a true marker and
 * BindsModule maps the key to the view model typed as ViewModel.
 */
package it.lornero.prontoeasy.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CollaboratorsViewModel_HiltModules {
  private CollaboratorsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CollaboratorsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds needs no body, because the argument itself becomes the map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CollaboratorsViewModel.class)
    public abstract ViewModel binds(CollaboratorsViewModel vm);
  }
}
