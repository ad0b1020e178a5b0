/*
 * Requests the website status for one activity, returning the reply or failure as a Resource.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.database.dao.ActivityDao
import it.lornero.prontoeasy.data.model.website_status_check.WebsiteStatusCheckModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

/**
 * Asks the server whether the activity's website is online, offline or hacked.
 */
class WebsiteStatusCheckRepository(private val activityDao: ActivityDao) : BaseRepo() {

    /**
     * Suspends until the call ends.
     */
    suspend fun checkWebsiteStatus(
        authorization: String,
        activityType: String,
        activityId: Int
    ): Resource<WebsiteStatusCheckModelResponse> {
        // The three arguments go to the API unchanged; safeApiCall builds the Resource from the
        // outcome.
        return safeApiCall {
            RetrofitInstance.api.checkWebsiteStatus(authorization, activityType, activityId)
        }
    }
}
