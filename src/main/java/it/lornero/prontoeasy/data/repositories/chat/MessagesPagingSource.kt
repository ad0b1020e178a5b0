package it.lornero.prontoeasy.data.repositories.chat

import al.atis.ilpostogiusto.models.chat_conversation.Message
import androidx.paging.PagingSource
import androidx.paging.PagingState
import it.lornero.prontoeasy.data.network.Resource

/**
 * Pages are numbered from 1; a page with no messages is the last one.
 */
class MessagesPagingSource(
    private val repository: ConversationBodyRepository,
    private val authorization: String,
    private val uuid: String
) : PagingSource<Int, Message>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Message> {
        // A null key means the initial load, which starts at page 1.
        val page = params.key ?: 1
        return when (val result = repository.getConversationBody(authorization, uuid, page)) {
            is Resource.Success -> {
                // A missing conversation or message list counts as empty, and an empty page ends
                // paging.
                val messages = result.data?.conversation?.messages.orEmpty()
                // For example, page 1 gets no prevKey, and page 3 with messages gets prevKey 2 and
                // nextKey 4.
                LoadResult.Page(
                    data = messages,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (messages.isEmpty()) null else page + 1
                )
            }
            is Resource.Error -> LoadResult.Error(
                Exception(result.error?.message ?: "HTTP ${result.code}")
            )
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Message>): Int? {
        // This reloads the page under the anchor: prevKey + 1, or nextKey - 1 on the first page. A
        // null result restarts from page 1.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
    }

    companion object {
        /**
         * The messages the chat room lists, in list order. The chat room fills it from its list
         * before opening the image preview, which reads a message by its position.
         */
        val allMessages: MutableList<Message?> = mutableListOf()
    }
}
