/*
 * Wraps four backend calls for linking a business activity to Google Business: authenticating,
 * listing an activity's locations, connecting a location and disconnecting it. Each method passes
 * the caller's authorization string and request unchanged to the shared RetrofitInstance.api
 * inside a safeApiCall block, and returns the Resource that block produces.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.google_business.GoogleBusinessAuthModelRequest
import it.lornero.prontoeasy.data.model.google_business.GoogleBusinessModelResponse
import it.lornero.prontoeasy.data.model.google_business_connection.GoogleBusinessConnectionModelRequest
import it.lornero.prontoeasy.data.model.google_business_connection.GoogleBusinessConnectionModelResponse
import it.lornero.prontoeasy.data.network.RetrofitInstance
import it.lornero.prontoeasy.data.network.Resource

/**
 * Holds no state of its own; every call goes through the shared RetrofitInstance object.
 */
class GoogleAuthRepository : BaseRepo() {

    suspend fun authenticate(
        authorization: String,
        googleBusinessAuthModelRequest: GoogleBusinessAuthModelRequest
    ): Resource<GoogleBusinessModelResponse> {
        // The API call sits inside the lambda so that the inherited safeApiCall decides when it
        // runs and turns its outcome into a Resource.
        return safeApiCall {
            RetrofitInstance.api.authenticateGoogleBusiness(authorization, googleBusinessAuthModelRequest)
        }
    }

    suspend fun connectGoogleLocation(
        authorization: String,
        googleBusinessConnectionModelRequest: GoogleBusinessConnectionModelRequest
    ): Resource<GoogleBusinessConnectionModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.connectGoogleBusiness(authorization, googleBusinessConnectionModelRequest)
        }
    }

    /**
     * Returns the same response type as authenticate, so both results are read through
     * GoogleBusinessModelResponse.
     */
    suspend fun fetchGoogleLocations(
        authorization: String,
        activityId: Int
    ): Resource<GoogleBusinessModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.indexGoogleBusinessLocations(authorization, activityId)
        }
    }

    /**
     * Uses the same request and response types as connectGoogleLocation.
     */
    suspend fun disconnect(
        authorization: String,
        googleBusinessConnectionModelRequest: GoogleBusinessConnectionModelRequest
    ): Resource<GoogleBusinessConnectionModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.disconnectGoogleBusiness(authorization, googleBusinessConnectionModelRequest)
        }
    }
}
