package it.lornero.prontoeasy.ui.view.activity_connections

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.host.AppHost
import java.net.HttpURLConnection
import java.net.URL

/** Job 22: disconnect the accounts of the activity, from home's connection status. */
@RunWith(RobolectricTestRunner::class)
class DisconnectAccountsTest {
    private fun row(host: AppHost, title: String): View {
        val list = host.find("rv_connections") as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.connection).text == title }
    }

    private fun status(row: View) =
        listOf(R.id.connected, R.id.disconnected).first { row.findViewById<View>(it).visibility == View.VISIBLE }
            .let { row.findViewById<TextView>(it).text.toString() }

    /** What the stand-in keeps for activity 1, read with the app's own token. */
    private fun dashboard(host: AppHost): String {
        val token = RuntimeEnvironment.getApplication().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)
            .getString("access_token", null)
        val c = URL(host.serverUrl + "app/activity/parrucchiere/1/dashboard-mobile").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", token)
        c.setRequestProperty("Accept", "application/json")
        return c.inputStream.use { String(it.readBytes()) }
    }

    @Test
    fun googleAndFacebookAreDisconnectedAfterConfirming() {
        val host = AppHost().launch().tap("manual_login")
            .type("email_edit_text", "manager@prontoeasy.test").type("password_edit_text", "Password123!").tap("btn_login")
        repeat(20) { if ("Stato collegamenti" !in host.texts()) host.wait(500) }
        host.tap("view_connection_status_start").tap("manage_connections")
        assertEquals("Collegato", status(row(host, "Facebook")))
        assertEquals("Scollegato", status(row(host, "Instagram")))

        for ((title, question) in listOf(
            "Facebook" to "Vuoi scollegare la pagina Facebook da questa attività?",
            "Google" to "Vuoi scollegare l'account Google da questa attività?")) {
            row(host, title).findViewById<View>(R.id.expand_handler).performClick()
            host.settle()
            row(host, title).findViewById<View>(R.id.btn_disconnect).performClick()
            host.settle()
            assertTrue(host.texts().contains(question))
            host.tap("confirm")
            assertEquals(title, "Scollegato", status(row(host, title)))
        }
        val stored = dashboard(host)
        assertTrue(stored, stored.contains("\"is_connected_to_facebook\":false") && stored.contains("\"is_connected_to_google\":false"))
    }
}
