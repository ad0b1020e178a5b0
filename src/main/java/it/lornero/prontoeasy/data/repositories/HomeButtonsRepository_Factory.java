/*
 * Supplies HomeButtonsRepository instances for Dagger, each built from the Context the stored
 * provider returns when get() runs; create() makes a new factory on each call, and newInstance
 * builds a repository from a Context it is given.
 */
package it.lornero.prontoeasy.data.repositories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeButtonsRepository_Factory implements Factory<HomeButtonsRepository> {
  private final Provider<Context> contextProvider;

  public HomeButtonsRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeButtonsRepository get() {
    return newInstance(contextProvider.get());
  }

  public static HomeButtonsRepository_Factory create(Provider<Context> contextProvider) {
    return new HomeButtonsRepository_Factory(contextProvider);
  }

  public static HomeButtonsRepository newInstance(Context context) {
    return new HomeButtonsRepository(context);
  }
}
