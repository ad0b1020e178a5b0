/*
 * Supplies OverridingHoursRepository instances for Dagger: create() returns one shared factory,
 * and each get() builds a new repository.
 */
package it.lornero.prontoeasy.data.repositories;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OverridingHoursRepository_Factory implements Factory<OverridingHoursRepository> {
  @Override
  public OverridingHoursRepository get() {
    return newInstance();
  }

  public static OverridingHoursRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OverridingHoursRepository newInstance() {
    return new OverridingHoursRepository();
  }

  // The holder class delays building the shared factory until create() first touches it.
  private static final class InstanceHolder {
    private static final OverridingHoursRepository_Factory INSTANCE = new OverridingHoursRepository_Factory();
  }
}
