/*
 * Bridges the remote API and the local Room database for activities and their reference data.
 * syncActivities fetches the activity index and the sync feed, then downloads addresses,
 * telephones, plans, plan modules and modules in that order, storing each list that arrives. Each
 * synced activity takes its type from the index entry with the same id before it is saved. The
 * other methods are direct reads and writes through the DAOs.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.database.dao.ActivityConnectionsDao
import it.lornero.prontoeasy.data.database.dao.ActivityDao
import it.lornero.prontoeasy.data.database.dao.ActivityModulePlanDao
import it.lornero.prontoeasy.data.database.dao.ActivityPlanDao
import it.lornero.prontoeasy.data.database.dao.AddressDao
import it.lornero.prontoeasy.data.database.dao.ModuleDao
import it.lornero.prontoeasy.data.database.dao.TelephoneDao
import it.lornero.prontoeasy.data.database.dao.UserModuleDao
import it.lornero.prontoeasy.data.model.activities_index.ActivitiesModelResponse
import it.lornero.prontoeasy.data.model.activities_index.ActivityEntity
import it.lornero.prontoeasy.data.model.activities_index.AddressEntity
import it.lornero.prontoeasy.data.model.activities_index.PlanEntity
import it.lornero.prontoeasy.data.model.activities_index.UserModuleEntity
import it.lornero.prontoeasy.data.model.connection.ConnectionEntity
import it.lornero.prontoeasy.data.network.RetrofitInstance
import it.lornero.prontoeasy.data.network.Resource

import javax.inject.Inject

class ActivitiesRepository @Inject constructor(
    private val activityDao: ActivityDao,
    private val userModuleDao: UserModuleDao,
    private val planDao: ActivityPlanDao,
    private val activityModulePlanDao: ActivityModulePlanDao,
    private val connectionsDao: ActivityConnectionsDao,
    private val addressDao: AddressDao,
    private val telephoneDao: TelephoneDao,
    private val activityPlanDao: ActivityPlanDao,
    private val moduleDao: ModuleDao
) : BaseRepo() {

    /**
     * The call runs inside safeApiCall from BaseRepo, so callers read the outcome from the
     * returned Resource instead of handling the raw Retrofit call.
     */
    suspend fun indexActivities(authorization: String): Resource<ActivitiesModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.indexActivities(authorization)
        }
    }

    suspend fun syncActivities(authorization: String): List<ActivityEntity> {

        // The index is fetched first and used only to look up activity types by id. If it yields
        // no data, this is null and every activity ends up with an empty type.
        val activitiesApi = indexActivities(authorization).data?.activities

        val activitiesResponse = safeApiCall {
            RetrofitInstance.api.syncActivities(authorization)
        }

        // Download Addresses, Telephones, Plans
        val addressResponse = safeApiCall {
            RetrofitInstance.api.syncAddresses(authorization)
        }

        // Each reference-data step is independent. A response with no data or no list skips only
        // that store, and the later downloads still run.
        addressResponse.data?.addresses?.let { addresses ->
            addressDao.addAddresses(addresses)
        }

        val telephoneResponse = safeApiCall {
            RetrofitInstance.api.syncTelephones(authorization)
        }

        telephoneResponse.data?.telephones?.let { telephones ->
            telephoneDao.addTelephones(telephones)
        }

        val plansResponse = safeApiCall {
            RetrofitInstance.api.syncPlans(authorization)
        }

        plansResponse.data?.plans?.let { plans ->
            activityPlanDao.addPlans(plans)
        }

        val modulePlansResponse = safeApiCall {
            RetrofitInstance.api.syncPlanModules(authorization)
        }

        modulePlansResponse.data?.planModules?.let { modulePlans ->
            activityModulePlanDao.addPlanModules(modulePlans)
        }

        val modulesResponse = safeApiCall {
            RetrofitInstance.api.syncModules(authorization)
        }

        modulesResponse.data?.modules?.let { modules ->
            moduleDao.addModules(modules)
        }

        with(activitiesResponse) {
            val activities = data?.activities

            // An empty or failed sync feed returns an empty list, but the addresses, telephones,
            // plans and modules stored above stay in the database.
            if (activities == null) {
                return emptyList()
            } else {
                for (activity in activities) {

                    // This is a linear search for each activity, so 50 synced activities against
                    // 50 index entries can take up to 2,500 id comparisons.
                    val extraActivityData = activitiesApi?.find { it.id == activity.id }

                    // For example, if activity id 7 is missing from the index, or its entry has no
                    // type, activityType becomes "".
                    val activityType = extraActivityData?.activityType?.type ?: ""

                    activity.activityType = activityType

                    // Activities are saved one at a time in feed order. The returned list holds
                    // these same objects, with activityType already set.
                    activityDao.addActivity(activity)
                }
                return activities
            }

        }


    }

    suspend fun getDbActivities(): List<ActivityEntity> {
        return activityDao.getActivities()
    }

    suspend fun deleteActivity(activityId: Int) {
        activityDao.deleteActivity(activityId)
    }

    suspend fun getActivity(activityId: Int): ActivityEntity? {
        return activityDao.getActivityById(activityId)
    }

    suspend fun updateActivity(activityEntity: ActivityEntity) {
        activityDao.updateActivity(activityEntity)
    }

    suspend fun getActivityModules(activityId: Int): List<UserModuleEntity> {
        return userModuleDao.getActivityModules(activityId)
    }

    suspend fun getActivityConnections(activityId: Int): ConnectionEntity? {
        return connectionsDao.getActivityConnections(activityId)
    }

    suspend fun getActivityPlan(activityId: Int): PlanEntity? {
        return planDao.getActivityPlan(activityId)
    }

    /**
     * The lookup is by address id, not by activity id, so callers pass the address id held on the
     * activity.
     */
    suspend fun getActivityAddress(addressId: Int): AddressEntity? {
        return addressDao.getAddressById(addressId)
    }
}
