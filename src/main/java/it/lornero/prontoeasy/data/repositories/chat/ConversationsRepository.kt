/*
 * Lists conversations from the chat host and defines chatApi, the Retrofit builder that
 * ConversationBodyRepository also calls.
 */
package it.lornero.prontoeasy.data.repositories.chat

import al.atis.ilpostogiusto.models.chat_conversation.Conversation
import it.lornero.prontoeasy.data.network.CHAT_BASE_URL
import it.lornero.prontoeasy.data.network.ProntoEasyApi
import it.lornero.prontoeasy.data.network.ProntoEasyApiInterceptor
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.moshi
import it.lornero.prontoeasy.data.repositories.BaseRepo
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Lists the caller's chat conversations from the chat host.
 */
class ConversationsRepository : BaseRepo() {

    /**
     * Reply or failure comes back as a Resource from safeApiCall.
     */
    suspend fun getConversations(authorization: String): Resource<List<Conversation>> {
        return safeApiCall {
            chatApi().getConversations(authorization)
        }
    }
}

/**
 * The chat host's API, with the same client settings as the other chat repositories.
 */
internal fun chatApi(): ProntoEasyApi {
    // A new client and Retrofit instance are built on every call, with 100-second connect and read
    // timeouts and ProntoEasyApiInterceptor on each request.
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(100, TimeUnit.SECONDS)
        .readTimeout(100, TimeUnit.SECONDS)
        .addInterceptor(ProntoEasyApiInterceptor())
        .build()
    // CHAT_BASE_URL and the shared moshi instance decide the host and how replies decode.
    return Retrofit.Builder()
        .baseUrl(CHAT_BASE_URL)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(httpClient)
        .build()
        .create(ProntoEasyApi::class.java)
}
