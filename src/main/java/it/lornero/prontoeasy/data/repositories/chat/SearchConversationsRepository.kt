/*
 * Searches chat conversations on the chat server by a text query and returns the result wrapped in
 * a Resource. Each call builds its own OkHttpClient and Retrofit instance inside BaseRepo's
 * safeApiCall, then makes one request through ProntoEasyApi.
 */
package it.lornero.prontoeasy.data.repositories.chat

import al.atis.ilpostogiusto.models.chat_conversation.Conversation
import it.lornero.prontoeasy.data.network.ProntoEasyApi
import it.lornero.prontoeasy.data.network.CHAT_BASE_URL
import it.lornero.prontoeasy.data.network.moshi
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.BaseRepo
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class SearchConversationsRepository : BaseRepo() {

    suspend fun searchConversations(authorization: String, query: String): Resource<List<Conversation>> {

        // The client, Retrofit and request are all created inside safeApiCall. Every search
        // therefore builds a new client with 100-second connect and read timeouts and no
        // interceptor.
        return safeApiCall {
            val httpClient = OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .build()

            val BASE_URL = CHAT_BASE_URL
            val retrofit by lazy {
                Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .client(httpClient)
                    .build()
            }
            val api = retrofit.create(ProntoEasyApi::class.java)
            api.searchConversations(authorization, query)
        }

    }

}
