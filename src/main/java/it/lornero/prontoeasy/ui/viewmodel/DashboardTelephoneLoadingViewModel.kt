/*
 * Shares one Boolean loading flag. It has no initial value, and loadingStatus posts updates, so it
 * may be called from any thread.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DashboardTelephoneLoadingViewModel() : ViewModel() {

    private val _dashboardTelephoneLoading = MutableLiveData<Boolean>()
    val dashboardTelephoneLoading : LiveData<Boolean>
        get() = _dashboardTelephoneLoading

    fun loadingStatus(status: Boolean){
        _dashboardTelephoneLoading.postValue(status)
    }

}
