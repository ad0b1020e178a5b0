/*
 * Swaps each outgoing request's body for a counting body, so uploads report their progress to the
 * listener.
 */
package it.lornero.prontoeasy.data.network

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor(
    private val listener: UploadProgressListener
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Requests without a body pass through unchanged.
        if (request.body == null) {
            return chain.proceed(request)
        }

        // Keeps the method and headers and replaces only the body.
        val progressRequest = request.newBuilder()
            .method(
                request.method,
                CountingRequestBody(
                    request.body!!,
                    listener
                )
            )
            .build()

        return chain.proceed(progressRequest)
    }
}
