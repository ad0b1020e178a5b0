/*
 * Performs login through the shared Retrofit API, returning the outcome as a Resource produced by
 * BaseRepo's safeApiCall.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.authentication.login.LoginModelRequest
import it.lornero.prontoeasy.data.model.authentication.login.LoginModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

class LoginRepository : BaseRepo() {

    suspend fun login(loginModelRequest: LoginModelRequest) : Resource<LoginModelResponse> {

        return safeApiCall{
            // Passes the fixed "ANDROID" value ahead of the request body.
            RetrofitInstance.api.login("ANDROID", loginModelRequest)
        }
    }
}
