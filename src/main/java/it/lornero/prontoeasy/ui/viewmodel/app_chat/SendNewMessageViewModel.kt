/*
 * Sends a chat message with optional text and file parts through the repository, and publishes the
 * Resource result and a busy flag as LiveData. Each sendNewMessage call raises the flag, posts the
 * result, then lowers the flag.
 */
package it.lornero.prontoeasy.ui.viewmodel.app_chat

import al.atis.ilpostogiusto.models.chat_conversation.SendNewMessage
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.chat.SendNewMessageRepository
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SendNewMessageViewModel : ViewModel() {

    private val repository: SendNewMessageRepository = SendNewMessageRepository()

    private val _sendNewMessageLiveData = MutableLiveData<Resource<SendNewMessage>>()

    private val _isLoading = MutableLiveData<Boolean>(false)

    val sendNewMessageLiveData: LiveData<Resource<SendNewMessage>>
        get() = _sendNewMessageLiveData

    val isLoadingLiveData: LiveData<Boolean>
        get() = _isLoading

    fun sendNewMessage(
        authorization: String,
        uuid: RequestBody,
        content: RequestBody?,
        filePart: ArrayList<MultipartBody.Part>?
    ) {
        // viewModelScope runs on the main thread, so the flag can be written directly, and it
        // cancels this work when the ViewModel is cleared.
        viewModelScope.launch {
            _isLoading.value = true
            _sendNewMessageLiveData.postValue(
                repository.sendNewMessage(authorization, uuid, content, filePart)
            )
            // The result is posted while the flag is set directly, so observers may see loading
            // end just before the result arrives.
            _isLoading.value = false
        }
    }
}
