package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.lornero.prontoeasy.data.model.authentication.login.LoginModelRequest
import it.lornero.prontoeasy.data.model.authentication.login.LoginModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.LoginRepository

import kotlinx.coroutines.launch

/**
 * Estendere [ViewModel] serve a preservare i dati di vista in caso di
 * variazione della configurazione come le rotazioni dello schermo
 */
class LoginViewModel : ViewModel() {

    /**
     * Campo per la view interazione con il repository
     */
    private val repository = LoginRepository()

    /**
     * [NOTIFIER] Responsabile dell'azione di [ radice del flusso di Acced-Google-Apple-Login]
     */
    private val _loginLiveData =
        MutableLiveData<Resource<LoginModelResponse>>()
    /**
     * Exposed only as LiveData so the view can observe results but not publish them.
     */
    val loginLiveData : LiveData<Resource<LoginModelResponse>>
        get() = _loginLiveData

    /**
     * [NOTIFIER] Responsabile dell'azione del [progress bar]
     */
    private val _isLoading = MutableLiveData(false)
    /**
     * Starts at false so the progress bar is hidden before any call to login.
     */
    val isLoading: LiveData<Boolean>
        get() = _isLoading


    /**
     * Richiama l'implementaziona all'interno del [repository]
     * @param loginModelRequest Indica al repository la radice del flusso di Acced-Google-Apple-Login
     */
    fun login(loginModelRequest: LoginModelRequest) {
        viewModelScope.launch {
            // Set directly because viewModelScope runs on the main thread, so the flag is on
            // before the request suspends.
            _isLoading.value = true
            val loginresponse = repository.login(loginModelRequest)
            // postValue hands the response to the main thread later, after the synchronous
            // isLoading change below.
            _loginLiveData.postValue(loginresponse)
            // Reached only when the repository returns. If it throws, the flag stays true.
            _isLoading.value = false
        }
    }
}
