/*
 * Logs every API call and keeps the details of the latest one in public fields. It reports any
 * response whose code is not 200 through NetworkingApiReport. The request body is copied into a
 * buffer to read its text. The response body is read in full and then rebuilt, because reading it
 * consumes the stream.
 */
package it.lornero.prontoeasy.data.network

import android.util.Log
import it.lornero.prontoeasy.utils.NetworkingApiReport
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class ProntoEasyApiInterceptor : Interceptor {

    /**
     * These fields hold the values of the most recent call only, and each intercept overwrites
     * them.
     */
    var networkingApiUrl: String? = null
    var requestMethod: String? = null
    var responseCode: Int? = null
    var apiRequestBody: String? = null
    var apiResponseBody: String? = null
    var accessToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        val t1 = System.nanoTime()
        val reqBufferObj = Buffer()
        val requestBody = request.body       //Request Body
        // Writing into a separate buffer leaves the real request untouched while capturing its
        // text.
        requestBody?.writeTo(reqBufferObj)

        val response = chain.proceed(request)
        val t2 = System.nanoTime()

        val contentType = response.body?.contentType()
        // Reading string() consumes and closes the body, which is why a new body is built at the
        // end.
        val responseBodyCopy = response.body?.string()     //Response Body

        var reqBodyObj = ""

        try {
            // An empty buffer gives an empty string without decoding. A decoding failure is
            // printed and also leaves the string empty.
            reqBodyObj = if (reqBufferObj.size > 0) reqBufferObj.readUtf8() else ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        networkingApiUrl = request.url.toString()
        requestMethod = request.method
        responseCode = response.code
        apiRequestBody = reqBodyObj
        apiResponseBody = responseBodyCopy.toString()
        // With no Authorization header, toString on null stores the text "null".
        accessToken = request.header("Authorization").toString()

        val urlType = String.format(
            "ProntoEasy API: %s(%s)(%s)",
            request.url,
            request.method,
            response.code.toString())
        Log.d("CustomLoggingInterceptor", urlType)

        Log.d("CustomLoggingInterceptor", "Response Body: $apiResponseBody")

        if (reqBodyObj.isNotEmpty()) {
            val requestBody = String.format("Request Body: %n%s",
                reqBodyObj)
            Log.d("CustomLoggingInterceptor", requestBody)
        }

        // Every code other than 200 is reported, including 201 and 204.
        if (response.code != 200) {
            val responseBody = String.format("Response Body: %n%s",
                responseBodyCopy.toString())
            Log.d("CustomLoggingInterceptor", responseBody)
            NetworkingApiReport(Exception()).reportToCrashlytics(
                request.url.toString(),
                request.method,
                request.header("Authorization").toString(),
                response.code,
                reqBodyObj,
                responseBodyCopy.toString()
            )
        }

        // Rebuilds the body from the saved text with its original content type. This requires the
        // response to have had a body.
        val wrappedResponse = ResponseBody.create(contentType, responseBodyCopy!!)
        return response.newBuilder().body(wrappedResponse).build()
    }
}
