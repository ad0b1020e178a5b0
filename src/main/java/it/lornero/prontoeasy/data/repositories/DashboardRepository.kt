/*
 * Fetches dashboard data for one activity by passing authorization, activity type and id unchanged
 * to the API call, wrapped in the inherited safeApiCall.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.database.dao.ActivityDao
import it.lornero.prontoeasy.data.model.dashboard.DashboardModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

class DashboardRepository(
    private val activityDao: ActivityDao
): BaseRepo() {

    suspend fun dashboard(
        authorization: String,
        activityType:String,
        activityId:Int
    ): Resource<DashboardModelResponse> {
        // The request runs inside the lambda, so safeApiCall decides how its result or failure
        // becomes the returned Resource.
        return safeApiCall{
            RetrofitInstance.api.dashboard(authorization,activityType,activityId)
        }
    }

}
