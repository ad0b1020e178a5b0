/*
 * Logs in manually, then checks profile editing, logout and account deletion. After logout, the
 * test calls the server directly with the old token and opens the Room database to see that
 * nothing of the session remains. After deletion, it tries the same login again and expects it to
 * stay on the login screen.
 */
package it.lornero.prontoeasy.ui.view.profile

import it.lornero.prontoeasy.data.database.ProntoEasyDatabase
import it.lornero.prontoeasy.ui.view.account_delete.AccountDeleteActivity
import it.lornero.prontoeasy.ui.view.login.LoginActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.host.AppHost

/** The profile (local edit), logout and account deletion. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("APP_PREFERENCES_VII", 0)

    private fun login(host: AppHost = AppHost().launch(), home: Boolean = true) = host.tap("manual_login").type("email_edit_text", "manager@prontoeasy.test")
        .type("password_edit_text", "Password123!").tap("btn_login").apply { repeat(20) { if (home && !texts().contains("Salone Giulia")) wait(500) } }

    @Test
    fun profileEditsLocallyAndLogoutEndsTheSession() {
        val host = login().tap("view_profile")
        // The token is read before logout so it can be replayed against the server afterwards.
        val token = prefs.getString("access_token", null)
        assertTrue(host.texts().containsAll(listOf("Nome", "manager@prontoeasy.test")))
        // The edit must be saved and then confirmed from handle_profile_data before the success
        // text appears.
        host.tap("handle_profile_data").tapText("Nome").type("edit_text", "Giulia").tap("save").tap("handle_profile_data").tap("confirm")
        assertTrue(host.texts().containsAll(listOf("Modifiche salvate", "Giulia")))
        host.back().tap("log_out").tap("positive_action")
        assertTrue(host.activity is LoginActivity && prefs.getString("access_token", null) == null)
        // The stand-in no longer knows the token; Room holds nothing of the session.
        assertEquals(401, (URL(host.serverUrl + "app/auth/user").openConnection() as HttpURLConnection).run { setRequestProperty("Authorization", token); responseCode })
        val db = ProntoEasyDatabase.buildDatabase(app)
        // The DAO reads run inside runBlocking. Both an empty activity list and no module 1 are
        // required.
        runBlocking { assertTrue(db.activityDao().getActivities().isEmpty() && db.moduleDao().getModule(1) == null) }
    }

    @Test
    fun deletedAccountCannotLogInAgain() {
        val host = login().tap("view_profile").tap("delete_account").tap("confirm")
        assertTrue(host.activity is AccountDeleteActivity && prefs.getString("access_token", null) == null)
        // close leaves the deletion screen. With home = false, login() does not wait for home, and
        // the old credentials must leave the app on LoginActivity.
        assertTrue(login(host.tap("close"), home = false).activity is LoginActivity)
    }
}
