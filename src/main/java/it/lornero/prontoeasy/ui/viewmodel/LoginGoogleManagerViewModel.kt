package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.lornero.prontoeasy.data.model.authentication.LoginManagerModelResponse
import it.lornero.prontoeasy.data.model.authentication.google_manager.LoginGoogleManagerModelRequest
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.LoginGoogleManagerRepository

import kotlinx.coroutines.launch

/**
 * Estendere [ViewModel] serve a preservare i dati di vista in caso di
 * variazione della configurazione come le rotazioni dello schermo
 */
class LoginGoogleManagerViewModel : ViewModel() {

    /**
     * Campo per la view interazione con il repository
     */
    private val repository = LoginGoogleManagerRepository()

    /**
     * [NOTIFIER] Responsabile dell'azione di [ radice del flusso di Acced-Google for Managers-Login]
     */
    private val _loginGoogleManagerLiveData =
        MutableLiveData<Resource<LoginManagerModelResponse>>()
    /**
     * Read-only view of the private MutableLiveData, so only this ViewModel can publish login
     * results.
     */
    val loginGoogleManagerLiveData : LiveData<Resource<LoginManagerModelResponse>>
        get() = _loginGoogleManagerLiveData

    /**
     * [NOTIFIER] Responsabile dell'azione del [progress bar]
     */
    private val _isLoading = MutableLiveData(false)
    /**
     * Defaults to false so the progress bar is hidden before any login attempt.
     */
    val isLoading: LiveData<Boolean>
        get() = _isLoading


    /**
     * Richiama l'implementaziona all'interno del [repository]
     * @param loginGoogleManagerModelRequest Indica al repository la radice del flusso di Acced-Google-Login
     */
    fun loginGoogleManager(loginGoogleManagerModelRequest: LoginGoogleManagerModelRequest) {
        viewModelScope.launch {
            // Set synchronously on the main thread before the repository call suspends.
            _isLoading.value = true
            val loginresponse = repository.loginGoogleManager(loginGoogleManagerModelRequest)
            // Delivered asynchronously, so observers may see isLoading become false before this
            // response arrives.
            _loginGoogleManagerLiveData.postValue(loginresponse)
            // Skipped if the repository throws, which would leave isLoading at true.
            _isLoading.value = false
        }
    }

}
