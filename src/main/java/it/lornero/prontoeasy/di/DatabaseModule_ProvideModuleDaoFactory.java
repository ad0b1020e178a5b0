/*
 * Supplies a ModuleDao by resolving ProntoEasyDatabase through the stored provider each time get()
 * runs and delegating construction to DatabaseModule.INSTANCE.
 */
package it.lornero.prontoeasy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.lornero.prontoeasy.data.database.ProntoEasyDatabase;
import it.lornero.prontoeasy.data.database.dao.ModuleDao;

import javax.inject.Provider;

public final class DatabaseModule_ProvideModuleDaoFactory implements Factory<ModuleDao> {
  private final Provider<ProntoEasyDatabase> databaseProvider;

  public DatabaseModule_ProvideModuleDaoFactory(Provider<ProntoEasyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ModuleDao get() {
    return provideModuleDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideModuleDaoFactory create(
      Provider<ProntoEasyDatabase> databaseProvider) {
    // Returns a new factory on every call; nothing is cached here, and the provider is only
    // stored.
    return new DatabaseModule_ProvideModuleDaoFactory(databaseProvider);
  }

  public static ModuleDao provideModuleDao(ProntoEasyDatabase database) {
    // Throws a NullPointerException when the module yields null, keeping the ModuleDao binding
    // non-null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideModuleDao(database));
  }
}
