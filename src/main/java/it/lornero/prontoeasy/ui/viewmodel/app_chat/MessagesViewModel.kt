/*
 * Exposes a paged message stream for one conversation, cached in the ViewModel's scope so it
 * outlives configuration changes.
 */
package it.lornero.prontoeasy.ui.viewmodel.app_chat

import al.atis.ilpostogiusto.models.chat_conversation.Message
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import it.lornero.prontoeasy.data.repositories.chat.MessagesRepository
import kotlinx.coroutines.flow.Flow

class MessagesViewModel: ViewModel() {

    private val repository = MessagesRepository()


    /**
     * Each call builds and caches a new Flow, so one returned flow should be reused.
     */
    fun fetchMessages(authorization: String, uuid: String): Flow<PagingData<Message>> {
        return repository.fetchMessages(authorization,uuid).cachedIn(viewModelScope)
    }

}
