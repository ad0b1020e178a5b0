/*
 * Sends the four holiday requests (list, create, delete, update) through a repository and exposes
 * each result as a read-only LiveData of Resource for the UI. Each call launches a coroutine in
 * viewModelScope, which is cancelled when the ViewModel is cleared. All four calls share one
 * loading flag, raised before the request and lowered after it.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.lornero.prontoeasy.data.model.holidays.HolidayDeleteModelResponse
import it.lornero.prontoeasy.data.model.holidays.HolidayUpdateModelRequest
import it.lornero.prontoeasy.data.model.holidays.HolidaysIndexModelResponse
import it.lornero.prontoeasy.data.model.holidays.HolidaysModelResponse
import it.lornero.prontoeasy.data.model.holidays.HolidaysStoreModelRequest
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.HolidaysRepository

import kotlinx.coroutines.launch

class HolidaysViewModel : ViewModel() {
    /**
     * The repository is built here rather than passed in, so each instance of this ViewModel has
     * its own.
     */
    private val repository = HolidaysRepository()

    // Live data
    private val _holidaysIndexLiveData = MutableLiveData<Resource<HolidaysIndexModelResponse>>()
    private val _holidaysStoreLiveData = MutableLiveData<Resource<HolidaysModelResponse>>()
    private val _holidayDeleteLiveData = MutableLiveData<Resource<HolidayDeleteModelResponse>>()
    private val _holidayUpdateLiveData = MutableLiveData<Resource<HolidaysModelResponse>>()
    /**
     * Starts at false and is shared by all four operations, so with two requests in flight, the
     * first to finish sets it back to false while the other is still running.
     */
    private val _isLoading = MutableLiveData(false)

    /**
     * Each public property returns its private MutableLiveData typed as LiveData, so observers can
     * read it but only this class can publish.
     */
    val holidaysIndexLiveData: LiveData<Resource<HolidaysIndexModelResponse>>
        get() = _holidaysIndexLiveData

    val holidaysStoreLiveData: LiveData<Resource<HolidaysModelResponse>>
        get() = _holidaysStoreLiveData

    val holidayDeleteLiveData: LiveData<Resource<HolidayDeleteModelResponse>>
        get() = _holidayDeleteLiveData

    val holidayUpdateLiveData: LiveData<Resource<HolidaysModelResponse>>
        get() = _holidayUpdateLiveData

    val isLoading: LiveData<Boolean>
        get() = _isLoading


    // ----- Functions -----

    fun indexHolidays(authorization: String, activityType: String, activityId: Int) {
        // viewModelScope runs on the main thread by default, which is why the flag can be set
        // through value directly; the next line only continues once the repository has returned.
        viewModelScope.launch {
            _isLoading.value = true
            // postValue hands the result to the main thread later, while the next line sets the
            // flag at once, so observers can see isLoading turn false before the new Resource
            // arrives.
            _holidaysIndexLiveData.postValue(repository.indexHolidays(authorization = authorization, activityType = activityType, activityId = activityId))
            _isLoading.value = false
        }
    }

    fun storeHolidays(authorization: String, activityType: String, activityId: Int, holidaysStoreModelRequest: HolidaysStoreModelRequest) {
        viewModelScope.launch {
            _isLoading.value = true
            _holidaysStoreLiveData.postValue(repository.storeHolidays(authorization = authorization, activityType = activityType, activityId = activityId, holidaysStoreModelRequest = holidaysStoreModelRequest))
            _isLoading.value = false
        }
    }

    fun deleteHoliday(authorization: String, activityType: String, activityId: Int, holidayId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            // If two results are posted before the main thread handles the first, observers
            // receive only the later one.
            _holidayDeleteLiveData.postValue(repository.deleteHoliday(authorization = authorization, activityType = activityType, activityId = activityId, holidayId = holidayId))
            _isLoading.value = false
        }
    }

    fun updateHoliday(authorization: String, activityType: String, activityId: Int, holidayId: Int, holidayUpdateModelRequest: HolidayUpdateModelRequest) {
        viewModelScope.launch {
            _isLoading.value = true
            _holidayUpdateLiveData.postValue(repository.updateHoliday(authorization = authorization, activityType = activityType, activityId = activityId, holidayId = holidayId, holidaysUpdateModelRequest = holidayUpdateModelRequest))
            _isLoading.value = false
        }
    }

}
