/*
 * Loads dashboard data for an activity through a repository built on the given ActivityDao and
 * publishes it along with a loading flag. Because the constructor needs the DAO, instances must
 * come from the nested factory rather than the default ViewModelProvider factory.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.data.database.dao.ActivityDao
import it.lornero.prontoeasy.data.model.dashboard.DashboardModelResponse
import it.lornero.prontoeasy.data.repositories.DashboardRepository
import kotlinx.coroutines.launch

class DashboardViewModel(private val activityDao: ActivityDao) : ViewModel() {

    private val repository = DashboardRepository(activityDao)

    private val _dashboardLiveData = MutableLiveData<DashboardModelResponse>()
    val dashboardLiveData: LiveData<DashboardModelResponse>
        get() = _dashboardLiveData

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    fun dashboard(
        authorization: String,
        activityType: String,
        activityId: Int,
    ) {
        // The flag is set directly on the main thread and the data field is posted, so the flag is
        // cleared before observers receive the new data.
        viewModelScope.launch {
            _isLoading.value = true
            val result = repository.dashboard(
                authorization,
                activityType,
                activityId
            )
            _dashboardLiveData.postValue(result.data)
            _isLoading.value = false
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setLoading(value: Boolean) {
        _isLoading.value = value
    }

    /**
     * Hands the same DAO to every view model it creates.
     */
    class DashboardViewModelFactory(private val activityDao: ActivityDao) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class makes it throw IllegalArgumentException.
            if (modelClass.isAssignableFrom(DashboardViewModel::class.java)) {
                return DashboardViewModel(activityDao) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
