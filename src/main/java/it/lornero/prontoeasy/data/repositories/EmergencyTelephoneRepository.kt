/*
 * Fetches, deletes and stores an activity's emergency telephones by forwarding each call to the
 * shared RetrofitInstance.api. The three suspend methods, which must run inside a coroutine, pass
 * their arguments through unchanged and return the result wrapped as a Resource by safeApiCall
 * from BaseRepo. They keep no state between calls and need no set order.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.database.dao.ActivityDao
import it.lornero.prontoeasy.data.model.emergency_telephone.EmergencyTelephoneDeleteModelResponse
import it.lornero.prontoeasy.data.model.emergency_telephone.EmergencyTelephoneModelResponse
import it.lornero.prontoeasy.data.model.emergency_telephone.EmergencyTelephoneUpdateModelRequest
import it.lornero.prontoeasy.data.model.emergency_telephone.EmergencyTelephoneUpdateModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

class EmergencyTelephoneRepository(
    private val activityDao: ActivityDao
) : BaseRepo() {

    /**
     * The activity type and id pick whose numbers are listed; a null authorization or type is
     * forwarded as null, not checked here.
     */
    suspend fun indexEmergencyTelephone(
        authorization: String?,
        activityType: String?,
        activityId: Int
    ): Resource<EmergencyTelephoneModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.indexEmergencyTelephone(
                authorization,
                activityType,
                activityId
            )
        }
    }

    /**
     * Uses the same activity key as the index call and sends no request body.
     */
    suspend fun deleteEmergencyTelephone(
        authorization: String?,
        activityType: String?,
        activityId: Int
    ): Resource<EmergencyTelephoneDeleteModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.deleteEmergencyTelephone(
                authorization,
                activityType,
                activityId
            )
        }
    }

    /**
     * Store reuses the update request model; the nullable body is forwarded as given, and the
     * reply is typed as an update response.
     */
    suspend fun storeEmergencyTelephone(
        authorization: String?,
        activityType: String?,
        activityId: Int,
        emergencyTelephoneStoreModelRequest: EmergencyTelephoneUpdateModelRequest?
    ): Resource<EmergencyTelephoneUpdateModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.storeEmergencyTelephone(
                authorization,
                activityType,
                activityId,
                emergencyTelephoneStoreModelRequest
            )
        }
    }

}
