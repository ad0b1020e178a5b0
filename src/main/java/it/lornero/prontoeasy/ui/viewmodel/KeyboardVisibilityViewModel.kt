package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds no value until the first set call, so observers receive nothing before then.
 */
class KeyboardVisibilityViewModel : ViewModel() {
    // Utilizzare LiveData per osservare i cambiamenti nello stato di visibilità della tastiera
    private val _isKeyboardVisible = MutableLiveData<Boolean>()
    val isKeyboardVisible: LiveData<Boolean>
        get() = _isKeyboardVisible

    fun setKeyboardVisible() {
        // postValue allows keyboard callbacks from any thread.
        _isKeyboardVisible.postValue(true)
    }

    fun setKeyboardHidden() {
        _isKeyboardVisible.postValue(false)
    }
}
