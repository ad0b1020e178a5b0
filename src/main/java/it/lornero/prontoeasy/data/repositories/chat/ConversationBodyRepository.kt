/*
 * Fetches one page of a conversation from the chat host through chatApi.
 */
package it.lornero.prontoeasy.data.repositories.chat

import al.atis.ilpostogiusto.models.chat_conversation.ConversationBody
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.BaseRepo

/**
 * Loads one page of a conversation, with its messages.
 */
class ConversationBodyRepository : BaseRepo() {

    /**
     * MessagesPagingSource calls this for each load, with page 1 first, then 2, 3 and so on.
     */
    suspend fun getConversationBody(authorization: String, uuid: String, page: Int): Resource<ConversationBody> {
        return safeApiCall {
            chatApi().getConversationBody(authorization, uuid, page)
        }
    }
}
