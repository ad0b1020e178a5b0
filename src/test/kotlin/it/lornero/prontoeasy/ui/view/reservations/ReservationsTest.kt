/*
 * Exercises the reservations screens from home: confirming and cancelling a pending booking, and
 * booking a new one on a day of next month. It also checks the rules that keep the date sheet
 * closed or its confirm button off, the calendar's weekday alignment, and adding a service from
 * settings. views() flattens a view tree depth-first, parent before children. The helpers use it
 * to find tappable views by colour, text or position rather than by fixed index.
 */
package it.lornero.prontoeasy.ui.view.reservations

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.toHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.host.AppHost
import java.util.Calendar

/** Reservations (the screens' own demo data), from the home button. */
@RunWith(RobolectricTestRunner::class)
class ReservationsTest {
    private fun openReservations() = AppHost().launch().toHome().tapText("Prenotazioni")

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the interval block of today's page whose client name is drawn in the pending colour. */
    private fun tapPendingInterval(host: AppHost) {
        // The pager's first child is its internal RecyclerView, and that list's first child is
        // today's page.
        val page = (host.find("view_pager") as ViewGroup).getChildAt(0).let { (it as RecyclerView).getChildAt(0) }
        val pending = ContextCompat.getColor(host.activity, R.color.purple_6b)
        val layout = page.findViewById<ViewGroup>(R.id.constraint_layout)
        // Picks the first text drawn in the pending colour purple_6b that contains a space.
        val name = views(layout).filterIsInstance<TextView>().first { it.currentTextColor == pending && it.text.contains(' ') }
        // The click target is the first non-text view with a click listener whose vertical span
        // holds the name's top, that is top ≤ name.top < bottom.
        views(layout).first { it !is TextView && it.hasOnClickListeners() && name.top >= it.top && name.top < it.bottom }.performClick()
        host.settle()
    }

    private fun text(host: AppHost, id: String) = (host.find(id) as TextView).text.toString()

    /** Day cells of the first month of the date sheet, in grid order. */
    private fun firstMonthCells(host: AppHost): List<String> {
        // Child 0 of rv_calendar is the first laid-out month, with its own days grid.
        val month = (host.find("rv_calendar") as RecyclerView).getChildAt(0)
        val days = month.findViewById<RecyclerView>(R.id.days)
        return (0 until days.childCount).map { days.getChildAt(it).findViewById<TextView>(R.id.day).text.toString() }
    }

    @Test
    fun pendingReservationIsConfirmedThenCancelledAndANewOneIsBooked() {
        val host = openReservations()
        assertTrue(host.texts().containsAll(listOf("Oggi", "Prenotabile", "APPUNTAMENTO")))

        tapPendingInterval(host)
        assertEquals("In attesa", text(host, "reservation_status"))
        assertTrue(text(host, "telephone").startsWith("+39 "))
        host.tap("confirm_reservation")
        assertTrue(host.texts().contains("Conferma prenotazione"))
        // wait(1200) gives the status change time to show before it is read.
        host.tap("confirm").wait(1200)
        assertEquals("Confermata", text(host, "reservation_status"))
        // Once confirmed, the decline button turns into a cancel action.
        assertEquals("Annulla prenotazione", text(host, "decline"))
        host.tap("decline")
        assertTrue(host.texts().contains("Annullamento prenotazione"))
        host.tap("confirm").wait(1200)
        // After cancellation, the confirmed status is no longer shown anywhere.
        assertFalse(host.texts().contains("Confermata"))

        host.tap("add_reservation").type("client_edit_text", "Anna Neri").tap("view_service").tapText("Appuntamento")
        // Choosing the Appuntamento service fills in its 60-minute duration, which sets the end
        // time checked below.
        assertEquals("60 min", text(host, "duration"))
        host.tap("btn_select_date")
        // A day of next month, then the first morning slot.
        val nextMonth = (host.find("rv_calendar") as RecyclerView).getChildAt(1).findViewById<RecyclerView>(R.id.days)
        var day: View = views(nextMonth).first { it is TextView && it.text == "15" }
        // The day's TextView need not be clickable itself, so the loop climbs parents up to the
        // cell that holds the listener.
        while (!day.hasOnClickListeners()) day = day.parent as View
        day.performClick()
        // Slot availability is random demo data: take the first slot that can be booked.
        val slots = host.settle().find("rv_time_slots") as RecyclerView
        val slot = (0 until slots.childCount).map { slots.getChildAt(it) as TextView }
            .first { it.performClick(); host.settle(); host.find("btn_confirm").isEnabled }
        host.tap("btn_confirm")
        // The end is one hour on, for the 60-minute service: 09:30 gives 10:30. The hour is
        // zero-padded and the minutes are kept as text.
        val end = slot.text.split(":").let { "%02d:%s".format(it[0].toInt() + 1, it[1]) }
        assertEquals("${slot.text} - $end", text(host, "time"))
        host.tap("btn_save_reservation")
        // After saving, the form closes, so the client name is no longer among the visible texts.
        assertFalse(host.texts().contains("Anna Neri"))
    }

    @Test
    fun dateSheetKeepsConfirmOffUntilAServiceIsChosen() {
        val host = openReservations().tap("add_reservation").type("client_edit_text", "Anna Neri").tap("btn_select_date")
        val nextMonth = (host.find("rv_calendar") as RecyclerView).getChildAt(1).findViewById<RecyclerView>(R.id.days)
        var day: View = views(nextMonth).first { it is TextView && it.text == "15" }
        while (!day.hasOnClickListeners()) day = day.parent as View
        day.performClick()
        val slots = host.settle().find("rv_time_slots") as RecyclerView
        // none() clicks slot after slot and stops at the first that enables confirm. Without a
        // service, none may enable it.
        assertTrue((0 until slots.childCount).none { slots.getChildAt(it).performClick(); host.settle(); host.find("btn_confirm").isEnabled })
    }

    @Test
    fun dateNeedsAClientNameAndTheCalendarStartsEachMonthOnItsWeekday() {
        val host = openReservations().tap("add_reservation").tap("view_service").tapText("Appuntamento")
        host.tap("btn_select_date")
        // find() throws when the view is absent, so isFailure means the sheet never opened.
        assertTrue("no sheet without a client name", runCatching { host.find("rv_calendar") }.isFailure)

        host.type("client_edit_text", "Anna Neri").tap("btn_select_date")
        val first = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        // DAY_OF_WEEK counts Sunday as 1 up to Saturday as 7. Adding 5 and taking mod 7 gives a
        // Monday-based index: Monday (2) gives 0, Sunday (1) gives 6.
        val mondayBased = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7
        val cells = firstMonthCells(host)
        assertEquals(cells.toString(), mondayBased, cells.indexOf("1"))
        // Every cell before the first day is blank padding.
        assertTrue(cells.take(mondayBased).all { it.isEmpty() })

        // Settings > services: a service needs a name; a named one joins the list.
        host.back().back().tap("settings").tapText("Elenco servizi").tap("view_add_service").tap("confirm")
        assertEquals("Come si chiama il tuo servizio?", ShadowToast.getTextOfLatestToast())
        host.type("service_edit_text", "Piega").tap("confirm")
        assertTrue(host.texts().contains("Piega"))
    }
}
