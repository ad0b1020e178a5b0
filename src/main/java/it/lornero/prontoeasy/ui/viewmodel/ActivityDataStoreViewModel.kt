/*
 * Sends a map of field values for one activity to ActivityDataStoreRepository and publishes the
 * returned Resource, with a loading flag around the call.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.lornero.prontoeasy.data.model.activity_data_store.ActivityDataStoreModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.ActivityDataStoreRepository

import kotlinx.coroutines.launch

class ActivityDataStoreViewModel() : ViewModel() {

    private val repository = ActivityDataStoreRepository()
    private val _activityDataStoreLiveData = MutableLiveData<Resource<ActivityDataStoreModelResponse>>()
    private val _isLoading = MutableLiveData(false)

    val activityDataStoreLiveData: LiveData<Resource<ActivityDataStoreModelResponse>> get() = _activityDataStoreLiveData
    val isLoading: LiveData<Boolean> get() = _isLoading

    fun storeActivityData(authorization: String, activityType: String, activityId: Int, map: Map<String, String>) {
        viewModelScope.launch {
            // The flag is set directly because viewModelScope runs on the main thread, while the
            // result below arrives by post.
            _isLoading.value = true
            val result = repository.storeActivityData(authorization, activityType, activityId, map)
            // The whole Resource is posted, so observers decide on success or failure from it.
            _activityDataStoreLiveData.postValue(result)
            _isLoading.value = false
        }
    }
}
