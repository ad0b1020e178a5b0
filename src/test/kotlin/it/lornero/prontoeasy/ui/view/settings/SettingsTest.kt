/*
 * Opens settings from home, checks three entries, opens the profile, then goes back twice and
 * expects the settings list to be gone.
 */
package it.lornero.prontoeasy.ui.view.settings

import it.lornero.prontoeasy.ui.view.toHome
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.host.AppHost

/** The settings screen lists its entries and opens them. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun settingsListOpensProfile() {
        val host = AppHost().launch().toHome().tapText("Impostazioni")
        assertTrue(host.texts().containsAll(listOf("Gestione homepage", "Gestisci collegamenti", "Profilo")))
        assertTrue(host.tapText("Profilo").texts().contains("Elimina account"))
        // The first back leaves the profile and the second leaves settings. After that the entry
        // text must no longer be on screen.
        assertTrue(!host.back().back().texts().contains("Profilo"))
    }
}
