/*
 * Creates CollaboratorsViewModel instances, which take no dependencies, so create() can return one
 * shared factory instance.
 */
package it.lornero.prontoeasy.ui.viewmodel;

import dagger.internal.Factory;

public final class CollaboratorsViewModel_Factory implements Factory<CollaboratorsViewModel> {
  @Override
  public CollaboratorsViewModel get() {
    // Gives a new view model per call, even though the factory itself is shared.
    return newInstance();
  }

  public static CollaboratorsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CollaboratorsViewModel newInstance() {
    return new CollaboratorsViewModel();
  }

  private static final class InstanceHolder {
    private static final CollaboratorsViewModel_Factory INSTANCE = new CollaboratorsViewModel_Factory();
  }
}
