/*
 * Sets up the application by forcing an Italian locale on the base context and recording the
 * instance in onCreate. The companion object exposes shared lazy singletons (the database, a Gson,
 * and English-locale date formatters) along with small date and string helpers.
 */
package it.lornero.prontoeasy

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import dagger.hilt.android.HiltAndroidApp
import it.lornero.prontoeasy.data.database.ProntoEasyDatabase
import it.lornero.prontoeasy.utils.ContextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@HiltAndroidApp(Application::class)
class ProntoEasyApp : Hilt_ProntoEasyApp() {

    companion object {
        /**
         * Assigned only in onCreate, and the lazy database initializer reads it, so touching
         * prontoEasyDB earlier throws.
         */
        private lateinit var instance: ProntoEasyApp

        val prontoEasyDB by lazy { ProntoEasyDatabase.buildDatabase(instance) }

        val gson by lazy { Gson() }

        val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale("en")) }
        val timeFormat by lazy { SimpleDateFormat("HH:mm", Locale("en")) }
        val monthFormat by lazy { SimpleDateFormat("yyyy-MM", Locale("en")) }

        val dayFormat by lazy { SimpleDateFormat("d", Locale("en")) }
        val hourFormat by lazy { SimpleDateFormat("H", Locale("en")) }
        val minuteFormat by lazy { SimpleDateFormat("m", Locale("en")) }
        val secondFormat by lazy { SimpleDateFormat("s", Locale("en")) }

        /**
         * Returns the index of day in weekDays, or -1 when day is null or absent.
         */
        fun getWeekDay(day: String?, weekDays: Array<String>): Int {
            return weekDays.indexOf(day)
        }

        /**
         * Both dates become "yyyy-MM" strings, so the same month in different years does not
         * match.
         */
        fun haveSameMonth(firstDate: Date, secondDate: Date) = monthFormat.format(firstDate) == monthFormat.format(secondDate)
        fun capitalizeFirstLetter(input: String): String {
            // Empty input is returned unchanged because substring(0, 1) would throw on it; "roma"
            // becomes "Roma".
            return if (input.isNotEmpty()) {
                input.substring(0, 1).uppercase(Locale.ROOT) + input.substring(1)
            } else {
                input
            }
        }
    }

    // The app always runs with the Italian locale
    override fun attachBaseContext(base: Context?) {
        // A null base skips the locale update and passes null to super.
        val context = base?.run { ContextUtils.updateLocale(this, Locale("it")) }
        super.attachBaseContext(context)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        val prefs = getSharedPreferences(
            "APP_PREFERENCES_VII", Context.MODE_PRIVATE
        )
        val isPassphraseAlreadyStored: Boolean = prefs.getBoolean("passphrase_stored", false)

    }
}
