/*
 * Holds a typing flag, starting false, that callers set from any thread through typing and
 * observers read as isTyping.
 */
package it.lornero.prontoeasy.ui.viewmodel.app_chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ChatTypingViewModel : ViewModel() {

    private val _typing = MutableLiveData(false)
    val isTyping: LiveData<Boolean> get() = _typing


    fun typing(status: Boolean){
        _typing.postValue(status)
    }

}
