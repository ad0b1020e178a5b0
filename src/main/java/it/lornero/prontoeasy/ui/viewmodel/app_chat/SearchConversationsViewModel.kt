/*
 * Runs conversation searches by query through a repository, and publishes each Resource result and
 * a loading flag as LiveData for the UI to observe.
 */
package it.lornero.prontoeasy.ui.viewmodel.app_chat

import al.atis.ilpostogiusto.models.chat_conversation.Conversation
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.chat.SearchConversationsRepository
import kotlinx.coroutines.launch

class SearchConversationsViewModel : ViewModel() {

    private val repository = SearchConversationsRepository()

    private val _searchConversationsLiveData = MutableLiveData<Resource<List<Conversation>>>()
    val searchConversationsLiveData: LiveData<Resource<List<Conversation>>> get() = _searchConversationsLiveData

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading


    /**
     * Each call launches its own coroutine without cancelling earlier ones. When searches overlap,
     * observers end up with whichever finishes last, and the loading flag turns false as soon as
     * any one completes.
     */
    fun searchConversations(authorization: String,query: String) {
        viewModelScope.launch{
            _isLoading.value = true
            _searchConversationsLiveData.postValue(repository.searchConversations(authorization,query))
            _isLoading.value = false
        }
    }

}
