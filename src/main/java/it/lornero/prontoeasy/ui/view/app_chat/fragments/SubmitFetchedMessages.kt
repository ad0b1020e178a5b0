/*
 * Passes a page of messages to the fragment's adapter; it must run inside a coroutine.
 */
package it.lornero.prontoeasy.ui.view.app_chat.fragments

import al.atis.ilpostogiusto.models.chat_conversation.Message
import androidx.paging.PagingData

internal suspend fun ChatRoomFragment.submitFetchedMessages(data: PagingData<Message>) {
    // submitData suspends while the adapter consumes this PagingData; a later submission replaces
    // it.
    messagesAdapter.submitData(data)
}
