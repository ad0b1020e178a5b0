/*
 * Uploads a video request body to a base URL supplied by the caller through Retrofit, and logs
 * each exchange. exportVideo builds a fresh client and API proxy for every call through
 * createRetrofitInstance. It runs the call inside safeApiCall, so the result comes back as a
 * Resource. The nested interceptor is installed in that client. It logs the request, then buffers
 * the response body so it can log it, and returns a copy of the response.
 */
package it.lornero.prontoeasy.data.repositories.tiktok_repository

import android.util.Log
import it.lornero.prontoeasy.data.network.ProntoEasyApi
import it.lornero.prontoeasy.data.network.moshi
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.repositories.BaseRepo
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class TikTokUploadRepository : BaseRepo() {

    /**
     * Nothing is shared between uploads, because a new OkHttpClient and Retrofit are built each
     * time; the connect and read timeouts are 1000 seconds each, about 16.7 minutes.
     */
    private fun createRetrofitInstance(url: String?): ProntoEasyApi {
        val client = OkHttpClient.Builder()
            .connectTimeout(1000, TimeUnit.SECONDS)
            .readTimeout(1000, TimeUnit.SECONDS)
            .addInterceptor(TikTokUploadInterceptor())
            .build()

        // Retrofit's baseUrl expects an absolute URL whose path ends in '/', and the builder
        // throws IllegalArgumentException otherwise.
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()

        return retrofit.create(ProntoEasyApi::class.java)
    }

    suspend fun exportVideo(
        contentRange: String?, contentLength: Long, contentType: String?,
        uploadId: String?, uploadToken: String?,
        url: String?, video: RequestBody?
    ): Resource<ResponseBody> = safeApiCall {
        // The arguments go unchanged and in the same order to exportTikTokVideo, and the result is
        // whatever Resource safeApiCall produces.
        createRetrofitInstance(url).exportTikTokVideo(
            contentRange, contentLength, contentType, uploadId, uploadToken, video)
    }

    class TikTokUploadInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()

            val t1 = System.nanoTime()
            Log.d(
                "CustomLoggingInterceptor", String.format(
                    "--> Sending request %s on %s%n%s", originalRequest.url,
                    chain.connection(), originalRequest.headers
                )
            )

            val response = chain.proceed(originalRequest)
            val t2 = System.nanoTime()

            val responseBody = response.body
            // The media type is read before string() so it can be reattached to the buffered copy.
            val mediaType = responseBody?.contentType()
            // string() reads the whole body and closes it, so the original body cannot be read
            // again further down the chain.
            val responseBodyString = response.body?.string()

            Log.d(
                "CustomLoggingInterceptor", String.format(
                    "ProntoEasy API: %s(%s)(%s)",
                    originalRequest.url, originalRequest.method, response.code.toString()
                )
            )
            Log.d("CustomLoggingInterceptor", "Response Body: $responseBodyString")
            // Returns a response rebuilt around the buffered string, so callers still get a
            // readable body.
            return response.newBuilder()
                .body(responseBodyString!!.toResponseBody(mediaType))
                .build()
        }
    }
}
