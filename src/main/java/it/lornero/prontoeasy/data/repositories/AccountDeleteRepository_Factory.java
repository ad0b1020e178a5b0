/*
 * Supplies AccountDeleteRepository instances for Dagger: create() returns one shared factory, and
 * each get() builds a new repository.
 */
package it.lornero.prontoeasy.data.repositories;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountDeleteRepository_Factory implements Factory<AccountDeleteRepository> {
  @Override
  public AccountDeleteRepository get() {
    return newInstance();
  }

  public static AccountDeleteRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountDeleteRepository newInstance() {
    return new AccountDeleteRepository();
  }

  // The holder class delays building the shared factory until create() first touches it.
  private static final class InstanceHolder {
    private static final AccountDeleteRepository_Factory INSTANCE = new AccountDeleteRepository_Factory();
  }
}
