/*
 * Fetches the module index for one activity from the shared Retrofit API, wrapping the response in
 * a Resource through BaseRepo's safeApiCall.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.modules_index.ModulesIndexModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

    class ModulesIndexRepository : BaseRepo() {

        suspend fun indexActivityModules(authorization: String, activityId: Int) : Resource<ModulesIndexModelResponse> {

            return safeApiCall{
                // Authorization and activityId go to the API unchanged.
                RetrofitInstance.api.indexActivityModules(
                    authorization, activityId)
            }
        }

    }
