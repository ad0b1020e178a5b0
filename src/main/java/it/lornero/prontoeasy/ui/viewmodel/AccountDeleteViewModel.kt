/*
 * Sends an account deletion request through the repository and exposes the outcome and a loading
 * flag to the UI. deleteAccount launches in viewModelScope, raises the loading flag, suspends on
 * the repository, then publishes the result to a private LiveData and lowers the flag. Callers
 * receive that result only through observeAccountDeletion, which binds their callback to a
 * lifecycle owner. Each call starts a separate request.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.data.model.account_delete.AccountDeleteModelResponse
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.AccountDeleteRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AccountDeleteViewModel @Inject constructor(
    private val repository: AccountDeleteRepository
) : ViewModel() {

    private val _accountDelete = MutableLiveData<Resource<AccountDeleteModelResponse>>()

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    fun deleteAccount(authorization: String) {
        viewModelScope.launch {
            _isLoading.value = true // Imposta isLoading su true prima di inviare la richiesta
            // postValue delivers the result on a later main-thread pass, whereas isLoading is
            // changed with setValue, which takes effect immediately.
            _accountDelete.postValue(repository.deleteAccount(authorization))
            _isLoading.value = false // Imposta isLoading su false dopo aver ricevuto la risposta
        }
    }

    fun observeAccountDeletion(
        lifecycleOwner: LifecycleOwner,
        observer: (Resource<AccountDeleteModelResponse>) -> Unit
    ) {
        // The observer is removed when lifecycleOwner is destroyed. A newly attached observer
        // receives the latest stored result as soon as the owner becomes active.
        _accountDelete.observe(lifecycleOwner) {
            observer.invoke(it)
        }
    }
}
