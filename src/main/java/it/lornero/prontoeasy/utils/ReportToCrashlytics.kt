/*
 * Sets each map entry as a Crashlytics custom key, one call per entry, then records the exception
 * as a non-fatal report carrying those keys. With an empty map, the exception is recorded with no
 * keys added.
 */
package it.lornero.prontoeasy.utils

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys

object ReportToCrashlytics {
    fun send(ex : Exception, logs : Map<String, String>) {
        // Log errors to Crashlytics
        for (entry in logs) {
            val k = entry.key
            val v = entry.value
            Firebase.crashlytics.setCustomKeys { key(k, v) }
        }
        Firebase.crashlytics.recordException(ex)
    }
}
