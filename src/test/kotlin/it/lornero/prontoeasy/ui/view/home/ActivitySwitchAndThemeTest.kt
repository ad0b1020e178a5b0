/*
 * Checks from home that picking another business in the bottom bar's sheet changes what home shows
 * and what is kept in shared preferences. It also checks that the night-mode toggle flips the
 * stored flag, AppCompat's default night mode and the colour of the home's text. Both tests read
 * the same APP_PREFERENCES_VII file that the app writes.
 */
package it.lornero.prontoeasy.ui.view.home

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import it.lornero.prontoeasy.ui.view.toHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.host.AppHost

/** Switching the business activity from the bottom bar, and the day/night toggle. */
@RunWith(RobolectricTestRunner::class)
class ActivitySwitchAndThemeTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)

    private fun home() = AppHost().launch().toHome()

    @Test
    fun bottomBarSheetSwitchesTheActivityShownOnHome() {
        // view_3 opens the sheet that lists both activities of the account.
        val host = home().tap("view_3")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Salone Giulia", "Studio Yoga Respiro")))
        host.tapText("Studio Yoga Respiro")
        val texts = host.texts()
        assertTrue(texts.toString(), "Studio Yoga Respiro" in texts && "Corso Vittorio Emanuele II 80, 10121 Torino TO" in texts)
        // The previous activity's name must be gone, so home shows only the picked one.
        assertTrue(texts.toString(), "Salone Giulia" !in texts)
        // The picked activity's id 2 and its name are persisted alongside what home shows.
        assertEquals(2, prefs.getInt("ACTIVITY_ID", 0))
        assertEquals("Studio Yoga Respiro", prefs.getString("ACTIVITY_NAME", null))
    }

    @Test
    fun darkModeButtonSwitchesToNightModeAndTheRecreatedHomeReads() {
        val host = home()
        // The flag starts as OFF, so the single tap below must change it.
        assertEquals("OFF", prefs.getString("NIGHT_MODE", null))
        host.tap("item_0_view")
        assertEquals("ON", prefs.getString("NIGHT_MODE", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The home recreated in night mode draws the activity's name light, on its dark card.
        val name = host.find("activity_name") as TextView
        // calculateLuminance returns 0 for black and 1 for white, so a value above 0.5 counts as a
        // light text colour.
        assertTrue(name.text.toString(), ColorUtils.calculateLuminance(name.currentTextColor) > 0.5)
    }
}
