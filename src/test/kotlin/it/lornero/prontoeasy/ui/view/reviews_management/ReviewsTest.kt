/*
 * Robolectric tests that drive the reviews screen from a fresh launch through AppHost, then check
 * both what is shown and what was stored after a reply. reviews() opens the screen from home.
 * reviewers() reads the username of every adapter position in order. open() uses that order to
 * find a row and click it, so it can only run once the list is on screen.
 */
package it.lornero.prontoeasy.ui.view.reviews_management

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.assertStored
import it.lornero.prontoeasy.ui.view.shows
import it.lornero.prontoeasy.ui.view.toHome
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.host.AppHost

/** Reviews from Google and Facebook: filter, list, details, reply. */
@RunWith(RobolectricTestRunner::class)
class ReviewsTest {

    private fun reviews() = AppHost().launch().toHome().tapText("Recensioni")

    /** The reviewers of the list, in order (the list is scrolled through). */
    private fun reviewers(host: AppHost): List<String> {
        val list = host.find("rv_reviews") as RecyclerView
        // The count comes from the adapter, not from the RecyclerView's children, because only
        // bound rows exist as views. Each position is scrolled to and settled before its holder is
        // read; otherwise findViewHolderForAdapterPosition can return null and the !! throws.
        return (0 until list.adapter!!.itemCount).map { i ->
            list.scrollToPosition(i); host.settle()
            list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.username).text.toString()
        }
    }

    private fun open(host: AppHost, reviewer: String): AppHost {
        val list = host.find("rv_reviews") as RecyclerView
        // The reviewer must be in the list: an absent name gives index -1, and the holder lookup
        // below then throws.
        val i = reviewers(host).indexOf(reviewer)
        // reviewers() has just scrolled to the last row, so the chosen row is brought back into
        // view before its holder is fetched.
        list.scrollToPosition(i); host.settle()
        list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        return host.settle()
    }

    @Test
    fun replyToAGoogleReviewIsSentAndShown() {
        val host = open(reviews(), "Paolo Gallo")
        host.shows("Bravi, ma un po' di attesa.")
        host.tap("btn_respond").type("response_edit_text", "Grazie Paolo, ci scusiamo per l'attesa.").tap("btn_send_response")
        host.shows("Grazie Paolo, ci scusiamo per l'attesa.")
        // The reply is checked twice: on screen, and as a JSON comment fragment in the record
        // stored under that review's path.
        host.assertStored("platforms-reviews/google/102", "\"comment\":\"Grazie Paolo, ci scusiamo per l'attesa.\"")
    }

    @Test
    fun platformFilterAndFacebookReplies() {
        val host = reviews()
        // Newest first, from both platforms.
        assertEquals(listOf("Chiara Neri", "Marta Riva", "Paolo Gallo", "Anna Moretti", "Davide Greco"), reviewers(host))
        // The dropdown's label starts as all platforms. After one platform is picked, the list is
        // read again so that the order is compared, not just the count.
        host.tapText("Tutte le piattaforme").tapText("Facebook")
        assertEquals(listOf("Marta Riva", "Davide Greco"), reviewers(host))
        // A Facebook review opens with the page's existing reply.
        open(host, "Davide Greco")
        host.shows("Grazie Davide!")
    }
}
