/*
 * Receives Firebase Cloud Messaging events for the app. A new token is attached to Crashlytics. An
 * incoming message may first update a locally stored activity, when it is a DB_SYNC payload for
 * the activities table. It then shows its notification part through generateNotification. Finally,
 * on API levels above 26, it opens the notification settings screen and shows a toast when the
 * user has disabled notifications. Database work runs on an IO coroutine detached from the
 * service.
 */
package it.lornero.prontoeasy.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.data.database.ProntoEasyDatabase
import it.lornero.prontoeasy.ui.view.main.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The token is stored as a Crashlytics custom key, and a non-fatal exception is recorded so
     * that the key is sent with a report.
     */
    override fun onNewToken(token: String) {
        Log.d("AppMessaging", "NewToken received")
        Firebase.crashlytics.setCustomKeys {
            key("firebase token", token)
        }
        Firebase.crashlytics.recordException(Exception("firebase token"))

    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        Log.d("AppMessaging", "onMessageReceived")
        Log.d("AppMessaging", message.data.toString())

        // Any message whose data map has type DB_SYNC is treated as a sync request; other messages
        // go straight to the notification handling.
        val isDatabaseSync = message.data["type"] == "DB_SYNC"

        if (isDatabaseSync) {
            // The "content" entry of the data map is parsed as a JSON array; only
            // the first element of "content" is read, and a missing array leaves table and info
            // null.
            val list = message.data["content"]?.let { Gson().fromJson(it, JsonArray::class.java) }

            val table = list?.get(0)?.asJsonObject?.get("table")?.asString
            val info = list?.get(0)?.asJsonObject?.get("info")?.asJsonObject

            // Only updates for the activities table are applied locally; any other table name, or
            // null, is ignored.
            if (table == "activities") {
                synchronizeActivityUpdate(info)
            }

        }

        if (message.notification != null) {
            // A missing title or body is shown as empty text.
            generateNotification(null, message.notification!!.title ?: "", message.notification!!.body ?: "")
        }

        if (message.notification?.body != null)
            Log.d("AppMessaging", message.notification?.body.toString())

        // The check is strictly greater than O, so API 26 itself never reaches it. When
        // notifications are disabled, the app's notification settings page is opened;
        // FLAG_ACTIVITY_NEW_TASK is needed because the service has no activity task.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                Log.d("AppMessaging", "NotificationsEnabled")
            } else {
                Log.d("AppMessaging", "NotificationsDisabled")

                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, applicationContext.packageName)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                applicationContext.startActivity(intent)

                // The toast is posted to the main looper so that it is shown from the UI thread
                // rather than from the messaging callback's thread.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(applicationContext, "NotificationsDisabled", Toast.LENGTH_SHORT)
                            .show()
                }
            }
        }
    }

    private fun getRemoteView(type: String, title: String, description: String): RemoteViews {

        val isDarkMode = resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // Creating an instance of RemoteViews.

        val remoteView = RemoteViews(
                "it.lornero.prontoeasy",
                R.layout.notification)

        // Setting the remote view attributes.

        remoteView.setTextViewText(R.id.title, title)
        remoteView.setTextViewText(R.id.description, description)

        if (type == "GOOGLE_STATUS") {
            remoteView.setViewVisibility(R.id.dot_separator, View.INVISIBLE)
            remoteView.setViewVisibility(R.id.ic_google_business, View.INVISIBLE)
            remoteView.setViewVisibility(R.id.title, View.INVISIBLE)
        } else {
            remoteView.setViewVisibility(R.id.dot_separator, View.INVISIBLE)
            remoteView.setViewVisibility(R.id.ic_google_business, View.INVISIBLE)
            remoteView.setViewVisibility(R.id.title, View.INVISIBLE)
        }

        if (!isDarkMode)
            remoteView.setImageViewResource(R.id.app_logo, R.drawable.logo_pronto_easy_light)
        else
            remoteView.setImageViewResource(R.id.app_logo, R.drawable.logo_pronto_easy_night)

        // Returning the RemoteViews object.
        return remoteView
    }

    private fun generateNotification(type: String?, title: String, description: String) {

        val intent =
                Intent(this, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
        // Above Android R the intent is mutable and reusable; on R and below it is one-shot and
        // immutable. Request code 0 means every notification shares the same PendingIntent.
        val pendingIntent =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE)
                else
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        // The vibration pattern alternates one-second waits and one-second vibrations. On Android
        // O and above, the channel's settings govern alerts instead.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(applicationContext, channelId)
                .setSmallIcon(IconCompat.createWithResource(applicationContext, R.drawable.ic_app_notification))
                .setAutoCancel(true)
                .setVibrate(LongArray(4) { 1000L })
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(description)
                .setPriority(NotificationCompat.PRIORITY_HIGH)

        val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels are required from O onward. Creating a channel that already exists with the
        // same id leaves it unchanged, so calling this for every message has no further effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH))
        }

        // A fixed id of 0 makes each new notification replace the one currently shown.
        notificationManager.notify(0, builder.build())
    }

    /**
     * Runs on the IO dispatcher and stops if info or its id is missing. Only an activity already
     * stored under that id is changed: name, description, web_url and address_id overwrite its
     * fields, and an absent key sets the field to null. If no row has that id, nothing is written.
     */
    private fun synchronizeActivityUpdate(info: JsonObject?) {
        CoroutineScope(Dispatchers.IO).launch {
            val id = info?.get("id")?.asInt ?: return@launch
            val activity = ProntoEasyDatabase.buildDatabase(applicationContext).activityDao().getActivityById(id)

            activity?.let{
                it.name = info["name"]?.asString
                it.description = info["description"]?.asString
                it.url = info["web_url"]?.asString
                it.addressId = info["address_id"]?.asInt

                ProntoEasyDatabase.buildDatabase(applicationContext).activityDao().updateActivity(it)
            }
        }
    }

}
