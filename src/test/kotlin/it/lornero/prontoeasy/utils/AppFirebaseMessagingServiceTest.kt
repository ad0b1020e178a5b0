/*
 * Robolectric tests for the push-message service. A DB_SYNC message updates the activity in the
 * local database, and a message with notification fields posts a notification. loggedIn() logs in
 * and waits until activity 1 has a stored name. deliver() builds the service and gives it a
 * RemoteMessage whose content is a JSON array of table changes. Notifications are read through the
 * NotificationManager shadow.
 */
package it.lornero.prontoeasy.utils

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import it.lornero.prontoeasy.data.database.ProntoEasyDatabase
import it.lornero.prontoeasy.ui.view.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.host.AppHost

/** Push messages update the stored activity; a notification opens the app. */
@RunWith(RobolectricTestRunner::class)
class AppFirebaseMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    /**
     * Null until the login has synced activity 1. The database is built anew on every call.
     */
    private fun storedName() = runBlocking { ProntoEasyDatabase.buildDatabase(app).activityDao().getActivityById(1)?.name }

    private fun loggedIn() = AppHost().launch().tap("manual_login").type("email_edit_text", "manager@prontoeasy.test")
        .type("password_edit_text", "Password123!").tap("btn_login").apply { repeat(20) { if (storedName() == null) wait(500) } }

    /** Firebase hands the service a message, as FCM delivers it. */
    private fun deliver(host: AppHost, table: String, id: Int) {
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("type", "DB_SYNC")
            putString("content", """[{"table":"$table","info":{"id":$id,"name":"Salone Giulia Centro","address_id":1}}]""")
            // gcm.n.e set to "1" marks the bundle as carrying a notification, whose title and body
            // come from the gcm.n keys.
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Attività aggiornata"); putString("gcm.n.body", "Nuovo nome")
        }))
        host.settle()
    }

    @Test
    fun dbSyncUpdatesStoredActivityAndNotificationOpensApp() {
        val host = loggedIn()
        assertEquals("Salone Giulia", storedName())
        deliver(host, "addresses", 1)
        deliver(host, "activities", 999)
        // A change to another table, or to an activity id that is not stored, leaves the stored
        // name as it was.
        assertEquals("Salone Giulia", storedName())
        deliver(host, "activities", 1)
        assertEquals("Salone Giulia Centro", storedName())
        val before = host.activity
        notifications.last().contentIntent.send()
        // Sending the last notification's content intent must start a new MainActivity instance
        // showing home.
        assertTrue(host.settle().activity is MainActivity && host.activity !== before && host.texts().contains("Orari e ferie"))
    }

    @Test
    fun notificationWithATitleOnlyIsShown() {
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Promemoria")
        }))
        // A title alone, with no body and no data, is enough for one notification to be posted.
        assertEquals(1, notifications.size)
    }
}
