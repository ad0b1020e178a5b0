/*
 * Supplies ReviewsManagingRepository instances for Dagger: create() returns one shared factory,
 * and each get() builds a new repository.
 */
package it.lornero.prontoeasy.data.repositories;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewsManagingRepository_Factory implements Factory<ReviewsManagingRepository> {
  @Override
  public ReviewsManagingRepository get() {
    return newInstance();
  }

  public static ReviewsManagingRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReviewsManagingRepository newInstance() {
    return new ReviewsManagingRepository();
  }

  // The holder class delays building the shared factory until create() first touches it.
  private static final class InstanceHolder {
    private static final ReviewsManagingRepository_Factory INSTANCE = new ReviewsManagingRepository_Factory();
  }
}
