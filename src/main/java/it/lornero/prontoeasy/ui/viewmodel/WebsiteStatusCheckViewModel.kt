/*
 * Runs a website status check through a repository built from the given DAO, and exposes the
 * result and a loading flag as read-only LiveData backed by private mutable fields. A caller
 * observes both streams, then calls checkWebsiteStatus. The nested factory lets ViewModelProvider
 * build the class with its DAO argument, which the default no-argument construction cannot supply.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.data.database.dao.ActivityDao
import it.lornero.prontoeasy.data.model.website_status_check.WebsiteStatusCheckModelResponse
import it.lornero.prontoeasy.data.repositories.WebsiteStatusCheckRepository
import kotlinx.coroutines.launch

class WebsiteStatusCheckViewModel(private val activityDao: ActivityDao) : ViewModel() {

    /**
     * The repository is created once per ViewModel and uses the same DAO that was passed to the
     * constructor.
     */
    private val repository = WebsiteStatusCheckRepository(activityDao)

    private val _websiteStatusCheckLivedata = MutableLiveData<WebsiteStatusCheckModelResponse>()
    val websiteStatusCheckLivedata: LiveData<WebsiteStatusCheckModelResponse> get() = _websiteStatusCheckLivedata

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading


    /**
     * The loading flag is set with value rather than postValue, which is allowed because
     * viewModelScope dispatches on the main thread; only the data part of the repository result is
     * posted.
     */
    fun checkWebsiteStatus(authorization: String,activityType: String,activityId: Int) {
        viewModelScope.launch{
            _isLoading.value = true
            _websiteStatusCheckLivedata.postValue(repository.checkWebsiteStatus(authorization,activityType,activityId).data)
            _isLoading.value = false
        }
    }

    class WebsiteStatusCheckViewModelFactory(private val activityDao: ActivityDao) : ViewModelProvider.Factory{
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(WebsiteStatusCheckViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return WebsiteStatusCheckViewModel(activityDao) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
