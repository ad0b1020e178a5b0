/*
 * Checks, starting from home's connection status, that Facebook and Google can be disconnected.
 * row() finds a list row by its connection title, and status() reads whichever of the connected or
 * disconnected labels is visible. Each disconnect expands the row, taps its button, checks the
 * confirmation question and confirms. The stored dashboard-mobile data must then mark both
 * platforms as false.
 */
package it.lornero.prontoeasy.ui.view.activity_connections

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.stored
import it.lornero.prontoeasy.ui.view.toHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.host.AppHost

/** Disconnect the accounts of the activity, from home's connection status. */
@RunWith(RobolectricTestRunner::class)
class DisconnectAccountsTest {
    private fun row(host: AppHost, title: String): View {
        val list = host.find("rv_connections") as RecyclerView
        // Only rows currently laid out are searched, and first() throws if none has that title, so
        // a platform scrolled off the list is not found.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.connection).text == title }
    }

    private fun status(row: View) =
        listOf(R.id.connected, R.id.disconnected).first { row.findViewById<View>(it).visibility == View.VISIBLE }
            .let { row.findViewById<TextView>(it).text.toString() }

    @Test
    fun googleAndFacebookAreDisconnectedAfterConfirming() {
        val host = AppHost().launch().toHome().tap("view_connection_status_start").tap("manage_connections")
        assertEquals("Collegato", status(row(host, "Facebook")))
        assertEquals("Scollegato", status(row(host, "Instagram")))

        for ((title, question) in listOf(
            "Facebook" to "Vuoi scollegare la pagina Facebook da questa attività?",
            "Google" to "Vuoi scollegare l'account Google da questa attività?")) {
            // Each step looks the row up again after settling rather than reusing an earlier
            // reference.
            row(host, title).findViewById<View>(R.id.expand_handler).performClick()
            host.settle()
            row(host, title).findViewById<View>(R.id.btn_disconnect).performClick()
            host.settle()
            assertTrue(host.texts().contains(question))
            host.tap("confirm")
            assertEquals(title, "Scollegato", status(row(host, title)))
        }
        val stored = host.stored("dashboard-mobile")
        assertTrue(stored, stored.contains("\"is_connected_to_facebook\":false") && stored.contains("\"is_connected_to_google\":false"))
    }
}
