/*
 * Connects, picks an account for, and disconnects an Instagram business connection through one
 * repository, exposing each result as LiveData. Every operation launches a coroutine in
 * viewModelScope, sets the shared loading flag, waits for the repository's suspend call, posts the
 * returned Resource to that operation's own LiveData, then clears the flag. The connection status
 * is separate: callers set it themselves, and none of the three operations changes it.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.instagram_business_connection.InstagramBusinessConnectionModelRequest
import it.lornero.prontoeasy.data.model.instagram_business_connection.InstagramBusinessConnectionModelResponse
import it.lornero.prontoeasy.data.model.instagram_business_connection.InstagramModelResponse
import it.lornero.prontoeasy.data.model.instagram_business_connection.UpdateInstagramAccountModelRequest
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.InstagramBusinessConnectionRepository

import kotlinx.coroutines.launch

class InstagramConnectionViewModel : ViewModel() {

    /**
     * Each ViewModel instance owns its own repository, which lives as long as the ViewModel does.
     */
    private val repository = InstagramBusinessConnectionRepository()

    private val _connectionData = MutableLiveData<Resource<InstagramBusinessConnectionModelResponse>>()
    val connectionData: LiveData<Resource<InstagramBusinessConnectionModelResponse>>
        get() = _connectionData

    private val _accountSelection = MutableLiveData<Resource<InstagramModelResponse>>()
    val accountSelection: LiveData<Resource<InstagramModelResponse>>
        get() = _accountSelection

    private val _disconnection = MutableLiveData<Resource<InstagramModelResponse>>()
    val disconnection: LiveData<Resource<InstagramModelResponse>>
        get() = _disconnection

    // Emette l'enum ConnectionStatus
    private val _connectionStatus = MutableLiveData<Connection.ConnectionStatus>()
    val connectionStatus: LiveData<Connection.ConnectionStatus>
        get() = _connectionStatus

    /**
     * Starts at false so observers see "not loading" before any call. The flag is shared by all
     * three operations, so when two overlap, the first to finish clears it while the other is
     * still running.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    fun connect(
        authorization: String,
        activityType: String,
        activityId: Int,
        instagramBusinessConnectionModelRequest: InstagramBusinessConnectionModelRequest
    ) {
        viewModelScope.launch {
            // setValue is allowed here because viewModelScope runs on the main dispatcher.
            _isLoading.value = true
            // postValue delivers on a later main-thread pass, so the loading flag turns false
            // before observers receive this result.
            _connectionData.postValue(
                repository.connectInstagramBusiness(
                    authorization,
                    activityType,
                    activityId,
                    instagramBusinessConnectionModelRequest
                )
            )
            _isLoading.value = false
        }
    }

    fun selectAccount(
        authorization: String,
        activityType: String,
        activityId: Int,
        updateInstagramAccountModelRequest: UpdateInstagramAccountModelRequest
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _accountSelection.postValue(
                repository.updateInstagramAccount(
                    authorization,
                    activityType,
                    activityId,
                    updateInstagramAccountModelRequest
                )
            )
            _isLoading.value = false
        }
    }

    /**
     * Needs no request body, only the same authorization and activity identifiers used by the
     * other calls.
     */
    fun disconnect(authorization: String, activityType: String, activityId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            _disconnection.postValue(
                repository.disconnectInstagramBusiness(
                    authorization,
                    activityType,
                    activityId
                )
            )
            _isLoading.value = false
        }
    }

    // Metodo per impostare lo stato usando l'enum
    fun setConnectionStatus(status: Connection.ConnectionStatus) {
        // postValue works from any thread, but if it is called several times before the main
        // thread runs, only the last status is delivered.
        _connectionStatus.postValue(status)
    }
}
