/*
 * Opens the home page settings through AppHost, as a user would, and checks three things: the rows
 * follow the home buttons' order, a dragged row keeps its new place after the adapter rebinds, and
 * the new-features page lists available and coming modules. Each test launches a new AppHost, so
 * each one starts from the same reset data.
 */
package it.lornero.prontoeasy.ui.view.home_mangement

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.shows
import it.lornero.prontoeasy.ui.view.toHome
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import standin.host.AppHost

/** The home buttons to rearrange, and the new and coming features. */
@RunWith(RobolectricTestRunner::class)
class HomeManagementTest {

    /**
     * Goes from launch to home, then to Impostazioni, then to Gestione homepage.
     */
    private fun homeManagement() = AppHost().launch().toHome().tapText("Impostazioni").tapText("Gestione homepage")

    /** Titles of the rows as they stand on screen, top to bottom. */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .sortedBy { it.y }.mapNotNull { it.findViewById<TextView>(R.id.title)?.text?.toString() }

    @Test
    fun listShowsTheHomeButtonsInTheirHomeOrder() {
        val host = homeManagement()
        val list = host.find("home_items_list") as RecyclerView
        // Only the first five rows are compared, so rows further down, laid out or not, do not
        // matter.
        assertEquals(listOf("Modalità scura", "Impostazioni", "Orari e ferie", "Apri ora", "Chiudi ora"), titles(list).take(5))
    }

    /** A finger holds the row at [pos] of [list] until the drag starts, then drags it one row down. */
    private fun dragOneRowDown(list: RecyclerView, pos: Int) {
        val row = list.findViewHolderForAdapterPosition(pos)!!.itemView
        val x = row.left + row.width / 2f
        var y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        // The local function reads y when it is called, so each move reports the finger's new
        // place; every event shares the gesture's down time.
        fun touch(action: Int) = list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN)
        // Holding still for a second lets the long-press timeout pass, so the drag starts before
        // the finger moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Steps of 4 px, height/4+2 times: a 100 px row gives 27 moves, 108 px, just past one row.
        repeat(row.height / 4 + 2) { y += 4f; touch(MotionEvent.ACTION_MOVE) }
        touch(MotionEvent.ACTION_UP)
    }

    @Test
    fun draggedButtonKeepsItsNewPlaceWhenTheRowsAreBoundAgain() {
        val host = homeManagement()
        val list = host.find("home_items_list") as RecyclerView
        // Drags Impostazioni, at position 1, below Orari e ferie.
        dragOneRowDown(list, 1)
        host.settle()
        // Rebinding every row makes the titles come from the adapter's data, so a drag that moved
        // only the views would show the old order again.
        list.adapter!!.notifyDataSetChanged()
        host.settle()
        assertEquals(listOf("Modalità scura", "Orari e ferie", "Impostazioni", "Apri ora", "Chiudi ora"), titles(list).take(5))
    }

    @Test
    fun newFeaturesListAvailableAndComingModules() {
        val host = homeManagement().tap("view_new_features")
        host.shows("Disponibili", "In arrivo")
        host.tap("view_coming_soon")
        host.shows("Menu digitale", "Programma fedeltà")
    }
}
