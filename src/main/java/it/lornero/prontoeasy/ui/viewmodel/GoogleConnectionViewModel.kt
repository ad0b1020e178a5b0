/*
 * Backs the Google Business connection screen. Each network call starts a coroutine in
 * viewModelScope, calls the matching GoogleAuthRepository method and puts the returned Resource on
 * its own LiveData. All four calls share one isLoading flag, which is set true before the request
 * and false after it returns. Results go out through postValue while isLoading uses setValue, so
 * observers see loading turn false just before the posted result reaches the main thread.
 * Connection status is held apart and changes only when a caller sets it.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.google_business.GoogleBusinessAuthModelRequest
import it.lornero.prontoeasy.data.model.google_business.GoogleBusinessModelResponse
import it.lornero.prontoeasy.data.model.google_business_connection.GoogleBusinessConnectionModelRequest
import it.lornero.prontoeasy.data.model.google_business_connection.GoogleBusinessConnectionModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.GoogleAuthRepository
import kotlinx.coroutines.launch

class GoogleConnectionViewModel : ViewModel() {

    /**
     * Each ViewModel instance creates and owns its own repository.
     */
    private val repository = GoogleAuthRepository()

    /**
     * The underscored fields stay private and mutable; the public getters below expose the same
     * objects as read-only LiveData.
     */
    private val _authentication = MutableLiveData<Resource<GoogleBusinessModelResponse>>()
    private val _connectionData = MutableLiveData<Resource<GoogleBusinessConnectionModelResponse>>()
    private val _locations = MutableLiveData<Resource<GoogleBusinessModelResponse>>()
    private val _disconnection = MutableLiveData<Resource<GoogleBusinessConnectionModelResponse>>()
    private val _connectionStatus = MutableLiveData<Connection.ConnectionStatus>()
    /**
     * Starts as false so observers get a defined value before any request runs.
     */
    private val _isLoading = MutableLiveData(false)

    val authentication: LiveData<Resource<GoogleBusinessModelResponse>> get() = _authentication
    val connectionData: LiveData<Resource<GoogleBusinessConnectionModelResponse>> get() = _connectionData
    val locations: LiveData<Resource<GoogleBusinessModelResponse>> get() = _locations
    val disconnection: LiveData<Resource<GoogleBusinessConnectionModelResponse>> get() = _disconnection
    val connectionStatus: LiveData<Connection.ConnectionStatus> get() = _connectionStatus
    val isLoading: LiveData<Boolean> get() = _isLoading

    fun authenticate(authorization: String?, googleBusinessAuthModelRequest: GoogleBusinessAuthModelRequest) {
        // A null token ends the call at once: nothing is emitted and isLoading is left untouched.
        val safeToken = authorization ?: return
        viewModelScope.launch {
            _isLoading.value = true
            _authentication.postValue(repository.authenticate(safeToken, googleBusinessAuthModelRequest))
            _isLoading.value = false
        }
    }

    fun connectGoogleLocation(
        authorization: String?,
        googleBusinessConnectionModelRequest: GoogleBusinessConnectionModelRequest
    ) {
        val safeToken = authorization ?: return
        viewModelScope.launch {
            _isLoading.value = true
            _connectionData.postValue(repository.connectGoogleLocation(safeToken, googleBusinessConnectionModelRequest))
            _isLoading.value = false
        }
    }

    /**
     * The token here is non-null, so there is no early return, and activityId is passed to the
     * repository unchanged.
     */
    fun fetchGoogleLocations(authorization: String, activityId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            _locations.postValue(repository.fetchGoogleLocations(authorization, activityId))
            _isLoading.value = false
        }
    }

    fun disconnect(
        authorization: String?,
        googleBusinessConnectionModelRequest: GoogleBusinessConnectionModelRequest
    ) {
        // Uses the same null-token rule and loading sequence as authenticate, but the result goes
        // to disconnection.
        val safeToken = authorization ?: return
        viewModelScope.launch {
            _isLoading.value = true
            _disconnection.postValue(repository.disconnect(safeToken, googleBusinessConnectionModelRequest))
            _isLoading.value = false
        }
    }

    fun setConnectionStatus(status: Connection.ConnectionStatus) {
        // Because this uses postValue, it can be called off the main thread; if several statuses
        // are posted before the main thread runs, observers get only the last one.
        _connectionStatus.postValue(status)
    }
}
