/*
 * Supplies a TelephoneDao: get() fetches the database from the held provider and the static
 * provideTelephoneDao passes it to DatabaseModule.INSTANCE, which returns the DAO.
 */
package it.lornero.prontoeasy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.lornero.prontoeasy.data.database.ProntoEasyDatabase;
import it.lornero.prontoeasy.data.database.dao.TelephoneDao;

import javax.inject.Provider;

public final class DatabaseModule_ProvideTelephoneDaoFactory implements Factory<TelephoneDao> {
  private final Provider<ProntoEasyDatabase> databaseProvider;

  public DatabaseModule_ProvideTelephoneDaoFactory(Provider<ProntoEasyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TelephoneDao get() {
    // Takes the same path as direct callers of the static method.
    return provideTelephoneDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideTelephoneDaoFactory create(
      Provider<ProntoEasyDatabase> databaseProvider) {
    return new DatabaseModule_ProvideTelephoneDaoFactory(databaseProvider);
  }

  public static TelephoneDao provideTelephoneDao(ProntoEasyDatabase database) {
    // Callers that already hold a database can use this static method directly; a null result
    // still throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTelephoneDao(database));
  }
}
