/*
 * Sends a map of string fields for one activity, chosen by its type and id, using the caller's
 * authorization. It returns the Resource that safeApiCall builds from the reply.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.activity_data_store.ActivityDataStoreModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

class ActivityDataStoreRepository : BaseRepo() {
    suspend fun storeActivityData(
        authorization: String,
        activityType: String,
        activityId: Int,
        map: Map<String, String>
    ) : Resource<ActivityDataStoreModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.storeActivityData(authorization, activityType, activityId, map)
        }
    }
}
