/*
 * Opens the team reservations screen from home and walks through its day view, the stats panel,
 * the calendar, and booking a slot for a team member. views() and a climb through parents find the
 * clickable cell for day 15 of next month. isShown() turns a failed find into false, so the slot
 * loop can tell when the slot list has closed.
 */
package it.lornero.prontoeasy.ui.view.reservations_team

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.toHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.host.AppHost

/** Team reservations (the screens' own demo data), from the home button. */
@RunWith(RobolectricTestRunner::class)
class ReservationsTeamTest {
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun text(host: AppHost, id: String) = (host.find(id) as TextView).text.toString()

    private fun isShown(host: AppHost, id: String) = runCatching { host.find(id) }.isSuccess

    @Test
    fun timetableStatsCalendarAndANewReservationForAMember() {
        val host = AppHost().launch().toHome().tapText("Team prenotazioni")
        assertEquals("Oggi", text(host, "date"))
        assertTrue(host.texts().containsAll(listOf("Allison", "Randy", "Appuntamento", "Prenotabile")))

        // rv_stats is looked up from the root view, not the pager. The same reference is then
        // checked after each tap.
        val stats = host.find("reservations_pager").rootView.findViewById<View>(R.id.rv_stats)
        host.tap("ic_stats")
        assertEquals(View.VISIBLE, stats.visibility)
        host.tap("next_day")
        // Moving to the next day hides the stats again, and the date label leaves Oggi.
        assertEquals(View.GONE, stats.visibility)
        assertNotEquals("Oggi", text(host, "date"))

        host.tap("bg_calendar")
        assertTrue(isShown(host, "calendar"))
        // back() closes the calendar before the member is tapped.
        host.back()

        // New reservation: a member, a day of next month, then a free slot.
        host.tapText("Allison")
        val nextMonth = (host.find("rv_calendar") as RecyclerView).getChildAt(1).findViewById<RecyclerView>(R.id.days)
        var day: View = views(nextMonth).first { it is TextView && it.text == "15" }
        while (!day.hasOnClickListeners()) day = day.parent as View
        day.performClick()
        host.settle()
        // Tries morning slots, then afternoon ones. The loop stops early once the slot list is
        // gone, which happens after a slot is accepted.
        for (half in listOf("btn_morning", "btn_afternoon")) {
            if (!isShown(host, "rv_time_slots")) break
            host.tap(half)
            val slots = host.find("rv_time_slots") as RecyclerView
            (0 until slots.childCount).map { slots.getChildAt(it) }.firstOrNull { it.performClick(); host.settle(); !isShown(host, "rv_time_slots") }
        }
        val newReservation = host.find("reservations_team_fragment_container_view")
        assertEquals("Allison", newReservation.findViewById<TextView>(R.id.operator).text.toString())
        // The trailing space keeps the match to day 15 itself.
        assertTrue(newReservation.findViewById<TextView>(R.id.date).text.startsWith("15 "))
    }
}
