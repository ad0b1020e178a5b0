package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import it.lornero.prontoeasy.data.model.HomeButton

class HomeNavItemsViewModel() : ViewModel() {
    // Dichiara un LiveData mutabile internamente e un LiveData pubblico non mutabile per l'osservabilità esterna.
    private val _homeNavItems = MutableLiveData<List<HomeButton>>()
    val homeNavItems: LiveData<List<HomeButton>> get() = _homeNavItems

    // Pubblica la lista di elementi, nel nuovo ordine, per la barra di navigazione nella Home Page.
    fun changeOrder(homeButtons: List<HomeButton>) {
        // Posted rather than set, so this can be called from any thread; if called twice before
        // delivery, only the last list reaches observers.
        _homeNavItems.postValue(homeButtons)
    }
}
