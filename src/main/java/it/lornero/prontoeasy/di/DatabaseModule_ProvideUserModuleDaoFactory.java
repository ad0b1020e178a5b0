/*
 * Supplies a UserModuleDao by obtaining ProntoEasyDatabase from the held provider on every get()
 * and asking DatabaseModule.INSTANCE to produce the DAO from it.
 */
package it.lornero.prontoeasy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.lornero.prontoeasy.data.database.ProntoEasyDatabase;
import it.lornero.prontoeasy.data.database.dao.UserModuleDao;

import javax.inject.Provider;

public final class DatabaseModule_ProvideUserModuleDaoFactory implements Factory<UserModuleDao> {
  /**
   * Held rather than resolved, so the database is requested only when a DAO is needed.
   */
  private final Provider<ProntoEasyDatabase> databaseProvider;

  public DatabaseModule_ProvideUserModuleDaoFactory(Provider<ProntoEasyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserModuleDao get() {
    return provideUserModuleDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideUserModuleDaoFactory create(
      Provider<ProntoEasyDatabase> databaseProvider) {
    return new DatabaseModule_ProvideUserModuleDaoFactory(databaseProvider);
  }

  public static UserModuleDao provideUserModuleDao(ProntoEasyDatabase database) {
    // checkNotNullFromProvides turns a null from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideUserModuleDao(database));
  }
}
