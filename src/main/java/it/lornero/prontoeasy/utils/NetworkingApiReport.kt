/*
 * Attaches the details of one failed API call to Crashlytics as custom keys, then records the
 * exception passed in at construction as a non-fatal report. The keys are set before
 * recordException so that this report carries them. Empty strings are still stored as keys.
 */
package it.lornero.prontoeasy.utils

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys

class NetworkingApiReport(private val ex: Exception) {

    private val crashlytics = Firebase.crashlytics

    fun reportToCrashlytics(
        url: String,
        method: String,
        accessToken: String,
        responseCode: Int,
        requestBody: String,
        responseBody: String
    ) {
        crashlytics.setCustomKeys {
            key("ProntoEasy API", url)
            key("Method", method)
            // Only the tail of the token is reported, never the full secret
            key("Access Token", if (accessToken.isEmpty()) "" else "****" + accessToken.takeLast(4))
            key("Response Code", responseCode)
            key("Request Body", requestBody)
            key("Response Body", responseBody)
        }
        Firebase.crashlytics.recordException(ex)
    }
}
