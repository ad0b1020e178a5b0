/*
 * Sends the authorization, activity type, activity id and special shift id unchanged to the api's
 * deleteSpecialShift. The call runs through the inherited safeApiCall, so the caller receives a
 * Resource holding a SpecialShiftDeleteModelResponse.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.special_shift_delete.SpecialShiftDeleteModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

class SpecialShiftDeleteRepository : BaseRepo() {

    suspend fun deleteSpecialShift(
        authorization: String,
        activityType: String,
        activityId: Int,
        specialShiftId: Int
    ): Resource<SpecialShiftDeleteModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.deleteSpecialShift(
                authorization,
                activityType,
                activityId,
                specialShiftId
            )
        }
    }
}
