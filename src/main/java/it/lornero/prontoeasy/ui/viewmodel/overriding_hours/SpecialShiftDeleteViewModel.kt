/*
 * Deletes a special shift through the repository and exposes the outcome as a Resource, together
 * with a loading flag for observers. The work runs in viewModelScope, so it is cancelled when the
 * view model is cleared.
 */
package it.lornero.prontoeasy.ui.viewmodel.overriding_hours

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.lornero.prontoeasy.data.model.special_shift_delete.SpecialShiftDeleteModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.SpecialShiftDeleteRepository

import kotlinx.coroutines.launch

class SpecialShiftDeleteViewModel : ViewModel() {

    private val repository = SpecialShiftDeleteRepository()

    private val _specialShiftDeleteLiveData = MutableLiveData<Resource<SpecialShiftDeleteModelResponse>>()
    val specialShiftDeleteLiveData: LiveData<Resource<SpecialShiftDeleteModelResponse>> get() = _specialShiftDeleteLiveData
    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    fun deleteSpecialShift(authorization: String, activityType: String, activityId: Int, specialShiftId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            // postValue delivers the result later on the main thread, but the flag is reset right
            // away, so observers can see isLoading turn false before the result arrives.
            _specialShiftDeleteLiveData.postValue(repository.deleteSpecialShift(authorization, activityType, activityId, specialShiftId))
            _isLoading.value = false
        }
    }
}
