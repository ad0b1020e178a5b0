/*
 * Checks the site-safety screen for two activities. The first is online and shows as safe, with
 * its address. The test then goes home, switches activity and expects the offline message.
 */
package it.lornero.prontoeasy.ui.view.website_safety

import it.lornero.prontoeasy.ui.view.shows
import it.lornero.prontoeasy.ui.view.toHome
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.host.AppHost

/** The website status, on home and in the website safety screen. */
@RunWith(RobolectricTestRunner::class)
class WebsiteStatusTest {

    private fun home() = AppHost().launch().toHome()

    @Test
    fun onlineSiteIsSafeAndOfflineSiteIsReported() {
        val host = home().tapText("Sicurezza sito")
        host.shows("Il sito è sicuro", "https://salonegiulia.example")
        // The second activity's site is offline: home reports it, and so does the screen.
        host.tap("nav_back").tap("view_3").tapText("Studio Yoga Respiro")
        host.tapText("Sicurezza sito")
        host.shows("Il sito è offline")
    }
}
