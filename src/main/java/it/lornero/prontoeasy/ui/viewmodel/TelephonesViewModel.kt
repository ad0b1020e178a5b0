/*
 * Gives the UI a telephone list and a way to store telephones for one activity. indexTelephones
 * and storeTelephones each launch a coroutine in viewModelScope and call TelephonesRepository.
 * Each publishes its outcome on its own LiveData while toggling a shared isLoading flag. The
 * nested factory builds the model from an ActivityDao for ViewModelProvider.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.data.database.dao.ActivityDao
import it.lornero.prontoeasy.data.model.telephones.TelephonesModelResponse
import it.lornero.prontoeasy.data.model.telephones.TelephonesStoreModelRequest
import it.lornero.prontoeasy.data.model.telephones.TelephonesStoreModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.TelephonesRepository
import kotlinx.coroutines.launch

class TelephonesViewModel(private val activityDao: ActivityDao) : ViewModel() {

    private val repository = TelephonesRepository(activityDao)

    private val _telephonesIndexLiveData = MutableLiveData<TelephonesModelResponse>()
    val telephonesIndexLiveData: LiveData<TelephonesModelResponse> get() = _telephonesIndexLiveData

    private val _telephonesStoreLiveData = MutableLiveData<Resource<TelephonesStoreModelResponse>>()
    val telephonesStoreLiveData: LiveData<Resource<TelephonesStoreModelResponse>> get() = _telephonesStoreLiveData

    /**
     * One flag serves both operations, so a store finishing while an index is still running resets
     * it to false.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    fun indexTelephones(authorization: String, activityType: String, activityId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            val subResult = repository.indexTelephones(authorization, activityType, activityId)
            // Keeps just the data of the Resource and discards the rest of it, so the list stream
            // holds the bare response.
            _telephonesIndexLiveData.postValue(subResult.data)
            // Set synchronously right after an asynchronous postValue, so the flag is cleared
            // before observers receive the list.
            _isLoading.value = false
        }
    }

    fun storeTelephones(
        authorization: String,
        activityType: String,
        activityId: Int,
        telephonesStoreModelRequest: TelephonesStoreModelRequest
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            // Posts the full Resource returned by the repository, so the observer gets the whole
            // result rather than only its data.
            _telephonesStoreLiveData.postValue(
                repository.storeTelephones(
                    authorization,
                    activityType,
                    activityId,
                    telephonesStoreModelRequest
                )
            )
            _isLoading.value = false
        }
    }

    class TelephonesViewModelFactory(private val activityDao: ActivityDao) : ViewModelProvider.Factory {
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            // Matches TelephonesViewModel or any of its supertypes; any other class reaches the
            // exception below.
            if (modelClass.isAssignableFrom(TelephonesViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return TelephonesViewModel(activityDao) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
