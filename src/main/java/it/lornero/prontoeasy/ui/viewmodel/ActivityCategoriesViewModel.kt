/*
 * Loads enabled activity types from ActivityCategoriesRepository into LiveData for observers and
 * raises a loading flag around the request.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.lornero.prontoeasy.data.model.activities_index.ActivityType
import it.lornero.prontoeasy.data.repositories.ActivityCategoriesRepository

import kotlinx.coroutines.launch

class ActivityCategoriesViewModel() : ViewModel() {

    /**
     * The repository is created directly rather than injected, so each view model gets its own
     * repository.
     */
    private val repository = ActivityCategoriesRepository()
    private val _activityTypesIndexLiveData = MutableLiveData<List<ActivityType>?>()
    private val _isLoading = MutableLiveData(false)

    val activityTypesIndexLiveData: LiveData<List<ActivityType>?> get() = _activityTypesIndexLiveData
    val isLoading: LiveData<Boolean> get() = _isLoading

    fun indexActivityCategories(authorization: String?) {
        viewModelScope.launch {
            _isLoading.value = true
            val result = repository.indexActivityCategories()
            // A null at any step of this chain posts null, so observers must handle a missing
            // list.
            val response = result.data?.enabledActivityTypes?.activityTypes
            _activityTypesIndexLiveData.postValue(response)
            _isLoading.value = false
        }
    }
}
