/*
 * Sends a connection request body for one activity, chosen by its type and id, with the caller's
 * authorization. The API reply is returned as a Resource through the inherited safeApiCall.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.connection_request.ConnectionRequestModelRequest
import it.lornero.prontoeasy.data.model.connection_request.ConnectionRequestModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

class ConnectionRequestRepository : BaseRepo() {
    suspend fun requestConnection(
        authorization: String,
        activityType: String,
        activityId: Int,
        connectionRequest: ConnectionRequestModelRequest
    ) : Resource<ConnectionRequestModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.requestConnection(authorization, activityType, activityId, connectionRequest)
        }
    }
}
