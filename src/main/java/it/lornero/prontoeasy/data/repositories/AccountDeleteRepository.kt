/*
 * Deletes the account tied to the given authorization value through the API's deleteAccount call.
 * The outcome is wrapped as a Resource by the inherited safeApiCall.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.account_delete.AccountDeleteModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance
import javax.inject.Inject

class AccountDeleteRepository @Inject constructor() : BaseRepo() {
    suspend fun deleteAccount(authorization: String) : Resource<AccountDeleteModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.deleteAccount(authorization = authorization)
        }
    }

}
