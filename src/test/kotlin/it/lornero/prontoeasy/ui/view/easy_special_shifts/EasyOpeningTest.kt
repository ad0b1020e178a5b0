/*
 * Adds an immediate opening from home's quick button, checks it in the stored special hours, then
 * reopens it and removes it. openHours() parses the JSON stored under orari/straordinarie and
 * counts its openHours array, so the count going 1 then 0 ties each screen action to storage.
 */
package it.lornero.prontoeasy.ui.view.easy_special_shifts

import it.lornero.prontoeasy.ui.view.stored
import it.lornero.prontoeasy.ui.view.toHome
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.host.AppHost

/** "Apri ora" from home: add an opening until a time, see it, remove it. */
@RunWith(RobolectricTestRunner::class)
class EasyOpeningTest {
    private fun openHours(host: AppHost) = JSONObject(host.stored("orari/straordinarie")).getJSONArray("openHours").length()

    @Test
    fun openNowIsStoredShownAndRemoved() {
        val host = AppHost().launch().toHome().tapText("Apri ora")
        val until = (host.find("open_time") as android.widget.TextView).text.toString()
        // Two confirmations are needed before the opening is stored.
        host.tap("view_confirm").tap("view_confirm")
        assertEquals(1, openHours(host))
        host.tap("confirm") // the "pending" notice
        host.tapText("Apri ora")
        // The reopened opening must end at the time that was proposed the first time.
        assertEquals(until, (host.find("end_time") as android.widget.TextView).text.toString())
        host.tap("btn_remove").tap("action_positive")
        assertEquals(0, openHours(host))
    }
}
