/*
 * Loads the module index for one activity through the repository. The Resource result and a
 * loading flag are published as read-only LiveData, and each call overwrites the previous result.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.lornero.prontoeasy.data.model.modules_index.ModulesIndexModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.ModulesIndexRepository

import kotlinx.coroutines.launch

class ModulesIndexViewModel : ViewModel() {

    private val repository = ModulesIndexRepository()

    private val _activityModulesIndexLiveData = MutableLiveData<Resource<ModulesIndexModelResponse>>()
    private val _isLoading = MutableLiveData(false)

    val activityModulesIndexLiveData: LiveData<Resource<ModulesIndexModelResponse>> get() = _activityModulesIndexLiveData
    val isLoading: LiveData<Boolean> get() = _isLoading

    /**
     * The token is non-nullable here, so there is no null guard. If calls overlap, each one
     * toggles isLoading on its own, and the first call to finish clears the flag.
     */
    fun indexActivityModules(authorization: String, activityId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            val result = repository.indexActivityModules(authorization, activityId)
            _activityModulesIndexLiveData.postValue(result)
            _isLoading.value = false
        }
    }
}
