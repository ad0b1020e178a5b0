/*
 * Builds one shared Retrofit client lazily. The first read of api triggers the build, which also
 * assigns client, so client stays null until then. The client uses 100-second timeouts and the
 * shared ProntoEasyApiInterceptor.
 */
package it.lornero.prontoeasy.data.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitInstance{
    val interceptor = ProntoEasyApiInterceptor()
    var client: OkHttpClient? = null

    private val retrofit by lazy {
        logging.level = HttpLoggingInterceptor.Level.BODY
        client = OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .build()


        Retrofit
            .Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client!!)
            .build()
    }

    val api: ProntoEasyApi by lazy {
        retrofit.create(ProntoEasyApi::class.java)
    }
}
