/*
 * Fetches the user's profile from the chat server and returns it as a Resource of User. The
 * request goes through a newly built OkHttpClient that carries ProntoEasyApiInterceptor, and the
 * authorization string is also passed directly to the API call.
 */
package it.lornero.prontoeasy.data.repositories.chat

import al.atis.ilpostogiusto.models.user_info.User
import it.lornero.prontoeasy.data.network.ProntoEasyApi
import it.lornero.prontoeasy.data.network.CHAT_BASE_URL
import it.lornero.prontoeasy.data.network.moshi
import it.lornero.prontoeasy.data.network.ProntoEasyApiInterceptor
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.BaseRepo
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class UserInfoRepository : BaseRepo() {

    suspend fun fetchUserInfo(authorization: String): Resource<User> {
        val authInterceptor = ProntoEasyApiInterceptor()

        return safeApiCall {
            val httpClient = OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(authInterceptor)
                .build()

            val BASE_URL = CHAT_BASE_URL
            // The lazy delegate is first read on the next line, so Retrofit is built at once
            // inside the same safeApiCall block. It is local and not kept by the repository
            // between calls.
            val retrofit by lazy {
                Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .client(httpClient)
                    .build()
            }
            val api = retrofit.create(ProntoEasyApi::class.java)
            api.userInfo(authorization)
        }
    }

}
