/*
 * Shares a bottom navigation bar shape Int; reshape may post from any thread, and observers get
 * the latest value on the main thread.
 */
package it.lornero.prontoeasy.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ReshapeBottomNavigationBarViewModel : ViewModel() {
    private val _bottomNavigationBarShape = MutableLiveData<Int>()
    val bottomNavigationBarShape: LiveData<Int> get() = _bottomNavigationBarShape

    fun reshape(shape: Int) {
        _bottomNavigationBarShape.postValue(shape)
    }
}
