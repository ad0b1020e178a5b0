package it.lornero.prontoeasy.ui.view.telephone

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.host.AppHost
import java.net.HttpURLConnection
import java.net.URL

/** Jobs 12 and 13: the call-button numbers (one active) and the emergency number, from home. */
@RunWith(RobolectricTestRunner::class)
class TelephoneNumbersTest {

    private fun home(): AppHost {
        val host = AppHost().launch().tap("manual_login").type("email_edit_text", "manager@prontoeasy.test")
            .type("password_edit_text", "Password123!").tap("btn_login")
        repeat(60) { if (host.activity is MainActivity && "Salone Giulia" in host.texts()) return host.settle(); host.wait(500) }
        error("home not reached: ${host.texts()}")
    }

    /** What the stand-in holds now, read with the token the app stored at login. */
    private fun server(host: AppHost, path: String): String {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("APP_PREFERENCES_VII", 0)
        val a = "app/activity/${prefs.getString("ACTIVITY_TYPE", "")}/${prefs.getInt("ACTIVITY_ID", 0)}/"
        val c = URL(host.serverUrl + a + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", prefs.getString("access_token", ""))
        c.setRequestProperty("Accept", "application/json")
        return c.inputStream.use { String(it.readBytes()) }
    }

    private fun row(host: AppHost, pos: Int): View =
        (host.find("telephones_list") as RecyclerView).findViewHolderForAdapterPosition(pos)!!.itemView

    private fun click(host: AppHost, view: View) { view.performClick(); host.settle() }

    private fun editNumber(host: AppHost, pos: Int, number: String) {
        click(host, row(host, pos).findViewById(R.id.view_telephone))
        row(host, pos).findViewById<android.widget.EditText>(R.id.telephone_edit_text).setText(number)
        host.settle()
        click(host, row(host, pos).findViewById(com.google.android.material.R.id.text_input_end_icon))
    }

    @Test
    fun activatingTheSecondNumberIsSavedAndTheFirstTurnsOff() {
        val host = home().tapText("Telefono")
        click(host, row(host, 1).findViewById(R.id.view_activation_switch))
        assertTrue(host.texts().toString(), "Numero visualizzato: +393471234567" !in host.texts())
        assertTrue(host.texts().toString(), host.texts().any { it.contains("+393471234567") })
        host.wait(500).tap("save_changes").tap("confirm")
        assertTrue(host.texts().toString(), "Modifica in corso" in host.texts())
        val phones = server(host, "pulsante-chiama")
        assertTrue(phones, Regex("\"phone\":\"3471234567\"[^}]*\"active\":1").containsMatchIn(phones))
        assertTrue(phones, Regex("\"phone\":\"0212345678\"[^}]*\"active\":0").containsMatchIn(phones))
    }

    @Test
    fun numberChecksShortEmptyAndRefusedByServer() {
        val host = home().tapText("Telefono")
        // 1 to 3 characters are refused by the app.
        editNumber(host, 1, "123")
        assertEquals("Numero di telefono non valido", ShadowToast.getTextOfLatestToast())
        // An emptied number turns its row off and cannot be switched on again.
        editNumber(host, 0, "")
        click(host, row(host, 0).findViewById(R.id.view_activation_switch))
        assertEquals("Inserisci un numero di telefono", ShadowToast.getTextOfLatestToast())
        // 5 digits pass the app's check; the server refuses them and its message is shown.
        host.wait(500)
        editNumber(host, 1, "12345")
        host.tap("save_changes").tap("confirm")
        assertEquals("Il numero di telefono \"12345\" non è valido.", ShadowToast.getTextOfLatestToast())
        assertTrue(server(host, "pulsante-chiama").contains("\"phone\":\"0212345678\""))
    }

    @Test
    fun emergencyNumberIsSetShownOnHomeAndDisabled() {
        val host = home().tapText("Telefono emergenza")
        host.type("telephone_edit_text", "0298765432").tap("change_telephone").tap("confirm")
        assertTrue(host.texts().toString(), "Telefono modificato correttamente" in host.texts())
        assertTrue(server(host, "emergency-number").contains("\"emergency_number\":\"0298765432\""))
        host.tap("action_button")
        assertTrue(host.texts().toString(), host.texts().any { it.contains("+390298765432") })
        host.tapText("Telefono emergenza").tap("disable_telephone")
        assertTrue(server(host, "emergency-number").contains("\"emergency_number\":null"))
        assertTrue(host.texts().toString(), "+390212345678" in host.texts())
    }

    @Test
    fun emergencyNumberNeedsFourDigits() {
        val host = home().tapText("Telefono emergenza")
        for (bad in listOf("123", "12a45")) {
            host.type("telephone_edit_text", bad).tap("change_telephone")
            assertEquals("Numero di telefono non valido", ShadowToast.getTextOfLatestToast())
        }
        assertTrue(server(host, "emergency-number").contains("\"emergency_number\":null"))
    }
}
