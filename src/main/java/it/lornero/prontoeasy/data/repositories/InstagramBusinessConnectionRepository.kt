/*
 * Wraps three Instagram business-account calls (connect, update, disconnect) on the shared
 * Retrofit API inside safeApiCall from BaseRepo, passing the authorization, activity type and
 * activity id straight through and returning Resource values. An inner OkHttp interceptor logs
 * each exchange, keeps the latest request and response details in public fields and reports them
 * with the Authorization value masked. It then returns a rebuilt response, because reading the
 * body consumes it.
 */
package it.lornero.prontoeasy.data.repositories

import android.util.Log

import it.lornero.prontoeasy.data.model.instagram_business_connection.InstagramBusinessConnectionModelRequest
import it.lornero.prontoeasy.data.model.instagram_business_connection.InstagramBusinessConnectionModelResponse
import it.lornero.prontoeasy.data.model.instagram_business_connection.InstagramModelResponse
import it.lornero.prontoeasy.data.model.instagram_business_connection.UpdateInstagramAccountModelRequest
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.RetrofitInstance
import it.lornero.prontoeasy.utils.NetworkingApiReport

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

class InstagramBusinessConnectionRepository : BaseRepo() {
    /**
     * The path values and request body are forwarded unchanged, and error handling is left to
     * safeApiCall.
     */
    suspend fun connectInstagramBusiness(
        authorization: String,
        activityType: String,
        activityId: Int,
        instagramBusinessConnectionModelRequest: InstagramBusinessConnectionModelRequest
    ):Resource<InstagramBusinessConnectionModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.connectInstagramBusiness(
                authorization,
                activityType,
                activityId,
                instagramBusinessConnectionModelRequest
            )
        }
    }

    suspend fun updateInstagramAccount(
        authorization: String,
        activityType: String,
        activityId: Int,
        updateInstagramAccountModelRequest: UpdateInstagramAccountModelRequest
    ):Resource<InstagramModelResponse> {
        return safeApiCall {
            RetrofitInstance.api.updateInstagramAccount(
                authorization,
                activityType,
                activityId,
                updateInstagramAccountModelRequest
            )
        }
    }

    /**
     * Unlike connect and update, this call sends no body.
     */
    suspend fun disconnectInstagramBusiness(authorization: String, activityType: String, activityId: Int): Resource<InstagramModelResponse> {
        return safeApiCall { RetrofitInstance.api.disconnectInstagramBusiness(authorization,activityType, activityId) }
    }


    /**
     * Declared inner, so it can only be created through a repository instance. Its fields are
     * overwritten on every intercepted call and describe only the latest exchange.
     */
    inner class InstagramBusinessInterceptor : Interceptor {

        var networkingApiUrl: String? = null

        /***
         * For logging in-out-response API data
         */
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request: Request = chain.request()
            // The request body is copied here before proceed so its text can still be read after
            // sending.
            val requestBuffer = Buffer()
            if (request.body != null) {
                request.body!!.writeTo(requestBuffer)
            }
            val response: Response = chain.proceed(request)

            val contentType = response.body?.contentType()
            // string() reads and closes the response body, which is why a new body is built from
            // this text at the end.
            val responseBody = response.body?.string()
            // This is empty when there is no body or it wrote zero bytes, so the non-200 branch
            // below then skips logging it.
            val requestBody = if (requestBuffer.size > 0) requestBuffer.readUtf8() else ""
            networkingApiUrl = request.url.toString()
            requestMethod = request.method.toString()
            responseCode = response.code
            apiRequestBody = requestBody
            apiResponseBody = responseBody.toString()
            accessToken = request.header("Authorization").toString()

            Log.d(
                "CustomLoggingInterceptor",
                String.format("ProntoEasy API: %s(%s)(%s)", request.url, request.method, response.code.toString())
            )
            // The request body is logged only for non-200 responses, while the response body is
            // logged for every call.
            if (response.code != 200) {
                if (requestBody.isNotEmpty()) {
                    Log.d("CustomLoggingInterceptor", String.format("Request Body: %n%s", requestBody ))
                }
            }
            Log.d("CustomLoggingInterceptor", String.format("Response Body: %n%s", responseBody.toString() ))

            // Report to Firebase Crashlytics
            val networkingApiReport = NetworkingApiReport(Exception())
            networkingApiReport.reportToCrashlytics(
                request.url.toString(),
                request.method.toString(),
                maskAuthorization(request.header("Authorization")),
                response.code,
                requestBody,
                responseBody.toString(),
            )
            // Returns a copy whose body is rebuilt from the already-read string with the original
            // content type, so downstream parsing still works.
            return response.newBuilder()
                .body(responseBody!!.toResponseBody(contentType))
                .build()
        }

        /**
         * Keeps only the scheme: "Bearer abc123" becomes "Bearer ***", a value with no space
         * becomes "***", and a missing header becomes the text "null".
         */
        private fun maskAuthorization(value: String?): String {
            if (value == null) return value.toString()
            val scheme = value.substringBefore(' ', "")
            return if (scheme.isEmpty()) "***" else "$scheme ***"
        }

        /**
         * Together with networkingApiUrl, these stay null until the first request passes through.
         */
        var requestMethod: String? = null
        var responseCode: Int? = null
        var apiRequestBody: String? = null
        var apiResponseBody: String? = null
        var accessToken: String? = null


    }
}
