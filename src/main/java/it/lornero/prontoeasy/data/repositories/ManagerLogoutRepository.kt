/*
 * Logs a manager out through the shared Retrofit API; the caller supplies the authorization value
 * and request body, and safeApiCall wraps the result in a Resource.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.manager_logout.ManagerLogoutModelRequest
import it.lornero.prontoeasy.data.model.manager_logout.ManagerLogoutModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

class ManagerLogoutRepository : BaseRepo() {

    /**
     * The authorization string is forwarded unchanged to the API call.
     */
    suspend fun logoutManager(authorization: String, managerLogoutModelRequest: ManagerLogoutModelRequest) : Resource<ManagerLogoutModelResponse> {

        return safeApiCall{
            RetrofitInstance.api.logoutManager(
                authorization,
                managerLogoutModelRequest)
        }
    }

}
