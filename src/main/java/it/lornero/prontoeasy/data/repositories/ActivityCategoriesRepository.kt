/*
 * Fetches the index of activity categories with no authorization argument and returns the outcome
 * wrapped as a Resource by the inherited safeApiCall.
 */
package it.lornero.prontoeasy.data.repositories

import it.lornero.prontoeasy.data.model.activity_types_index.ActivityTypesModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

class ActivityCategoriesRepository : BaseRepo() {
    suspend fun indexActivityCategories() : Resource<ActivityTypesModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.indexActivityCategories()
        }
    }
}
