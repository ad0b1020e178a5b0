/*
 * Passes the authorization, activity type and activity id unchanged to the api's
 * indexSpecialShift. The call runs through the inherited safeApiCall, so the result arrives as a
 * Resource of SpecialShiftIndexModelResponse.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.special_shift_index.SpecialShiftIndexModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

class SpecialShiftIndexRepository : BaseRepo() {

    suspend fun indexSpecialShift(
        authorization: String,
        activityType: String,
        activityId: Int
    ): Resource<SpecialShiftIndexModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.indexSpecialShift(
                authorization,
                activityType,
                activityId
            )
        }
    }
}
