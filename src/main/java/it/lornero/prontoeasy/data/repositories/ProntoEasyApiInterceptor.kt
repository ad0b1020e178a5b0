/*
 * Logs each HTTP exchange that passes through an OkHttp client and reports any response that is
 * not 200, with the Authorization header masked. intercept forwards the request and reads the
 * whole response body into a string. It stores the URL, method, code, bodies and token in the
 * public fields, logs them, and returns a response rebuilt around that same text. The fields are
 * overwritten on every call, so they describe only the most recent exchange.
 */
package it.lornero.prontoeasy.data.repositories

import android.util.Log
import it.lornero.prontoeasy.utils.NetworkingApiReport
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class ProntoEasyApiInterceptor: Interceptor {

    /**
     * Set by intercept after each response. Every field stays null until the first call completes.
     */
    var networkingApiUrl: String? = null
    var requestMethod: String? = null
    var responseCode: Int? = null
    var apiRequestBody: String? = null
    var apiResponseBody: String? = null
    var accessToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val t1 = System.nanoTime()

        val requestBuffer = Buffer()
        val response = chain.proceed(request)

        val t2 = System.nanoTime()

        val mediaType = response.body?.contentType()
        // string() consumes the one-shot body stream, which is why a new body is built from
        // content before the response is returned.
        val content = response.body?.string()


        val req = try {
            if (requestBuffer.size > 0) requestBuffer.readUtf8() else ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        networkingApiUrl = request.url.toString()
        requestMethod = request.method
        responseCode = response.code
        apiRequestBody = req
        apiResponseBody = content.toString()
        // Calling toString on a missing header stores the text null rather than a null value.
        accessToken = request.header("Authorization").toString()

        Log.d(
            "CustomLoggingInterceptor",
            String.format(
                "ProntoEasy API: %s(%s)(%s)",
                request.url,
                request.method,
                response.code.toString(),
            )
        )

        Log.d(
            "CustomLoggingInterceptor",
            "Response Body: $apiResponseBody"
        )

        if (req.isNotEmpty()) {
            Log.d(
                "CustomLoggingInterceptor",
                String.format(
                    "Request Body: %n%s",
                    req
                )
            )
        }

        // Any code other than exactly 200 is reported, including other 2xx codes such as 201 or
        // 204.
        if (response.code != 200){
            Log.d(
                "CustomLoggingInterceptor",
                String.format(
                    "Response Body: %n%s",
                    content.toString()
                )
            )
            NetworkingApiReport(Exception()).reportToCrashlytics(
                request.url.toString(),
                request.method,
                maskAuthorization(request.header("Authorization")),
                response.code,
                req,
                content.toString()
            )
        }

        val body: ResponseBody = ResponseBody.create(mediaType, content!!)
        return response.newBuilder().body(body).build()
    }

    /**
     * Keeps only the scheme before the first space. Bearer abc becomes Bearer ***, a header with
     * no space becomes ***, and a missing header becomes null.
     */
    private fun maskAuthorization(header: String?): String {
        if (header == null) return "null"
        val scheme = header.substringBefore(' ', "")
        return if (scheme.isEmpty()) "***" else "$scheme ***"
    }
}
