package it.lornero.prontoeasy.ui.view.website_safety

import it.lornero.prontoeasy.ui.view.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.host.AppHost

/** Job 23: the website status, on home and in the website safety screen. */
@RunWith(RobolectricTestRunner::class)
class WebsiteStatusTest {

    private fun home(): AppHost {
        val host = AppHost().launch().tap("manual_login").type("email_edit_text", "manager@prontoeasy.test")
            .type("password_edit_text", "Password123!").tap("btn_login")
        repeat(60) { if (host.activity is MainActivity && "Salone Giulia" in host.texts()) return host.settle(); host.wait(500) }
        error("home not reached: ${host.texts()}")
    }

    @Test
    fun onlineSiteIsSafeAndOfflineSiteIsReported() {
        val host = home().tapText("Sicurezza sito")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Il sito è sicuro", "https://salonegiulia.example")))
        // The second activity's site is offline: home reports it, and so does the screen.
        host.tap("nav_back").tap("view3").tapText("Studio Yoga Respiro")
        host.tapText("Sicurezza sito")
        assertTrue(host.texts().toString(), "Il sito è offline" in host.texts())
    }
}
