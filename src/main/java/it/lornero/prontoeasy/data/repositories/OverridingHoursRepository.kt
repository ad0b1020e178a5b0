/*
 * Wraps the overriding-hours endpoints of the shared Retrofit API for one activity, identified by
 * activity type and id, and adds a Paging 3 source that pages through the same index endpoint. The
 * five suspend methods each pass their arguments straight to one API call inside safeApiCall from
 * BaseRepo and return its Resource. The paging source keeps the authorization and activity
 * identity for its lifetime. It requests one page per load call and derives the neighbouring keys
 * from the page number and the response's pagination block.
 */
package it.lornero.prontoeasy.data.repositories

import androidx.paging.PagingSource
import androidx.paging.PagingState
import it.lornero.prontoeasy.data.model.Pagination
import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHour
import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHoursIndexModelResponse
import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHoursModelRequest
import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHoursModelResponse
import it.lornero.prontoeasy.data.model.overriding_hours.UnavailableDatesModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance
import java.io.IOException
import javax.inject.Inject
import kotlin.math.max

class OverridingHoursRepository @Inject constructor() : BaseRepo() {
    /**
     * Fetches only the first page of the index; later pages are reached through the paging source
     * below.
     */
    suspend fun indexOverridingHours(
        authorization: String,
        activityType: String,
        activityId: Int,
    ): Resource<OverridingHoursIndexModelResponse> {
        return safeApiCall{
            RetrofitInstance.api.indexOverridingHours(
                authorization = authorization,
                activityType = activityType,
                activityId = activityId,
                page = 1
            )
        }
    }

    suspend fun storeOverridingHours(
        authorization: String,
        activityType: String,
        activityId: Int,
        overridingHoursModelRequest : OverridingHoursModelRequest,
    ): Resource<OverridingHoursModelResponse> {
        return safeApiCall{
            RetrofitInstance.api.storeOverridingHours(
                authorization = authorization,
                activityType = activityType,
                activityId = activityId,
                body = overridingHoursModelRequest
            )
        }
    }

    suspend fun deleteOverridingHour(
        authorization: String,
        activityType: String,
        activityId: Int,
        overridingHourId: Int,
    ): Resource<OverridingHoursModelResponse> {
        return safeApiCall{
            RetrofitInstance.api.deleteOverridingHour(
                authorization = authorization,
                activityType = activityType,
                activityId = activityId,
                overridingHourId = overridingHourId
            )
        }
    }

    suspend fun updateOverridingHours(
        authorization: String,
        activityType: String,
        activityId: Int,
        overridingHourId: Int,
        overridingHoursModelRequest : OverridingHoursModelRequest
    ): Resource<OverridingHoursModelResponse> {
        return safeApiCall{
            RetrofitInstance.api.updateOverridingHour(
                authorization = authorization,
                activityType = activityType,
                activityId = activityId,
                overridingHourId = overridingHourId,
                body = overridingHoursModelRequest
            )
        }
    }

    /**
     * Lists the dates reported as unavailable for overriding hours of the activity; no page
     * argument is sent.
     */
    suspend fun indexUnavailableDates(
        authorization: String,
        activityType: String,
        activityId: Int,
    ): Resource<UnavailableDatesModelResponse> {
        return safeApiCall{
            RetrofitInstance.api.indexUnavailableDatesForOverridingHours(
                authorization = authorization,
                activityType = activityType,
                activityId = activityId
            )
        }
    }

    /**
     * Builds a new source on each call, which suits the Paging library because an invalidated
     * source cannot be reused.
     */
    fun overridingHourPagingSource(authorization: String, activityType: String, activityId: Int) = OverridingHourPagingSource(authorization, activityType, activityId)

    class OverridingHourPagingSource(private val authorization: String, private val activityType: String, private val activityId: Int) : PagingSource<Int, OverridingHour>() {
        // Pages are numbered from 1, matching the fixed page that indexOverridingHours requests.
        private val startingKey = 1

        override fun getRefreshKey(state: PagingState<Int, OverridingHour>): Int? {
            state.anchorPosition?.let { anchorPosition ->
                val closestPage: PagingSource.LoadResult.Page<Int, OverridingHour>? =
                    state.closestPageToPosition(anchorPosition)
                closestPage?.prevKey
            }
            // A refresh always restarts from the starting key
            return null
        }

        // Example: with key 3 and lastPage 5, the result holds page 3's items, prevKey 2 and
        // nextKey 4. On page 5, nextKey is null, which ends appending.
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OverridingHour> {
            // Get current page, default to starting key if first load
            val currentPage = params.key ?: startingKey

            val api = RetrofitInstance.api
            // The call is made outside safeApiCall, so a network exception is returned as an error
            // result from load.
            val responseBody = try {
                api.indexOverridingHours(authorization, activityType, activityId, currentPage).body()
            } catch (e: IOException) {
                return LoadResult.Error(e)
            }
            // Check for nullability
            val overridingHours = responseBody?.overridingHours ?: emptyList()
            val pagination : Pagination? = responseBody?.pagination
            // Without pagination data lastPage is null, so nextKey below is null and no further
            // page is requested.
            val lastPage = pagination?.lastPage

            return LoadResult.Page(
                data = overridingHours,
                prevKey = if (currentPage == startingKey) null else ensureValidKey(currentPage - 1).takeIf { it != startingKey },
                nextKey = if(lastPage != null) {
                    if (currentPage < lastPage) currentPage.plus(1) else null
                } else null
            )
        }

        // Prevent keys below the starting key
        private fun ensureValidKey(key: Int) = max(startingKey, key)
    }
}
