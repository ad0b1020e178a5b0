/*
 * Shares a dark mode flag between screens; postValue lets either method be called off the main
 * thread, and the flag stays unset until one of them runs.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BottomNavigationBarDarkModeViewModel : ViewModel() {

    private val _isDarkModeEnabled = MutableLiveData<Boolean>()

    val isDarkModeEnabled: LiveData<Boolean>
        get() = _isDarkModeEnabled

    fun enableDarkMode() {
        _isDarkModeEnabled.postValue(true)
    }

    fun disableDarkMode() {
        _isDarkModeEnabled.postValue(false)
    }
}
