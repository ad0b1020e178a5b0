/*
 * Loads the special shifts of one activity and exposes them with a loading flag. It runs in
 * viewModelScope and follows the same pattern as the delete view model.
 */
package it.lornero.prontoeasy.ui.viewmodel.overriding_hours

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.lornero.prontoeasy.data.model.special_shift_index.SpecialShiftIndexModelResponse
import it.lornero.prontoeasy.data.repositories.SpecialShiftIndexRepository

import kotlinx.coroutines.launch

class SpecialShiftIndexViewModel : ViewModel() {

    private val repository = SpecialShiftIndexRepository()

    private val _specialShiftIndexLiveData = MutableLiveData<SpecialShiftIndexModelResponse>()
    val specialShiftIndexLiveData: LiveData<SpecialShiftIndexModelResponse> get() = _specialShiftIndexLiveData
    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    fun indexSpecialShift(authorization: String, activityType: String, activityId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            // Only the data of the repository result is posted, so observers get the bare response
            // with no Resource wrapper. That value arrives after isLoading has been reset.
            _specialShiftIndexLiveData.postValue(repository.indexSpecialShift(authorization, activityType, activityId).data)
            _isLoading.value = false
        }
    }
}
