/*
 * Exposes four special-shift requests (open store, open update, close store, close update) to the
 * UI. Each forwards its authorization, activity type, activity id and request body to
 * EasySpecialShiftRepository inside viewModelScope, then publishes the returned Resource on its
 * own LiveData. All four requests share one isLoading flag, set true before the repository call
 * and false after it. clear resets only the open-store stream to null, so an observer that
 * attaches later gets null instead of the old result.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.data.model.easy_special_shifts.EasySpecialShiftModelRequest
import it.lornero.prontoeasy.data.model.easy_special_shifts.EasySpecialShiftModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.EasySpecialShiftRepository
import kotlinx.coroutines.launch

class EasySpecialShiftViewModel : ViewModel() {

    /**
     * Created with the ViewModel and kept for its whole lifetime, so all four requests go through
     * this one repository instance.
     */
    private val repository = EasySpecialShiftRepository()

    /**
     * Backing field for the open-store result: only this class writes it, while the UI reads it
     * through the read-only LiveData below; the other three streams follow the same pattern.
     */
    private val _easyOpenSpecialShiftStoreLiveData =
        MutableLiveData<Resource<EasySpecialShiftModelResponse>>()
    val easyOpenSpecialShiftStoreLiveData: LiveData<Resource<EasySpecialShiftModelResponse>>
        get() = _easyOpenSpecialShiftStoreLiveData

    private val _easyOpenSpecialShiftUpdateLiveData =
        MutableLiveData<Resource<EasySpecialShiftModelResponse>>()
    val easyOpenSpecialShiftUpdateLiveData: LiveData<Resource<EasySpecialShiftModelResponse>>
        get() = _easyOpenSpecialShiftUpdateLiveData

    private val _easyCloseSpecialShiftStoreLiveData =
        MutableLiveData<Resource<EasySpecialShiftModelResponse>>()
    val easyCloseSpecialShiftStoreLiveData: LiveData<Resource<EasySpecialShiftModelResponse>>
        get() = _easyCloseSpecialShiftStoreLiveData

    private val _easyCloseSpecialShiftUpdateLiveData =
        MutableLiveData<Resource<EasySpecialShiftModelResponse>>()
    val easyCloseSpecialShiftUpdateLiveData: LiveData<Resource<EasySpecialShiftModelResponse>>
        get() = _easyCloseSpecialShiftUpdateLiveData

    /**
     * Starts at false, so an observer that attaches before any request sees no loading state.
     */
    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    fun storeEasyOpenSpecialShift(
        authorization: String,
        activityType: String,
        activityId: Int,
        easySpecialShiftModelRequest: EasySpecialShiftModelRequest
    ) {
        // viewModelScope runs on the main thread and is cancelled when the ViewModel is cleared; a
        // request still running then never posts its result and never resets isLoading.
        viewModelScope.launch {
            _isLoading.value = true
            // postValue only schedules delivery on the main thread, while the isLoading
            // assignments take effect at once, so observers receive isLoading false before this
            // result reaches them.
            _easyOpenSpecialShiftStoreLiveData.postValue(
                repository.storeEasyOpenSpecialShift(
                    authorization,
                    activityType,
                    activityId,
                    easySpecialShiftModelRequest
                )
            )
            _isLoading.value = false
        }
    }

    fun updateEasyOpenSpecialShift(
        authorization: String,
        activityType: String,
        activityId: Int,
        easySpecialShiftModelRequest: EasySpecialShiftModelRequest
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _easyOpenSpecialShiftUpdateLiveData.postValue(
                repository.updateEasyOpenSpecialShift(
                    authorization,
                    activityType,
                    activityId,
                    easySpecialShiftModelRequest
                )
            )
            _isLoading.value = false
        }
    }

    fun storeEasyCloseSpecialShift(
        authorization: String,
        activityType: String,
        activityId: Int,
        easySpecialShiftModelRequest: EasySpecialShiftModelRequest
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _easyCloseSpecialShiftStoreLiveData.postValue(
                repository.storeEasyCloseSpecialShift(
                    authorization,
                    activityType,
                    activityId,
                    easySpecialShiftModelRequest
                )
            )
            _isLoading.value = false
        }

    }

    fun updateEasyCloseSpecialShift(
        authorization: String,
        activityType: String,
        activityId: Int,
        easySpecialShiftModelRequest: EasySpecialShiftModelRequest
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _easyCloseSpecialShiftUpdateLiveData.postValue(
                repository.updateEasyCloseSpecialShift(
                    authorization,
                    activityType,
                    activityId,
                    easySpecialShiftModelRequest
                )
            )
            _isLoading.value = false
        }
    }

    /**
     * Posts null to the open-store stream only, so its observers must accept a null Resource; the
     * other three streams keep their last result.
     */
    fun clear() {
        _easyOpenSpecialShiftStoreLiveData.postValue(null)
    }
}
