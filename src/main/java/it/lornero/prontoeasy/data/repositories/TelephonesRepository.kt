/*
 * Fetches and stores telephone records for an activity through the shared Retrofit API client.
 * Each call goes through BaseRepo's safeApiCall, so callers get a Resource rather than a raw
 * response.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.database.dao.ActivityDao
import it.lornero.prontoeasy.data.model.telephones.TelephonesModelResponse
import it.lornero.prontoeasy.data.model.telephones.TelephonesStoreModelRequest
import it.lornero.prontoeasy.data.model.telephones.TelephonesStoreModelResponse
import it.lornero.prontoeasy.data.network.RetrofitInstance
import it.lornero.prontoeasy.data.network.Resource

class TelephonesRepository(
    private val activityDao: ActivityDao
) : BaseRepo() {

    /**
     * Lists the telephones for the activity keyed by activityType and activityId; the
     * authorization value is forwarded unchanged, even when null.
     */
    suspend fun indexTelephones(authorization: String?, activityType: String?, activityId: Int) : Resource<TelephonesModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.indexTelephones(authorization, activityType, activityId)
        }
    }

    /**
     * Sends the request body to store telephones for the same activity key; nullable arguments
     * reach the API call as given.
     */
    suspend fun storeTelephones(authorization: String?, activityType: String?, activityId: Int, telephonesStoreModelRequest: TelephonesStoreModelRequest?) : Resource<TelephonesStoreModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.storeTelephones(authorization, activityType, activityId, telephonesStoreModelRequest)
        }
    }

}
