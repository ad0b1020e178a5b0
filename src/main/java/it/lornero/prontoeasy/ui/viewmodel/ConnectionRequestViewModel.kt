/*
 * Sends a connection request through the repository and publishes the result for the UI, along
 * with a loading flag. requestConnection runs in viewModelScope, so the work is cancelled when the
 * view model is cleared.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.data.model.connection_request.ConnectionRequestModelRequest
import it.lornero.prontoeasy.data.model.connection_request.ConnectionRequestModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.ConnectionRequestRepository
import kotlinx.coroutines.launch

class ConnectionRequestViewModel : ViewModel() {

    private val repository = ConnectionRequestRepository()

    private val _connectionRequestLiveData = MutableLiveData<Resource<ConnectionRequestModelResponse>>()
    val connectionRequestLiveData: LiveData<Resource<ConnectionRequestModelResponse>>
        get() = _connectionRequestLiveData

    /**
     * Starts at false, so observers get a value as soon as they subscribe.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    fun requestConnection(
        authorization: String,
        activityType: String,
        activityId: Int,
        connectionRequest: ConnectionRequestModelRequest
    ) {
        // viewModelScope runs on the main thread, so the flag is set directly with setValue. The
        // result, however, is posted, so observers see isLoading turn false before the new result
        // arrives.
        viewModelScope.launch {
            _isLoading.value = true
            _connectionRequestLiveData.postValue(
                repository.requestConnection(
                    authorization,
                    activityType,
                    activityId,
                    connectionRequest
                )
            )
            _isLoading.value = false
        }
    }
}
