/*
 * Launches the app from its launcher activity and checks where it lands: the login screen without
 * a token, home after a manual or Google login, and the login screen with an error after a wrong
 * password, an empty field or an unknown Google account. login() and googleLogin() drive the login
 * screen through AppHost. Each outcome is read from three places: the current activity, the
 * visible texts and the access_token entry in APP_PREFERENCES_VII.
 */
package it.lornero.prontoeasy.ui.view.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import it.lornero.prontoeasy.ui.view.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.host.AppHost

/** The start, the manual login and the home screen, from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("APP_PREFERENCES_VII", Context.MODE_PRIVATE)

    /**
     * Taps manual_login first so the email and password fields are on screen, then types both and
     * submits.
     */
    private fun login(host: AppHost, password: String) = host
        .tap("manual_login")
        .type("email_edit_text", "manager@prontoeasy.test")
        .type("password_edit_text", password)
        .tap("btn_login")

    @Test
    fun withoutTokenTheLoginScreenOpens() {
        val host = AppHost().launch()
        assertTrue(host.activity is LoginActivity)
    }

    @Test
    fun manualLoginStoresTokenAndHomeShowsActivityAndModules() {
        val host = login(AppHost().launch(), "Password123!")
        assertTrue(host.activity is MainActivity)
        // The stored token must be the Bearer scheme followed by one non-blank value. The empty
        // default makes the match fail if nothing was stored.
        assertTrue(prefs.getString("access_token", "")!!.matches(Regex("Bearer \\S+")))
        val texts = host.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Salone Giulia", "Orari e ferie", "Collaboratori", "Recensioni")))
    }

    @Test
    fun wrongPasswordShowsServerMessageAndStoresNothing() {
        val host = login(AppHost().launch(), "wrong")
        assertTrue(host.activity is LoginActivity)
        // Either of two server wordings is accepted, each matched by a fragment of its text.
        assertTrue(host.texts().toString(), host.texts().any { it.contains("non corrett") || it.contains("non valide") })
        assertNull(prefs.getString("access_token", null))
    }

    @Test
    fun emptyFieldIsNamedInTheError() {
        // Only the email is typed, so the password field is the empty one named in the message.
        val host = AppHost().launch().tap("manual_login").type("email_edit_text", "manager@prontoeasy.test").tap("btn_login")
        assertTrue(host.texts().toString(), "Il campo Password è vuoto" in host.texts())
    }

    /** "Accedi con Google": Google's sign-in screen answers with [email]'s account, as the service would. */
    private fun googleLogin(email: String) = AppHost().launch().tap("view_google_sign_in").answer(Activity.RESULT_OK) {
        Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab("""{"id":"google-giulia-1","email":"$email",
            "serverAuthCode":"auth-code-1","expirationTime":4102444800,"obfuscatedIdentifier":"g-1","grantedScopes":[]}"""))
    }

    @Test
    fun googleLoginOfTheManagerReachesHome() {
        val host = googleLogin("manager@prontoeasy.test")
        assertTrue(host.activity is MainActivity)
        assertTrue(host.texts().toString(), "Salone Giulia" in host.texts())
    }

    @Test
    fun googleAccountTheServerDoesNotKnowShowsNotRegisteredStoresNoTokenAndOffersSupport() {
        val host = googleLogin("sconosciuto@gmail.test")
        assertTrue(host.activity is LoginActivity)
        // The unknown account gets the not-registered message, stays on login and gets no token.
        assertTrue(host.texts().toString(), "Email non registrata" in host.texts())
        assertNull(prefs.getString("access_token", null))
        // Clicked without settling: the host would drop the intent, as it follows only the app's own.
        host.find("contactBtn").performClick()
        // The support link is the same one the home's support sheet opens.
        assertEquals("https://api.whatsapp.com/send?phone=+390200000000", shadowOf(host.activity).nextStartedActivity.dataString)
    }
}
