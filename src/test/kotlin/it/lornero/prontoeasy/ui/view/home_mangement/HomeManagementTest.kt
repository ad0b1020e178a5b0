/*
 * Opens settings, then home management, and checks the order of the home button list and the two
 * feature sub-lists. titles() reads the RecyclerView's attached children sorted by their y
 * position, because child index need not match on-screen order. It skips rows that have no title
 * view.
 */
package it.lornero.prontoeasy.ui.view.home_mangement

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.shows
import it.lornero.prontoeasy.ui.view.toHome
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.host.AppHost

/** The home buttons to rearrange, and the new and coming features. */
@RunWith(RobolectricTestRunner::class)
class HomeManagementTest {

    private fun homeManagement() = AppHost().launch().toHome().tapText("Impostazioni").tapText("Gestione homepage")

    /** Titles of the rows as they stand on screen, top to bottom. */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .sortedBy { it.y }.mapNotNull { it.findViewById<TextView>(R.id.title)?.text?.toString() }

    @Test
    fun listShowsTheHomeButtonsInTheirHomeOrder() {
        val host = homeManagement()
        val list = host.find("home_items_list") as RecyclerView
        // take(5) checks only the first five rows, so further buttons may follow in any order.
        assertEquals(listOf("Modalità scura", "Impostazioni", "Orari e ferie", "Apri ora", "Chiudi ora"), titles(list).take(5))
    }

    @Test
    fun newFeaturesListAvailableAndComingModules() {
        val host = homeManagement().tap("view_new_features")
        host.shows("Disponibili", "In arrivo")
        // The coming-soon list opens from the new-features screen, not from home management
        // itself.
        host.tap("view_coming_soon")
        host.shows("Menu digitale", "Programma fedeltà")
    }
}
