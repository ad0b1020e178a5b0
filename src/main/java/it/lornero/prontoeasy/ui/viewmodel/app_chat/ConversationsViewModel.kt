/*
 * Fetches the conversation list for an authorization token through a repository. It exposes the
 * Resource result and a loading flag as read-only LiveData backed by private mutable fields.
 */
package it.lornero.prontoeasy.ui.viewmodel.app_chat

import al.atis.ilpostogiusto.models.chat_conversation.Conversation
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.chat.ConversationsRepository
import kotlinx.coroutines.launch

class ConversationsViewModel : ViewModel() {

    private val repository = ConversationsRepository()

    private val _conversationsLiveData = MutableLiveData<Resource<List<Conversation>>>()
    val conversationsLiveData: LiveData<Resource<List<Conversation>>> get() = _conversationsLiveData

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading


    /**
     * The flag goes true before the suspending repository call and false after it returns. The
     * Resource is posted unchanged, so observers decide how to interpret it.
     */
    fun getConversations(authorization: String) {
        viewModelScope.launch{
            _isLoading.value = true
            _conversationsLiveData.postValue(repository.getConversations(authorization))
            _isLoading.value = false
        }
    }

}
