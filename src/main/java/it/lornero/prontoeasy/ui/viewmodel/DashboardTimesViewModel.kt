/*
 * Loads dashboard times for an activity in viewModelScope. It publishes the data field of the
 * repository result, along with a loading flag that starts false.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.data.model.dashboard_times.DashboardTimesModelResponse
import it.lornero.prontoeasy.data.repositories.DashboardTimesRepository
import kotlinx.coroutines.launch

class DashboardTimesViewModel() : ViewModel() {

    private val repository = DashboardTimesRepository()

    private val _dashboardTimesLiveData = MutableLiveData<DashboardTimesModelResponse>()
    val dashboardTimesLiveData: LiveData<DashboardTimesModelResponse>
        get() = _dashboardTimesLiveData

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    fun dashboardTimes(
        authorization: String,
        activityId: Int,
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            val result = repository.dashboardTimes(
                authorization,
                activityId
            )
            // Only result.data is published. The flag is then cleared with setValue, so observers
            // see loading end before the posted data arrives.
            _dashboardTimesLiveData.postValue(result.data)
            _isLoading.value = false
        }
    }
}
