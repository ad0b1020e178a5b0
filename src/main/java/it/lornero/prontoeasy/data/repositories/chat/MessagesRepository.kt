/*
 * Exposes a conversation's messages as a Paging flow backed by MessagesPagingSource.
 */
package it.lornero.prontoeasy.data.repositories.chat

import al.atis.ilpostogiusto.models.chat_conversation.Message
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * Pages the messages of one conversation, one server page at a time.
 */
class MessagesRepository {

    fun fetchMessages(authorization: String, uuid: String): Flow<PagingData<Message>> {
        // A fresh source each time, as Paging needs after every invalidation.
        return Pager(
            config = PagingConfig(pageSize = MESSAGES_PAGE_SIZE, enablePlaceholders = false),
            pagingSourceFactory = { MessagesPagingSource(ConversationBodyRepository(), authorization, uuid) }
        ).flow
    }

    companion object {
        /**
         * Only a hint: the source sends just the page number, so the count per page comes from the
         * reply.
         */
        const val MESSAGES_PAGE_SIZE = 20
    }
}
