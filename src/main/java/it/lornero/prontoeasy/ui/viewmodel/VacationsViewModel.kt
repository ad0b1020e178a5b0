/*
 * Runs vacation requests for one activity through a repository and publishes each result on that
 * operation's own LiveData. It also offers a paged stream of vacations. Each of the five request
 * methods does the same steps. It launches a coroutine in viewModelScope and raises the shared
 * isLoading flag. It then awaits the repository call, posts the returned Resource and lowers the
 * flag. The paged listing instead returns a Paging 3 Flow cached in the same scope. Callers pass
 * the token, activity type and id on every call; only the last posted values persist between
 * calls.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import it.lornero.prontoeasy.data.model.vacation.NextOpeningTimeModelResponse
import it.lornero.prontoeasy.data.model.vacation.VacationModelRequest
import it.lornero.prontoeasy.data.model.vacation.VacationModelResponse
import it.lornero.prontoeasy.data.model.vacation_delete.VacationDeleteModelResponse
import it.lornero.prontoeasy.data.model.vacations_index.Vacation
import it.lornero.prontoeasy.data.model.vacations_index.VacationsIndexModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.VacationsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Page size for the vacation pager; with PagingConfig's default initial load of three pages, the
 * first load asks for 15 items.
 */
private const val ITEMS_PER_PAGE = 5

/**
 * Its methods are responsible of fetching data from the network with its repository,
 * and expose it to the UI with [LiveData]
 */
class VacationsViewModel : ViewModel() {

    /**
     * Built by the ViewModel itself, so one repository instance serves every method for the
     * ViewModel's lifetime.
     */
    private val repository: VacationsRepository = VacationsRepository()

    private val _vacationsIndexLiveData: MutableLiveData<Resource<VacationsIndexModelResponse>> = MutableLiveData()
    private val _vacationStoreLiveData: MutableLiveData<Resource<VacationModelResponse>> = MutableLiveData()
    private val _vacationDeleteLiveData: MutableLiveData<Resource<VacationDeleteModelResponse>> = MutableLiveData()
    private val _vacationUpdateLiveData: MutableLiveData<Resource<VacationModelResponse>> = MutableLiveData()

    private val _nextOpeningTimeLiveData: MutableLiveData<Resource<NextOpeningTimeModelResponse>> = MutableLiveData()

    /**
     * One flag shared by every request method: each sets it true when it starts and false when its
     * own request returns, regardless of other requests still running.
     */
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)


    /**
     * Expose Vacation model to UI
     */
    val vacationsIndexLiveData: LiveData<Resource<VacationsIndexModelResponse>>
        get() = _vacationsIndexLiveData

    val vacationStoreLiveData: LiveData<Resource<VacationModelResponse>>
        get() = _vacationStoreLiveData

    val vacationDeleteLiveData: LiveData<Resource<VacationDeleteModelResponse>>
        get() = _vacationDeleteLiveData

    val vacationUpdateLiveData: LiveData<Resource<VacationModelResponse>>
        get() = _vacationUpdateLiveData

    val nextOpeningTimeLiveData: LiveData<Resource<NextOpeningTimeModelResponse>>
        get() = _nextOpeningTimeLiveData

    val isLoading: LiveData<Boolean>
        get() = _isLoading


    /**
     * Fetch data from vacations repository with Coroutines
     *
     * After finished the work, post response to LiveData
     *
     * @param[authorization] authorization token
     * @param[activityType] type of the activity
     * @param[activityId] id of the activity
     */
    fun indexVacations(authorization: String, activityType: String, activityId: Int) {

        viewModelScope.launch {

            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here and observers see true immediately.
            _isLoading.value = true

            val indexVacationsResponse =
                repository.indexVacations(authorization, activityType, activityId)

            _vacationsIndexLiveData.postValue(indexVacationsResponse)

            // Runs right after postValue, before the posted result is dispatched, so observers see
            // isLoading turn false slightly before the new Resource arrives.
            _isLoading.value = false
        }

    }


    /**
     * Paging 3 - Use existing paging source with repository to fetch and store data in PagingData
     *
     * @return[Flow] that contains [PagingData] to be used as a data stream for the UI
     *
     * pageSize -> number of items loaded per page
     */
    fun paginateVacations(
        authorization: String,
        activityType: String,
        activityId: Int
    ): Flow<PagingData<Vacation>> {

        // Each call builds a new Pager. Its factory runs again whenever the paging source is
        // invalidated, reusing the same captured arguments. cachedIn keeps loaded pages for the
        // ViewModel's lifetime, so a resubscribing collector does not refetch. With placeholders
        // off, the list holds only loaded items.
        return Pager(
            config = PagingConfig(pageSize = ITEMS_PER_PAGE, enablePlaceholders = false),
            pagingSourceFactory = {
                repository.vacationPagingSource(
                    authorization,
                    activityType,
                    activityId
                )
            }
        ).flow.cachedIn(viewModelScope)
    }


    /**
     * Sends the request body to create a vacation and posts the outcome to vacationStoreLiveData.
     */
    fun storeVacation(
        authorization: String,
        activityType: String,
        activityId: Int,
        vacationModelRequest: VacationModelRequest
    ) {

        viewModelScope.launch {

            _isLoading.value = true

            val storeVacationResponse =
                repository.storeVacation(
                    authorization,
                    activityType,
                    activityId,
                    vacationModelRequest
                )

            _vacationStoreLiveData.postValue(storeVacationResponse)

            _isLoading.value = false
        }

    }


    /**
     * Removes the vacation with vacationId and posts the outcome to vacationDeleteLiveData.
     */
    fun deleteVacation(
        authorization: String,
        activityType: String,
        activityId: Int,
        vacationId: Int
    ) {

        viewModelScope.launch {

            _isLoading.value = true

            val deleteVacationResponse =
                repository.deleteVacation(
                    authorization,
                    activityType,
                    activityId,
                    vacationId
                )

            _vacationDeleteLiveData.postValue(deleteVacationResponse)

            _isLoading.value = false
        }
    }


    /**
     * Sends the request body for the vacation with vacationId and posts the outcome to
     * vacationUpdateLiveData.
     */
    fun updateVacation(
        authorization: String,
        activityType: String,
        activityId: Int,
        vacationId: Int,
        vacationModelRequest: VacationModelRequest
    ) {

        viewModelScope.launch {

            _isLoading.value = true

            val updateVacationResponse =
                repository.updateVacation(
                    authorization,
                    activityType,
                    activityId,
                    vacationId,
                    vacationModelRequest)

            _vacationUpdateLiveData.postValue(updateVacationResponse)

            _isLoading.value = false
        }
    }


    /**
     * Passes a VacationModelRequest to the repository's fetchNextOpening and posts the returned
     * Resource to nextOpeningTimeLiveData.
     */
    fun fetchNextOpeningTime(
        authorization: String,
        activityType: String,
        activityId: Int,
        vacationModelRequest: VacationModelRequest
    ) {

        viewModelScope.launch {
            _isLoading.value = true

            val fetchNextOpeningTimeResponse =
                repository.fetchNextOpening(
                    authorization,
                    activityType,
                    activityId,
                    vacationModelRequest)

            _nextOpeningTimeLiveData.postValue(fetchNextOpeningTimeResponse)

            _isLoading.value = false
        }
    }

}
