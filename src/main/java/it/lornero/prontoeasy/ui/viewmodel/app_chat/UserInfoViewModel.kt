/*
 * Fetches the user's info with an authorization value and publishes it as a Resource in
 * userInfoLiveData. fetchUserInfo raises the isLoading flag before the request and clears it
 * afterwards.
 */
package it.lornero.prontoeasy.ui.viewmodel.app_chat

import al.atis.ilpostogiusto.models.user_info.User
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.chat.UserInfoRepository
import kotlinx.coroutines.launch

class UserInfoViewModel : ViewModel() {

    private val repository: UserInfoRepository = UserInfoRepository()

    private val _userInfoLiveData = MutableLiveData<Resource<User>>()

    private val _isLoading = MutableLiveData<Boolean>(false)

    val userInfoLiveData: LiveData<Resource<User>>
        get() = _userInfoLiveData

    val isLoading: LiveData<Boolean>
        get() = _isLoading

    fun fetchUserInfo(authorization: String) {
        viewModelScope.launch {
            _isLoading.value = true
            _userInfoLiveData.postValue(repository.fetchUserInfo(authorization))
            // The flag is set directly while the result is posted, so isLoading may turn false
            // before userInfoLiveData updates.
            _isLoading.value = false
        }
    }
}
