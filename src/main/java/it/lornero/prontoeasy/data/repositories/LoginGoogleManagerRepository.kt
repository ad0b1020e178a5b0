/*
 * Logs in a manager with a Google request through the shared Retrofit API, wrapped in safeApiCall
 * from BaseRepo, and always sends deviceType "ANDROID". Its inner OkHttp interceptor buffers the
 * request body and proceeds. It then records the URL, method, code, bodies and raw Authorization
 * header in public fields, logs them, and returns a response rebuilt from the already-read body
 * text.
 */
package it.lornero.prontoeasy.data.repositories

import android.util.Log

import it.lornero.prontoeasy.data.model.authentication.LoginManagerModelResponse
import it.lornero.prontoeasy.data.model.authentication.google_manager.LoginGoogleManagerModelRequest
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

class LoginGoogleManagerRepository : BaseRepo() {
    suspend fun loginGoogleManager(loginGoogleManagerModelRequest: LoginGoogleManagerModelRequest): Resource<LoginManagerModelResponse> {
        return safeApiCall { RetrofitInstance.api.loginGoogleManager(deviceType = "ANDROID", body = loginGoogleManagerModelRequest) }
    }

    /**
     * This interceptor does no crash reporting and no masking, so accessToken keeps the raw header
     * text, or "null" when the header is absent.
     */
    inner class LoginInterceptor : Interceptor {

        var networkingApiUrl: String? = null

        /***
         * For logging in-out-response API data
         */
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request: Request = chain.request()
            val requestBuffer = Buffer()
            if (request.body != null) {
                request.body!!.writeTo(requestBuffer)
            }
            // The body was copied before proceed so its text is still available for logging
            // afterward.
            val response: Response = chain.proceed(request)

            val contentType = response.body?.contentType()
            // string() consumes the body stream, which is why the response is rebuilt at the
            // return.
            val responseBody = response.body?.string()
            val requestBody = if (requestBuffer.size > 0) requestBuffer.readUtf8() else ""
            networkingApiUrl = request.url.toString()
            requestMethod = request.method.toString()
            responseCode = response.code
            apiRequestBody = requestBody
            apiResponseBody = responseBody.toString()
            accessToken = request.header("Authorization").toString()

            // Logs the string form of the whole Request object, in addition to the URL, method and
            // code line below.
            Log.d("CustomLoggingInterceptor", String.format("ProntoEasy request: %s", request ))
            Log.d(
                "CustomLoggingInterceptor",
                String.format("ProntoEasy API: %s(%s)(%s)", request.url, request.method, response.code.toString())
            )
            // The request body is logged only for non-200 responses with a non-empty body, while
            // the response body is logged for every call.
            if (response.code != 200) {
                if (requestBody.isNotEmpty()) {
                    Log.d("CustomLoggingInterceptor", String.format("Request Body: %n%s", requestBody ))
                }
            }
            Log.d("CustomLoggingInterceptor", String.format("Response Body: %n%s", responseBody.toString() ))

            // Hands back a fresh body made from the read text with the original content type, so
            // downstream parsing still works.
            return response.newBuilder()
                .body(responseBody!!.toResponseBody(contentType))
                .build()
        }

        /**
         * These are overwritten on each intercept, so they hold only the latest exchange, and they
         * are null before the first call.
         */
        var requestMethod: String? = null
        var responseCode: Int? = null
        var apiRequestBody: String? = null
        var apiResponseBody: String? = null
        var accessToken: String? = null


    }
}
