/*
 * Builds ActivitiesRepository objects for Dagger from nine Provider fields, one for each
 * constructor parameter of the repository. The providers are only stored at construction and are
 * read in get(), so each get() call asks every provider for a value and passes the results to
 * newInstance in constructor order. Unlike the factories that need no dependencies, create()
 * returns a new factory on each call. newInstance lets callers build the repository straight from
 * DAO objects without providers.
 */
package it.lornero.prontoeasy.data.repositories;

import dagger.internal.Factory;

import it.lornero.prontoeasy.data.database.dao.ActivityConnectionsDao;
import it.lornero.prontoeasy.data.database.dao.ActivityDao;
import it.lornero.prontoeasy.data.database.dao.ActivityModulePlanDao;
import it.lornero.prontoeasy.data.database.dao.ActivityPlanDao;
import it.lornero.prontoeasy.data.database.dao.AddressDao;
import it.lornero.prontoeasy.data.database.dao.ModuleDao;
import it.lornero.prontoeasy.data.database.dao.TelephoneDao;
import it.lornero.prontoeasy.data.database.dao.UserModuleDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivitiesRepository_Factory implements Factory<ActivitiesRepository> {
  private final Provider<ActivityDao> activityDaoProvider;

  private final Provider<UserModuleDao> userModuleDaoProvider;

  // One of two ActivityPlanDao providers; this one fills the third constructor parameter, while
  // activityPlanDaoProvider fills the eighth.
  private final Provider<ActivityPlanDao> planDaoProvider;

  private final Provider<ActivityModulePlanDao> activityModulePlanDaoProvider;

  private final Provider<ActivityConnectionsDao> connectionsDaoProvider;

  private final Provider<AddressDao> addressDaoProvider;

  private final Provider<TelephoneDao> telephoneDaoProvider;

  private final Provider<ActivityPlanDao> activityPlanDaoProvider;

  private final Provider<ModuleDao> moduleDaoProvider;

  // Providers are stored as given with no null check, so a null provider fails only when get()
  // calls it.
  public ActivitiesRepository_Factory(Provider<ActivityDao> activityDaoProvider,
      Provider<UserModuleDao> userModuleDaoProvider, Provider<ActivityPlanDao> planDaoProvider,
      Provider<ActivityModulePlanDao> activityModulePlanDaoProvider,
      Provider<ActivityConnectionsDao> connectionsDaoProvider,
      Provider<AddressDao> addressDaoProvider, Provider<TelephoneDao> telephoneDaoProvider,
      Provider<ActivityPlanDao> activityPlanDaoProvider, Provider<ModuleDao> moduleDaoProvider) {
    this.activityDaoProvider = activityDaoProvider;
    this.userModuleDaoProvider = userModuleDaoProvider;
    this.planDaoProvider = planDaoProvider;
    this.activityModulePlanDaoProvider = activityModulePlanDaoProvider;
    this.connectionsDaoProvider = connectionsDaoProvider;
    this.addressDaoProvider = addressDaoProvider;
    this.telephoneDaoProvider = telephoneDaoProvider;
    this.activityPlanDaoProvider = activityPlanDaoProvider;
    this.moduleDaoProvider = moduleDaoProvider;
  }

  @Override
  public ActivitiesRepository get() {
    // Argument order must match newInstance; the two ActivityPlanDao providers share a type, so
    // swapping them would still compile.
    return newInstance(activityDaoProvider.get(), userModuleDaoProvider.get(), planDaoProvider.get(), activityModulePlanDaoProvider.get(), connectionsDaoProvider.get(), addressDaoProvider.get(), telephoneDaoProvider.get(), activityPlanDaoProvider.get(), moduleDaoProvider.get());
  }

  public static ActivitiesRepository_Factory create(Provider<ActivityDao> activityDaoProvider,
      Provider<UserModuleDao> userModuleDaoProvider, Provider<ActivityPlanDao> planDaoProvider,
      Provider<ActivityModulePlanDao> activityModulePlanDaoProvider,
      Provider<ActivityConnectionsDao> connectionsDaoProvider,
      Provider<AddressDao> addressDaoProvider, Provider<TelephoneDao> telephoneDaoProvider,
      Provider<ActivityPlanDao> activityPlanDaoProvider, Provider<ModuleDao> moduleDaoProvider) {
    return new ActivitiesRepository_Factory(activityDaoProvider, userModuleDaoProvider, planDaoProvider, activityModulePlanDaoProvider, connectionsDaoProvider, addressDaoProvider, telephoneDaoProvider, activityPlanDaoProvider, moduleDaoProvider);
  }

  // Passes the nine DAOs straight to the ActivitiesRepository constructor in the same order.
  public static ActivitiesRepository newInstance(ActivityDao activityDao,
      UserModuleDao userModuleDao, ActivityPlanDao planDao,
      ActivityModulePlanDao activityModulePlanDao, ActivityConnectionsDao connectionsDao,
      AddressDao addressDao, TelephoneDao telephoneDao, ActivityPlanDao activityPlanDao,
      ModuleDao moduleDao) {
    return new ActivitiesRepository(activityDao, userModuleDao, planDao, activityModulePlanDao, connectionsDao, addressDao, telephoneDao, activityPlanDao, moduleDao);
  }
}
