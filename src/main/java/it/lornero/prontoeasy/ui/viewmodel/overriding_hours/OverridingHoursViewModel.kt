/*
 * Bridges the overriding-hours repository to the UI through observable state. Each launch-based
 * operation runs in viewModelScope, sets the shared isLoading flag, posts the repository's
 * Resource to a LiveData of its own, then clears the flag, so the screen watches one stream per
 * operation. Listing can also be paged: paginateOverridingHours wraps the repository's paging
 * source in a Pager whose flow is cached in the same scope. Every call passes the same
 * authorization, activity type and activity id triple on to the repository.
 */
package it.lornero.prontoeasy.ui.viewmodel.overriding_hours

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHour
import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHoursIndexModelResponse
import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHoursModelRequest
import it.lornero.prontoeasy.data.model.overriding_hours.OverridingHoursModelResponse
import it.lornero.prontoeasy.data.model.overriding_hours.UnavailableDatesModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.OverridingHoursRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Page size handed to PagingConfig, so each load of overridingHourPagingSource is sized for five
 * rows.
 */
private const val ITEMS_PER_PAGE = 5

@HiltViewModel
class OverridingHoursViewModel @Inject constructor(
    private val repository: OverridingHoursRepository
) : ViewModel() {

    private val _overridingHoursIndexLiveData = MutableLiveData<Resource<OverridingHoursIndexModelResponse>>()
    private val _overridingHoursStoreLiveData = MutableLiveData<Resource<OverridingHoursModelResponse>>()
    private val _overridingHourDeleteLiveData = MutableLiveData<Resource<OverridingHoursModelResponse>>()
    private val _overridingHoursUpdateLiveData = MutableLiveData<Resource<OverridingHoursModelResponse>>()
    private val _unavailableDatesIndexLiveData = MutableLiveData<Resource<UnavailableDatesModelResponse>>()
    /**
     * Starts false and is shared by all five launching operations, so observers see one busy state
     * for the whole screen.
     */
    private val _isLoading = MutableLiveData(false)

    /**
     * Read-only views of the mutable holders, so only this ViewModel can publish results.
     */
    val overridingHoursIndexLiveData: LiveData<Resource<OverridingHoursIndexModelResponse>> get() = _overridingHoursIndexLiveData
    val overridingHoursStoreLiveData: LiveData<Resource<OverridingHoursModelResponse>> get() = _overridingHoursStoreLiveData
    val overridingHourDeleteLiveData: LiveData<Resource<OverridingHoursModelResponse>> get() = _overridingHourDeleteLiveData
    val overridingHoursUpdateLiveData: LiveData<Resource<OverridingHoursModelResponse>> get() = _overridingHoursUpdateLiveData
    val unavailableDatesIndexLiveData: LiveData<Resource<UnavailableDatesModelResponse>> get() = _unavailableDatesIndexLiveData
    val isLoading: LiveData<Boolean> get() = _isLoading

    fun indexOverridingHours(
        authorization: String,
        activityType: String,
        activityId: Int
    ) {
        viewModelScope.launch {
            // Assigning value directly is allowed because viewModelScope dispatches on the main
            // thread.
            _isLoading.value = true
            // postValue delivers on a later main-loop pass, while the false set below is applied
            // at once, so isLoading observers can be told loading ended before the result observer
            // fires.
            _overridingHoursIndexLiveData.postValue(
                repository.indexOverridingHours(
                    authorization, activityType, activityId
                )
            )
            _isLoading.value = false
        }
    }

    fun paginateOverridingHours(
        authorization: String,
        activityType: String,
        activityId: Int
    ): Flow<PagingData<OverridingHour>> {
        // Each call builds a new Pager, so a screen should collect the returned flow once and keep
        // it rather than call this again for every collection.
        return Pager(
            config = PagingConfig(
                pageSize = ITEMS_PER_PAGE,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                repository.overridingHourPagingSource(
                    authorization, activityType, activityId
                )
            }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * The request body goes unchanged to the repository, and the outcome arrives only through
     * overridingHoursStoreLiveData.
     */
    fun storeOverridingHours(
        authorization: String,
        activityType: String,
        activityId: Int,
        overridingHoursModelRequest: OverridingHoursModelRequest
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _overridingHoursStoreLiveData.postValue(
                repository.storeOverridingHours(
                    authorization, activityType, activityId, overridingHoursModelRequest
                )
            )
            _isLoading.value = false
        }
    }

    /**
     * Removes the entry identified by overridingHourId within the given activity, and the result
     * is posted to overridingHourDeleteLiveData.
     */
    fun deleteOverridingHour(
        authorization: String,
        activityType: String,
        activityId: Int,
        overridingHourId: Int
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _overridingHourDeleteLiveData.postValue(
                repository.deleteOverridingHour(
                    authorization, activityType, activityId, overridingHourId
                )
            )
            _isLoading.value = false
        }
    }

    /**
     * Combines the target id with a full request body, and the result lands in
     * overridingHoursUpdateLiveData, kept apart from the store result.
     */
    fun updateOverridingHours(
        authorization: String,
        activityType: String,
        activityId: Int,
        overridingHourId: Int,
        overridingHoursModelRequest: OverridingHoursModelRequest
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _overridingHoursUpdateLiveData.postValue(
                repository.updateOverridingHours(
                    authorization, activityType, activityId, overridingHourId, overridingHoursModelRequest
                )
            )
            _isLoading.value = false
        }
    }

    /**
     * Uses the same launch, post and clear sequence, but fills unavailableDatesIndexLiveData.
     */
    fun indexUnavailableDates(
        authorization: String,
        activityType: String,
        activityId: Int
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _unavailableDatesIndexLiveData.postValue(
                repository.indexUnavailableDates(
                    authorization, activityType, activityId
                )
            )
            _isLoading.value = false
        }
    }
}
