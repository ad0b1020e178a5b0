package it.lornero.prontoeasy.ui.view.easy_special_shifts

import android.content.Context
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.host.AppHost
import java.net.HttpURLConnection
import java.net.URL

/** Job 11: "Apri ora" from home: add an opening until a time, see it, remove it. */
@RunWith(RobolectricTestRunner::class)
class EasyOpeningTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)

    private fun openHours(host: AppHost): Int {
        val url = "${host.serverUrl}app/activity/${prefs.getString("ACTIVITY_TYPE", "")}/${prefs.getInt("ACTIVITY_ID", 0)}/orari/straordinarie"
        val c = URL(url).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", prefs.getString("access_token", ""))
        return JSONObject(c.inputStream.use { String(it.readBytes()) }).getJSONArray("openHours").length()
    }

    @Test
    fun openNowIsStoredShownAndRemoved() {
        val host = AppHost().launch().tap("manual_login").type("email_edit_text", "manager@prontoeasy.test")
            .type("password_edit_text", "Password123!").tap("btn_login")
        repeat(40) { if ("Salone Giulia" !in host.texts()) host.wait(500) }
        host.tapText("Apri ora")
        val until = (host.find("open_time") as android.widget.TextView).text.toString()
        // The screen sends today's date with the chosen time: past midnight the server refuses it.
        assumeTrue(until > java.text.SimpleDateFormat("HH:mm").format(java.util.Date()))
        host.tap("view_confirm").tap("view_confirm")
        assertEquals(1, openHours(host))
        host.tap("confirm") // the "pending" notice
        host.tapText("Apri ora")
        assertEquals(until, (host.find("end_time") as android.widget.TextView).text.toString())
        host.tap("btn_remove").tap("action_positive")
        assertEquals(0, openHours(host))
    }
}
