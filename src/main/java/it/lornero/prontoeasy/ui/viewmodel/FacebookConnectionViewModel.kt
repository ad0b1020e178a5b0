/*
 * Holds the UI state for linking a business account's Facebook page: authenticating, listing
 * pages, connecting and disconnecting, each through the same repository. Every public action
 * starts a coroutine in viewModelScope, raises the shared loading flag, stores the repository's
 * Resource result in its own LiveData and then clears the flag. Screens observe the read-only
 * LiveData properties, and connection status is set only from outside through setConnectionStatus.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.lornero.prontoeasy.data.model.connection.Connection
import it.lornero.prontoeasy.data.model.facebook_business.FacebookBusinessAuthModelRequest
import it.lornero.prontoeasy.data.model.facebook_business.FacebookBusinessModelResponse
import it.lornero.prontoeasy.data.model.facebook_business_connection.FacebookBusinessConnectionModelRequest
import it.lornero.prontoeasy.data.model.facebook_business_connection.FacebookBusinessConnectionModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.FacebookBusinessConnectionRepository

import kotlinx.coroutines.launch

class FacebookConnectionViewModel : ViewModel() {

    /**
     * The repository is built here rather than injected, so it lives exactly as long as this
     * ViewModel.
     */
    private val repository: FacebookBusinessConnectionRepository = FacebookBusinessConnectionRepository()

    /**
     * Each private mutable holder is exposed only through a read-only LiveData getter, so only
     * this class can write results.
     */
    private val _authentication = MutableLiveData<Resource<FacebookBusinessModelResponse>>()
    val authentication: LiveData<Resource<FacebookBusinessModelResponse>>
        get() = _authentication

    private val _connectionData = MutableLiveData<Resource<FacebookBusinessConnectionModelResponse>>()
    val connectionData: LiveData<Resource<FacebookBusinessConnectionModelResponse>>
        get() = _connectionData

    private val _disconnection = MutableLiveData<Resource<FacebookBusinessConnectionModelResponse>>()
    val disconnection: LiveData<Resource<FacebookBusinessConnectionModelResponse>>
        get() = _disconnection

    /**
     * The page list uses the same response type as authentication but has its own holder, so
     * fetching pages never overwrites the authentication result.
     */
    private val _pages = MutableLiveData<Resource<FacebookBusinessModelResponse>>()
    val pages: LiveData<Resource<FacebookBusinessModelResponse>>
        get() = _pages

    private val _connectionStatus = MutableLiveData<Connection.ConnectionStatus>()
    val connectionStatus : LiveData<Connection.ConnectionStatus>
        get() = _connectionStatus

    /**
     * Starts as false, so an observer sees "not loading" before any call is made.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading


    fun authenticate(
        authorization: String,
        activityType: String,
        activityId: Int,
        facebookBusinessAuthModelRequest: FacebookBusinessAuthModelRequest,
    ) {
        viewModelScope.launch {
            // Assigned with value rather than postValue because viewModelScope runs on the main
            // thread by default.
            _isLoading.value = true
            // postValue delivers later on the main thread, so observers receive loading false from
            // the next line before this result arrives.
            _authentication.postValue(repository.authenticateFacebookBusiness(
                authorization,
                activityType,
                activityId,
                facebookBusinessAuthModelRequest
            ))
            // One flag serves all four actions, so the first action to finish clears it even while
            // another is still running.
            _isLoading.value = false
        }
    }

    fun connectFacebookPage(
        authorization: String,
        activityType: String,
        activityId: Int,
        facebookBusinessConnectionModelRequest: FacebookBusinessConnectionModelRequest,
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _connectionData.postValue( repository.connectFacebookBusiness(
                authorization,
                activityType,
                activityId,
                facebookBusinessConnectionModelRequest
            ))
            _isLoading.value = false
        }
    }

    fun disconnect(
        authorization: String,
        activityType: String,
        activityId: Int,
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _disconnection.postValue(repository.disconnectFacebookBusiness(
                authorization,
                activityType,
                activityId
            ))
            _isLoading.value = false
        }
    }

    fun fetchFacebookPages(
        authorization: String,
        activityType: String,
        activityId: Int,
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _pages.postValue(repository.indexFacebookBusinessPages(
                authorization,
                activityType,
                activityId
            ))
            _isLoading.value = false
        }
    }

    /**
     * Uses postValue, so this can be called from any thread.
     */
    fun setConnectionStatus(status : Connection.ConnectionStatus){
        _connectionStatus.postValue(status)
    }

}
