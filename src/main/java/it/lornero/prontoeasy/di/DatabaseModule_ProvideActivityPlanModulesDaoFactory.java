/*
 * Supplies an ActivityModulePlanDao, under the binding name provideActivityPlanModulesDao, by
 * reading the database from the held provider on each get() and delegating to
 * DatabaseModule.INSTANCE.
 */
package it.lornero.prontoeasy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.lornero.prontoeasy.data.database.ProntoEasyDatabase;
import it.lornero.prontoeasy.data.database.dao.ActivityModulePlanDao;

import javax.inject.Provider;

public final class DatabaseModule_ProvideActivityPlanModulesDaoFactory implements Factory<ActivityModulePlanDao> {
  /**
   * Not read until get(), so building this factory does not request the database.
   */
  private final Provider<ProntoEasyDatabase> databaseProvider;

  public DatabaseModule_ProvideActivityPlanModulesDaoFactory(
      Provider<ProntoEasyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ActivityModulePlanDao get() {
    return provideActivityPlanModulesDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideActivityPlanModulesDaoFactory create(
      Provider<ProntoEasyDatabase> databaseProvider) {
    return new DatabaseModule_ProvideActivityPlanModulesDaoFactory(databaseProvider);
  }

  public static ActivityModulePlanDao provideActivityPlanModulesDao(ProntoEasyDatabase database) {
    // The module method's result is checked for null; a null throws a NullPointerException instead
    // of being injected.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideActivityPlanModulesDao(database));
  }
}
