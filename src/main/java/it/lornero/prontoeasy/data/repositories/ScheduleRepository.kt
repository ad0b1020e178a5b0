/*
 * Wraps two suspending calls on the shared RetrofitInstance.api service for one activity,
 * identified by type and id. fetchSchedule yields a ScheduleModelResponse. updateSchedule sends a
 * ScheduleStoreModelRequest and yields a ScheduleStoreModelResponse. Each call passes its
 * arguments through unchanged, in the service's order, inside safeApiCall inherited from BaseRepo,
 * so callers get a Resource instead of the raw response.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.schedule_index.ScheduleModelResponse
import it.lornero.prontoeasy.data.model.schedule_store.ScheduleStoreModelRequest
import it.lornero.prontoeasy.data.model.schedule_store.ScheduleStoreModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

class ScheduleRepository : BaseRepo() {

    suspend fun fetchSchedule(
        authorization: String,
        activityType: String,
        activityId: Int
    ): Resource<ScheduleModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.fetchSchedule(
                authorization,
                activityType,
                activityId
            )
        }
    }
    /**
     * This is routed to the service's storeSchedule method, so updateSchedule is the only way to
     * reach that call here.
     */
    suspend fun updateSchedule(
        authorization: String,
        activityType: String,
        activityId: Int,
        scheduleStoreModelRequest: ScheduleStoreModelRequest
    ): Resource<ScheduleStoreModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.storeSchedule(
                authorization,
                activityType,
                activityId,
                scheduleStoreModelRequest
            )
        }
    }
}
