/*
 * Robolectric tests for the call-button numbers and the emergency number, each starting on home
 * after a fresh launch. editNumber() runs one row's edit cycle: open its editor, write the text,
 * settle, then press the field's end icon to confirm. Results are read from the latest toast and
 * from the stored JSON, matched by regex or fragment. This covers both the app's own checks and
 * the server's refusals.
 */
package it.lornero.prontoeasy.ui.view.telephone

import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.assertStored
import it.lornero.prontoeasy.ui.view.click
import it.lornero.prontoeasy.ui.view.row
import it.lornero.prontoeasy.ui.view.shows
import it.lornero.prontoeasy.ui.view.stored
import it.lornero.prontoeasy.ui.view.toHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.host.AppHost

/** The call-button numbers (one active) and the emergency number, from home. */
@RunWith(RobolectricTestRunner::class)
class TelephoneNumbersTest {

    private fun home() = AppHost().launch().toHome()

    private fun editNumber(host: AppHost, pos: Int, number: String) {
        // The row is looked up again at every step instead of being kept in a variable, so each
        // action uses the view bound at that moment.
        host.click(host.row("telephones_list", pos).findViewById(R.id.view_telephone))
        host.row("telephones_list", pos).findViewById<android.widget.EditText>(R.id.telephone_edit_text).setText(number)
        host.settle()
        host.click(host.row("telephones_list", pos).findViewById(com.google.android.material.R.id.text_input_end_icon))
    }

    @Test
    fun activatingTheSecondNumberIsSavedAndTheFirstTurnsOff() {
        val host = home().tapText("Telefono")
        host.click(host.row("telephones_list", 1).findViewById(R.id.view_activation_switch))
        // After the second row is switched on, the label for the previous number must be gone. The
        // new number must still appear in some text, shown with its +39 prefix while stored
        // without it.
        assertTrue(host.texts().toString(), "Numero visualizzato: +393471234567" !in host.texts())
        assertTrue(host.texts().toString(), host.texts().any { it.contains("+393471234567") })
        host.wait(500).tap("save_changes").tap("confirm")
        host.shows("Modifica in corso")
        val phones = host.stored("pulsante-chiama")
        // [^}]* keeps each match inside one JSON object, which ties every phone to its own active
        // flag: 1 for the newly chosen number, 0 for the former one.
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
        host.click(host.row("telephones_list", 0).findViewById(R.id.view_activation_switch))
        assertEquals("Inserisci un numero di telefono", ShadowToast.getTextOfLatestToast())
        // 5 digits pass the app's check; the server refuses them and its message is shown.
        host.wait(500)
        editNumber(host, 1, "12345")
        host.tap("save_changes").tap("confirm")
        // The server's message quotes the refused value. The stored list still holds the original
        // number, so nothing was saved.
        assertEquals("Il numero di telefono \"12345\" non è valido.", ShadowToast.getTextOfLatestToast())
        host.assertStored("pulsante-chiama", "\"phone\":\"0212345678\"")
    }

    @Test
    fun emergencyNumberIsSetShownOnHomeAndDisabled() {
        val host = home().tapText("Telefono emergenza")
        host.type("telephone_edit_text", "0298765432").tap("change_telephone").tap("confirm")
        host.shows("Telefono modificato correttamente")
        host.assertStored("emergency-number", "\"emergency_number\":\"0298765432\"")
        host.tap("action_button")
        // action_button returns home, where the new emergency number is shown with the +39 prefix.
        assertTrue(host.texts().toString(), host.texts().any { it.contains("+390298765432") })
        host.tapText("Telefono emergenza").tap("disable_telephone")
        host.assertStored("emergency-number", "\"emergency_number\":null")
        // After disabling, storage holds null and the screen shows the call-button number,
        // prefixed the same way.
        host.shows("+390212345678")
    }

    @Test
    fun emergencyNumberNeedsFourDigits() {
        val host = home().tapText("Telefono emergenza")
        for (bad in listOf("123", "12a45")) {
            host.type("telephone_edit_text", bad).tap("change_telephone")
            assertEquals("Numero di telefono non valido", ShadowToast.getTextOfLatestToast())
        }
        host.assertStored("emergency-number", "\"emergency_number\":null")
    }
}
