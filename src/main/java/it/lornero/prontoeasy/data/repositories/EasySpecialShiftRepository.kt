/*
 * Sends store and update requests for open and close special shifts to the Retrofit API client,
 * wrapping each call in the inherited safeApiCall so every method returns a Resource instead of
 * the raw response. The class keeps no state between calls, and each method must run inside a
 * coroutine because all four are suspend functions.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.easy_special_shifts.EasySpecialShiftModelRequest
import it.lornero.prontoeasy.data.model.easy_special_shifts.EasySpecialShiftModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

class EasySpecialShiftRepository : BaseRepo() {
    /**
     * Arguments pass through unchanged and in the same order, so authorization must already be in
     * the form the API endpoint expects.
     */
    suspend fun storeEasyOpenSpecialShift(
        authorization: String,
        activityType: String,
        activityId: Int,
        easySpecialShiftModelRequest: EasySpecialShiftModelRequest
    ): Resource<EasySpecialShiftModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.storeEasyOpenSpecialShift(
                authorization,
                activityType,
                activityId,
                easySpecialShiftModelRequest
            )
        }
    }

    /**
     * Same pass-through as the open store call, routed to the open update endpoint with the same
     * request model.
     */
    suspend fun updateEasyOpenSpecialShift(
        authorization: String,
        activityType: String,
        activityId: Int,
        easySpecialShiftModelRequest: EasySpecialShiftModelRequest
    ): Resource<EasySpecialShiftModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.updateEasyOpenSpecialShift(
                authorization,
                activityType,
                activityId,
                easySpecialShiftModelRequest
            )
        }
    }

    /**
     * Mirrors the open store call but targets the close endpoint.
     */
    suspend fun storeEasyCloseSpecialShift(
        authorization: String,
        activityType: String,
        activityId: Int,
        easySpecialShiftModelRequest: EasySpecialShiftModelRequest
    ): Resource<EasySpecialShiftModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.storeEasyCloseSpecialShift(
                authorization,
                activityType,
                activityId,
                easySpecialShiftModelRequest
            )
        }
    }

    /**
     * Mirrors the open update call but targets the close endpoint.
     */
    suspend fun updateEasyCloseSpecialShift(
        authorization: String,
        activityType: String,
        activityId: Int,
        easySpecialShiftModelRequest: EasySpecialShiftModelRequest
    ): Resource<EasySpecialShiftModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.updateEasyCloseSpecialShift(
                authorization,
                activityType,
                activityId,
                easySpecialShiftModelRequest
            )
        }
    }
}
