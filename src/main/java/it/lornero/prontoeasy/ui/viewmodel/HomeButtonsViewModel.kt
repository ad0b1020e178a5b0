/*
 * Holds the home screen buttons that a repository builds from the user's modules. A lifecycle
 * owner can observe the list, and buttons can be looked up by key or position.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import it.lornero.prontoeasy.data.model.HomeButton
import it.lornero.prontoeasy.data.model.activities_index.UserModule
import it.lornero.prontoeasy.data.repositories.HomeButtonsRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeButtonsViewModel @Inject constructor(
    private val repository: HomeButtonsRepository
) : ViewModel() {
    private val _homeButtons = MutableLiveData<List<HomeButton>>()
    /**
     * Reads the current value directly, so it is null before any list is delivered, and right
     * after createButtons it still returns the previous list, because postValue delivers later.
     */
    val homeButtons: List<HomeButton>? get() = _homeButtons.value


    fun createButtons(userModules: List<UserModule>) {
        _homeButtons.postValue(repository.createHomeButtons(userModules))
    }

    fun observeButtonsChange(lifecycleOwner: LifecycleOwner,  observer: (List<HomeButton>) -> Unit) {
        _homeButtons.observe(lifecycleOwner) {
            if (it != null) {
                observer(it)
            }
        }
    }

    fun getButton (key: String): HomeButton? {
        // Returns the first button whose key matches, or null when none matches or no list is set.
        return homeButtons?.find { it.key == key }
    }

    fun getButton (index: Int): HomeButton? {
        // Returns null when no list is set, but an index outside a set list throws instead.
        return homeButtons?.get(index)
    }

    fun createNewButton (): HomeButton {
        return repository.createNewButton()
    }
}
