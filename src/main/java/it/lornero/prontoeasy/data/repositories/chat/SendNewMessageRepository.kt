/*
 * Posts a new chat message to the chat server and returns the parsed SendNewMessage wrapped in a
 * Resource. A message carries a uuid, optional text and optional file parts. Unlike the search
 * call, this client adds ProntoEasyApiInterceptor, and the authorization string is still passed to
 * the API method directly.
 */
package it.lornero.prontoeasy.data.repositories.chat

import al.atis.ilpostogiusto.models.chat_conversation.SendNewMessage
import it.lornero.prontoeasy.data.network.ProntoEasyApi
import it.lornero.prontoeasy.data.network.CHAT_BASE_URL
import it.lornero.prontoeasy.data.network.moshi
import it.lornero.prontoeasy.data.network.ProntoEasyApiInterceptor
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.BaseRepo
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class SendNewMessageRepository : BaseRepo() {

    /**
     * uuid is always sent. content and filePart are nullable and are passed to the API unchanged.
     */
    suspend fun sendNewMessage(
        authorization: String,
        uuid: RequestBody,
        content: RequestBody?,
        filePart: ArrayList<MultipartBody.Part>?
    ): Resource<SendNewMessage> {
        // The interceptor is created before safeApiCall begins, so this step sits outside the
        // wrapped block, and each call gets a new instance.
        val authInterceptor = ProntoEasyApiInterceptor()

        return safeApiCall {
            val httpClient = OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(authInterceptor)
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
            api.sendNewMessage(authorization, uuid, content, filePart)
        }

    }

}
