/*
 * Loads one page of a conversation's body through a repository and publishes the returned
 * Resource, plus a loading flag, as LiveData. Callers fetch with getConversationBody and can reset
 * the published value with clear.
 */
package it.lornero.prontoeasy.ui.viewmodel.app_chat

import al.atis.ilpostogiusto.models.chat_conversation.ConversationBody
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.chat.ConversationBodyRepository
import kotlinx.coroutines.launch

class ConversationBodyViewModel : ViewModel() {

    private val repository = ConversationBodyRepository()

    private val _conversationBodyLiveData = MutableLiveData<Resource<ConversationBody>>()
    val conversationBodyLiveData: LiveData<Resource<ConversationBody>> get() = _conversationBodyLiveData

    private val _isLoading = MutableLiveData(false)
    val isLoadingLiveData: LiveData<Boolean> get() = _isLoading


    /**
     * The page number goes straight to the repository, and each call replaces the previously
     * posted body instead of appending to it.
     */
    fun getConversationBody(authorization: String, uuid: String, page: Int) {
        viewModelScope.launch{
            _isLoading.value = true
            _conversationBodyLiveData.postValue(repository.getConversationBody(authorization, uuid, page))
            _isLoading.value = false
        }
    }

    /**
     * Posting null makes observers receive null, so they must handle a missing Resource.
     */
    fun clear() {
        _conversationBodyLiveData.postValue(null)
    }
}
