/*
 * Wraps the vacation REST calls for one activity, and supplies a Paging source that loads vacation
 * lists page by page. Each suspend method passes the authorization, activity type and activity id
 * to RetrofitInstance.api, and wraps the call in safeApiCall, so callers get a Resource back
 * instead of handling the raw response. The paging source uses integer page numbers that start at
 * 1. It stops appending once the response's pagination reports the last page.
 */
package it.lornero.prontoeasy.data.repositories

import androidx.paging.PagingSource
import androidx.paging.PagingState
import it.lornero.prontoeasy.data.model.vacation.NextOpeningTimeModelResponse
import it.lornero.prontoeasy.data.model.vacation.VacationModelRequest
import it.lornero.prontoeasy.data.model.vacation.VacationModelResponse
import it.lornero.prontoeasy.data.model.vacation_delete.VacationDeleteModelResponse
import it.lornero.prontoeasy.data.model.vacations_index.Vacation
import it.lornero.prontoeasy.data.model.vacations_index.VacationsIndexModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance
import kotlin.math.max
import java.io.IOException

class VacationsRepository : BaseRepo() {

    suspend fun indexVacations(authorization: String,
                               activityType: String,
                               activityId: Int) : Resource<VacationsIndexModelResponse> {
        return safeApiCall {
            // The trailing 1 is the page number, so this returns only the first page;
            // vacationPagingSource is what walks the later pages.
            RetrofitInstance.api.indexVacations(authorization, activityType, activityId, 1)
        }
    }

    suspend fun storeVacation(authorization: String,
                              activityType: String,
                              activityId: Int,
                              vacationModelRequest: VacationModelRequest)
    : Resource<VacationModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.storeVacation(
                authorization, activityType, activityId, vacationModelRequest)
        }
    }

    suspend fun deleteVacation(authorization: String,
                               activityType: String,
                               activityId: Int,
                               vacationId: Int)
    : Resource<VacationDeleteModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.deleteVacation(
                authorization, activityType, activityId, vacationId)
        }
    }

    suspend fun updateVacation(authorization: String,
                               activityType: String,
                               activityId: Int,
                               vacationId: Int,
                               vacationModelRequest: VacationModelRequest)
    : Resource<VacationModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.updateVacation(
                authorization, activityType, activityId, vacationId, vacationModelRequest)
        }
    }

    suspend fun fetchNextOpening(
        authorization: String,
        activityType: String,
        activityId: Int,
        vacationModelRequest: VacationModelRequest
    ) : Resource<NextOpeningTimeModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.fetchNextOpening(authorization, activityType, activityId,
                vacationModelRequest)
        }
    }

    /**
     * A new source is built on each call because a Paging PagingSource cannot be reused after it
     * has been invalidated.
     */
    fun vacationPagingSource(authorization: String, activityType: String, activityId: Int)
            : VacationPagingSource {
        return VacationPagingSource(authorization, activityType, activityId)
    }

    class VacationPagingSource(
        private val authorization: String,
        private val activityType: String,
        private val activityId: Int
    ) : PagingSource<Int, Vacation>() {

        /**
         * Page numbers are 1-based; this value is both the default key for a first load and the
         * lower bound that ensureValidKey enforces.
         */
        private val startingKey: Int = 1

        override fun getRefreshKey(state: PagingState<Int, Vacation>): Int? {
            state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey
            }
            // Returning null makes a refresh reload from startingKey, since load falls back to it
            // when params.key is null.
            return null
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Vacation> {
            // The very first load has no key, so it requests page 1.
            val pageNumber = params.key ?: startingKey

            val response = try {
                RetrofitInstance.api.indexVacations(
                    authorization, activityType, activityId, pageNumber).body()
            } catch (e: IOException) {
                // Only IOException is caught here; any other exception thrown by the call
                // propagates out of load.
                return LoadResult.Error(e)
            }
            // A failed call or a null body yields an empty page and not a LoadResult.Error, while a
            // network exception from the call yields a LoadResult.Error.
            val vacations = response?.vacations?.toList() ?: emptyList()

            // If lastPage is null, whether from a missing body or missing pagination, no next key
            // is produced and appending stops.
            val lastPage: Int? = response?.pagination?.lastPage

            // For example, loading page 3 gives ensureValidKey(2) = 2 as prevKey; loading page 1
            // skips the computation and gives null.
            val prevKey = if (pageNumber != startingKey) ensureValidKey(pageNumber - 1).let { prevKey ->
                if (prevKey == startingKey) null else prevKey
            } else null
            // For example, page 2 with lastPage 4 gives nextKey 3, while page 4 gives null, which
            // ends appending.
            val nextKey = if (lastPage != null && pageNumber < lastPage) pageNumber + 1 else null
            return LoadResult.Page(
                data = vacations,
                prevKey = prevKey,
                nextKey = nextKey
            )
        }

        /**
         * makes sure the paging key is never less than [startingKey]
         */
        private fun ensureValidKey(key: Int) = max(startingKey, key)
    }
}
