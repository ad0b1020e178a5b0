/*
 * A Dagger Factory for ScheduleViewModel, which needs no dependencies. Each get call builds a
 * fresh ScheduleViewModel through newInstance.
 */
package it.lornero.prontoeasy.ui.viewmodel;

import dagger.internal.Factory;

public final class ScheduleViewModel_Factory implements Factory<ScheduleViewModel> {
  @Override
  public ScheduleViewModel get() {
    return newInstance();
  }

  /**
   * The factory has no fields, so InstanceHolder keeps one instance that is shared by every
   * caller.
   */
  public static ScheduleViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduleViewModel newInstance() {
    return new ScheduleViewModel();
  }

  private static final class InstanceHolder {
    private static final ScheduleViewModel_Factory INSTANCE = new ScheduleViewModel_Factory();
  }
}
