/*
 * Sends a manager logout request through the repository from the view model's coroutine scope. The
 * returned Resource and a loading flag are exposed to the UI as read-only LiveData.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.lornero.prontoeasy.data.model.manager_logout.ManagerLogoutModelRequest
import it.lornero.prontoeasy.data.model.manager_logout.ManagerLogoutModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.ManagerLogoutRepository

import kotlinx.coroutines.launch

class ManagerLogoutViewModel : ViewModel() {

    private val repository: ManagerLogoutRepository = ManagerLogoutRepository()

    private val _managerLogoutLiveData = MutableLiveData<Resource<ManagerLogoutModelResponse>>()
    /**
     * Starts as false, so observers see "not loading" before any call is made.
     */
    private val _isLoading = MutableLiveData(false)

    val managerLogoutLiveData: LiveData<Resource<ManagerLogoutModelResponse>> get() = _managerLogoutLiveData
    val isLoading: LiveData<Boolean> get() = _isLoading

    fun logoutManager(authorization: String?, managerLogoutModelRequest: ManagerLogoutModelRequest) {
        // A null token makes the call a no-op: neither LiveData changes, so the UI receives no
        // result and no loading update.
        if (authorization == null) return

        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which allows the synchronous setValue
            // here and below.
            _isLoading.value = true
            val result = repository.logoutManager(authorization, managerLogoutModelRequest)
            _managerLogoutLiveData.postValue(result)
            _isLoading.value = false
        }
    }
}
