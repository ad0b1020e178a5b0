/*
 * Fetches dashboard times for one activity by passing authorization and activity id unchanged to
 * the API call, wrapped in the inherited safeApiCall.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.dashboard_times.DashboardTimesModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

class DashboardTimesRepository: BaseRepo() {

    suspend fun dashboardTimes(
        authorization: String,
        activityId:Int
    ): Resource<DashboardTimesModelResponse> {
        // Unlike the dashboard request, this one sends no activity type, only authorization and
        // the id.
        return safeApiCall{
            RetrofitInstance.api.dashboardTimes(authorization,activityId)
        }
    }

}
