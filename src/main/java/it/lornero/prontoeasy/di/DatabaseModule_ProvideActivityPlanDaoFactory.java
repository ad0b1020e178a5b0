/*
 * Supplies an ActivityPlanDao by passing the database obtained from the held provider to
 * DatabaseModule.INSTANCE on each get(); create() and the constructor only store that provider.
 */
package it.lornero.prontoeasy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.lornero.prontoeasy.data.database.ProntoEasyDatabase;
import it.lornero.prontoeasy.data.database.dao.ActivityPlanDao;

import javax.inject.Provider;

public final class DatabaseModule_ProvideActivityPlanDaoFactory implements Factory<ActivityPlanDao> {
  private final Provider<ProntoEasyDatabase> databaseProvider;

  public DatabaseModule_ProvideActivityPlanDaoFactory(
      Provider<ProntoEasyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ActivityPlanDao get() {
    // Resolves the database lazily, at get() time rather than at construction.
    return provideActivityPlanDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideActivityPlanDaoFactory create(
      Provider<ProntoEasyDatabase> databaseProvider) {
    return new DatabaseModule_ProvideActivityPlanDaoFactory(databaseProvider);
  }

  public static ActivityPlanDao provideActivityPlanDao(ProntoEasyDatabase database) {
    // A null return from the module method raises a NullPointerException here rather than reaching
    // injected fields.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideActivityPlanDao(database));
  }
}
