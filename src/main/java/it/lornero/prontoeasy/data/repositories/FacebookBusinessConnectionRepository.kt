/*
 * Exposes four Facebook Business calls of the shared Retrofit API for a single activity, each run
 * inside the inherited safeApiCall so callers receive a Resource rather than the raw API result.
 * Every method takes the same authorization, activityType and activityId and passes them on by
 * name without change. The two write calls also pass a request body. The class keeps no state of
 * its own.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.facebook_business.FacebookBusinessAuthModelRequest
import it.lornero.prontoeasy.data.model.facebook_business.FacebookBusinessModelResponse
import it.lornero.prontoeasy.data.model.facebook_business_connection.FacebookBusinessConnectionModelRequest
import it.lornero.prontoeasy.data.model.facebook_business_connection.FacebookBusinessConnectionModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

/**
 * Has no fields, so every call reads RetrofitInstance.api afresh and one instance can serve any
 * number of calls.
 */
class FacebookBusinessConnectionRepository : BaseRepo() {

    /**
     * Yields the same Resource<FacebookBusinessModelResponse> type as indexFacebookBusinessPages,
     * so one handler can read both results.
     */
    suspend fun authenticateFacebookBusiness(
        authorization: String,
        activityType : String,
        activityId : Int,
        facebookBusinessAuthModelRequest: FacebookBusinessAuthModelRequest
    ) : Resource<FacebookBusinessModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.authenticateFacebookBusiness(
                authorization = authorization,
                activityType = activityType,
                activityId = activityId,
                body = facebookBusinessAuthModelRequest
            )
        }
    }

    /**
     * Shares its FacebookBusinessConnectionModelResponse result type with
     * disconnectFacebookBusiness.
     */
    suspend fun connectFacebookBusiness(
        authorization: String,
        activityType: String,
        activityId: Int,
        facebookBusinessConnectionModelRequest: FacebookBusinessConnectionModelRequest
    ) : Resource<FacebookBusinessConnectionModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.connectFacebookBusiness(
                authorization = authorization,
                activityType = activityType,
                activityId = activityId,
                body = facebookBusinessConnectionModelRequest
            )
        }
    }

    /**
     * Sends no body; only the three identifying arguments reach the API.
     */
    suspend fun indexFacebookBusinessPages(
        authorization: String,
        activityType: String,
        activityId: Int
    ) : Resource<FacebookBusinessModelResponse> {
        return safeApiCall { RetrofitInstance.api.indexFacebookBusinessPages(
            authorization = authorization,
            activityType = activityType,
            activityId = activityId
        ) }
    }

    /**
     * Like indexFacebookBusinessPages, forwards only the three identifying arguments and no body.
     */
    suspend fun disconnectFacebookBusiness(
        authorization: String,
        activityType: String,
        activityId: Int
    ) : Resource<FacebookBusinessConnectionModelResponse> {
        return safeApiCall { RetrofitInstance.api.disconnectFacebookBusiness(
            authorization = authorization,
            activityType = activityType,
            activityId = activityId
        ) }
    }
}
