/*
 * Supplies an ActivityConnectionsDao to the dependency graph: each get() pulls a
 * ProntoEasyDatabase from the held provider and hands it to DatabaseModule.INSTANCE, whose method
 * builds the DAO.
 */
package it.lornero.prontoeasy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.lornero.prontoeasy.data.database.ProntoEasyDatabase;
import it.lornero.prontoeasy.data.database.dao.ActivityConnectionsDao;

import javax.inject.Provider;

public final class DatabaseModule_ProvideActivityConnectionsDaoFactory implements Factory<ActivityConnectionsDao> {
  private final Provider<ProntoEasyDatabase> databaseProvider;

  public DatabaseModule_ProvideActivityConnectionsDaoFactory(
      Provider<ProntoEasyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ActivityConnectionsDao get() {
    // Asks the provider anew on every call.
    return provideActivityConnectionsDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideActivityConnectionsDaoFactory create(
      Provider<ProntoEasyDatabase> databaseProvider) {
    return new DatabaseModule_ProvideActivityConnectionsDaoFactory(databaseProvider);
  }

  public static ActivityConnectionsDao provideActivityConnectionsDao(ProntoEasyDatabase database) {
    // Fails with a NullPointerException if the module returns null, so no consumer ever receives a
    // null DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideActivityConnectionsDao(database));
  }
}
