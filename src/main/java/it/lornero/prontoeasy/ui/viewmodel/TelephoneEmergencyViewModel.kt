/*
 * Exposes emergency-telephone list, store and delete operations to the UI for one activity. Each
 * public method launches a coroutine in viewModelScope and calls the matching repository suspend
 * function with the caller's authorization, activity type and id. It then publishes the result on
 * that operation's own LiveData. All three share one isLoading flag, raised before the call and
 * lowered after it. The nested factory lets ViewModelProvider build the model with an ActivityDao.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.data.database.dao.ActivityDao
import it.lornero.prontoeasy.data.model.emergency_telephone.EmergencyTelephoneDeleteModelResponse
import it.lornero.prontoeasy.data.model.emergency_telephone.EmergencyTelephoneModelResponse
import it.lornero.prontoeasy.data.model.emergency_telephone.EmergencyTelephoneUpdateModelRequest
import it.lornero.prontoeasy.data.model.emergency_telephone.EmergencyTelephoneUpdateModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.EmergencyTelephoneRepository
import kotlinx.coroutines.launch

class TelephoneEmergencyViewModel(private val activityDao: ActivityDao) : ViewModel() {

    /**
     * Built once per ViewModel from the injected DAO, so all three operations go through the same
     * repository instance.
     */
    private val repository = EmergencyTelephoneRepository(activityDao)

    private val _emergencyTelephoneIndexLiveData = MutableLiveData<EmergencyTelephoneModelResponse>()
    val emergencyTelephoneIndexLiveData: LiveData<EmergencyTelephoneModelResponse> get() = _emergencyTelephoneIndexLiveData

    private val _emergencyTelephoneStoreLiveData = MutableLiveData<Resource<EmergencyTelephoneUpdateModelResponse>>()
    val emergencyTelephoneStoreLiveData: LiveData<Resource<EmergencyTelephoneUpdateModelResponse>> get() = _emergencyTelephoneStoreLiveData

    private val _emergencyTelephoneDeleteLiveData = MutableLiveData<Resource<EmergencyTelephoneDeleteModelResponse>>()
    val telephoneEmergencyDeleteLiveData: LiveData<Resource<EmergencyTelephoneDeleteModelResponse>> get() = _emergencyTelephoneDeleteLiveData

    /**
     * Starts false and is shared by every operation, so overlapping calls leave it showing
     * whichever call changed it last.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    fun indexEmergencyTelephone(authorization: String, activityType: String, activityId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            // Suspends here; viewModelScope runs on the main thread, which is why the flag can be
            // set through value rather than postValue.
            val subResult = repository.indexEmergencyTelephone(authorization, activityType, activityId)
            // Only the data of the Resource is kept, so the index stream carries no Resource
            // wrapper, unlike the store and delete streams.
            _emergencyTelephoneIndexLiveData.postValue(subResult.data)
            // postValue delivers on a later main-thread pass, so observers see the flag drop
            // before the new list arrives.
            _isLoading.value = false
        }
    }

    fun storeEmergencyTelephone(authorization: String, activityType: String, activityId: Int, emergencyTelephoneStoreModelRequest: EmergencyTelephoneUpdateModelRequest) {
        viewModelScope.launch {
            _isLoading.value = true
            // The whole Resource is posted so observers receive the repository's full result for
            // the store call, not just its data.
            _emergencyTelephoneStoreLiveData.postValue(repository.storeEmergencyTelephone(authorization, activityType, activityId, emergencyTelephoneStoreModelRequest))
            _isLoading.value = false
        }
    }

    fun deleteEmergencyTelephone(authorization: String, activityType: String, activityId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            _emergencyTelephoneDeleteLiveData.postValue(repository.deleteEmergencyTelephone(authorization, activityType, activityId))
            _isLoading.value = false
        }
    }


    class TelephoneEmergencyViewModelFactory(private val activityDao: ActivityDao) : ViewModelProvider.Factory {
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a supertype such as ViewModel itself; any unrelated
            // class falls through to the exception.
            if (modelClass.isAssignableFrom(TelephoneEmergencyViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return TelephoneEmergencyViewModel(activityDao) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
