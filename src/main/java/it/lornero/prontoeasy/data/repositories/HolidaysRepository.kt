/*
 * Exposes list, create, update and delete calls for the holidays of one activity, which is
 * selected by activityType and activityId. Each suspend method passes its arguments unchanged to
 * the matching call on RetrofitInstance.api and returns what safeApiCall, inherited from BaseRepo,
 * builds from that call as a Resource.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.holidays.HolidayDeleteModelResponse
import it.lornero.prontoeasy.data.model.holidays.HolidayUpdateModelRequest
import it.lornero.prontoeasy.data.model.holidays.HolidaysIndexModelResponse
import it.lornero.prontoeasy.data.model.holidays.HolidaysModelResponse
import it.lornero.prontoeasy.data.model.holidays.HolidaysStoreModelRequest
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

class HolidaysRepository: BaseRepo() {
    /**
     * The authorization string is forwarded as given, so the caller must supply it in whatever
     * form the API expects.
     */
    suspend fun indexHolidays(
        authorization: String,
        activityType: String,
        activityId: Int
    ): Resource<HolidaysIndexModelResponse>{
        return safeApiCall{
            RetrofitInstance.api.indexHolidays(authorization,activityType,activityId)
        }
    }

    /**
     * holidayId picks the single holiday to remove within the given activity.
     */
    suspend fun deleteHoliday(
        authorization: String,
        activityType: String,
        activityId: Int,
        holidayId: Int
    ): Resource<HolidayDeleteModelResponse>{
        return safeApiCall{
            RetrofitInstance.api.deleteHoliday(authorization,activityType,activityId,holidayId)
        }
    }

    /**
     * Creates holidays from the request body; the result type is shared with updateHoliday.
     */
    suspend fun storeHolidays(
        authorization: String,
        activityType: String,
        activityId: Int,
        holidaysStoreModelRequest: HolidaysStoreModelRequest
    ): Resource<HolidaysModelResponse>{
        return safeApiCall{
            RetrofitInstance.api.storeHolidays(authorization,activityType,activityId,holidaysStoreModelRequest)
        }
    }

    /**
     * holidayId and the activity values together select the holiday that the request body changes.
     */
    suspend fun updateHoliday(
        authorization: String,
        activityType: String,
        activityId: Int,
        holidayId: Int,
        holidaysUpdateModelRequest: HolidayUpdateModelRequest
    ): Resource<HolidaysModelResponse>{
        return safeApiCall{
            RetrofitInstance.api.updateHoliday(authorization,activityType,activityId,holidayId,holidaysUpdateModelRequest)
        }
    }
}
