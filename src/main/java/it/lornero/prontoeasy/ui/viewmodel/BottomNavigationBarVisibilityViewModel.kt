/*
 * Shares whether the bottom navigation bar is shown; observers get no value until one of the
 * setters runs.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BottomNavigationBarVisibilityViewModel : ViewModel() {
    
    private val _isBottomNavigationBarVisible = MutableLiveData<Boolean>()
    
    val isBottomNavigationBarVisible: LiveData<Boolean>
        get() = _isBottomNavigationBarVisible
    
    fun setBottomNavigationBarVisible() {
        // postValue allows calls from background threads, and rapid calls deliver only the final
        // state.
        _isBottomNavigationBarVisible.postValue(true)
    }
    
    fun setBottomNavigationBarHidden() {
        _isBottomNavigationBarVisible.postValue(false)
    }
}
