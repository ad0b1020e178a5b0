package it.lornero.prontoeasy.ui.view.reviews_management

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.host.AppHost
import java.net.HttpURLConnection
import java.net.URL

/** Job 19: reviews from Google and Facebook: filter, list, details, reply. */
@RunWith(RobolectricTestRunner::class)
class ReviewsTest {

    private fun reviews(): AppHost {
        val host = AppHost().launch().tap("manual_login").type("email_edit_text", "manager@prontoeasy.test")
            .type("password_edit_text", "Password123!").tap("btn_login")
        repeat(60) { if (host.activity is MainActivity && "Salone Giulia" in host.texts()) return host.settle().tapText("Recensioni"); host.wait(500) }
        error("home not reached: ${host.texts()}")
    }

    private fun server(host: AppHost, path: String): String {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("APP_PREFERENCES_VII", 0)
        val a = "app/activity/${prefs.getString("ACTIVITY_TYPE", "")}/${prefs.getInt("ACTIVITY_ID", 0)}/"
        val c = URL(host.serverUrl + a + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", prefs.getString("access_token", ""))
        c.setRequestProperty("Accept", "application/json")
        return c.inputStream.use { String(it.readBytes()) }
    }

    /** The reviewers of the list, in order (the list is scrolled through). */
    private fun reviewers(host: AppHost): List<String> {
        val list = host.find("rv_reviews") as RecyclerView
        return (0 until list.adapter!!.itemCount).map { i ->
            list.scrollToPosition(i); host.settle()
            list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.username).text.toString()
        }
    }

    private fun open(host: AppHost, reviewer: String): AppHost {
        val list = host.find("rv_reviews") as RecyclerView
        val i = reviewers(host).indexOf(reviewer)
        list.scrollToPosition(i); host.settle()
        list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        return host.settle()
    }

    @Test
    fun replyToAGoogleReviewIsSentAndShown() {
        val host = open(reviews(), "Paolo Gallo")
        assertTrue(host.texts().toString(), "Bravi, ma un po' di attesa." in host.texts())
        host.tap("btn_respond").type("response_edit_text", "Grazie Paolo, ci scusiamo per l'attesa.").tap("btn_send_response")
        assertTrue(host.texts().toString(), "Grazie Paolo, ci scusiamo per l'attesa." in host.texts())
        assertTrue(server(host, "platforms-reviews/google/102").contains("\"comment\":\"Grazie Paolo, ci scusiamo per l'attesa.\""))
    }

    @Test
    fun platformFilterAndFacebookReplies() {
        val host = reviews()
        // Newest first, from both platforms.
        assertEquals(listOf("Chiara Neri", "Marta Riva", "Paolo Gallo", "Anna Moretti", "Davide Greco"), reviewers(host))
        host.tapText("Tutte le piattaforme").tapText("Facebook")
        assertEquals(listOf("Marta Riva", "Davide Greco"), reviewers(host))
        // A Facebook review opens with the page's existing reply.
        open(host, "Davide Greco")
        assertTrue(host.texts().toString(), "Grazie Davide!" in host.texts())
    }
}
