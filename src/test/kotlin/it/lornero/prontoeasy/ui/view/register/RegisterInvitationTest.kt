package it.lornero.prontoeasy.ui.view.register

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.main.MainActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.host.AppHost

/** The invitation link, Google sign-in, linking the business, home. */
@RunWith(RobolectricTestRunner::class)
class RegisterInvitationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val email = "nuovo.collaboratore@prontoeasy.test"

    /** A fresh device (Robolectric keeps Firebase's statics of earlier tests) that has its FCM token. */
    private fun device(): AppHost {
        FirebaseApp.clearInstancesForTest()
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        val host = AppHost().launch()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|000000000000|*",
            JSONObject(mapOf("token" to "fcm-1", "appVersion" to version, "timestamp" to System.currentTimeMillis())).toString()).commit()
        return host
    }

    /** The system opens the link with the activity that the manifest's intent filter names. */
    private fun openLink(host: AppHost, token: String) = host.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/invitation/$token")))

    /** Google's sign-in answers the intent that the app started for a result, as the service would. */
    private fun googleAnswers(host: AppHost, vararg scopes: String) {
        val account = GoogleSignInAccount.zab(JSONObject(mapOf("id" to "g-2001", "email" to email, "givenName" to "Lucia", "familyName" to "Neri",
            "serverAuthCode" to "code-1", "expirationTime" to "4102444800", "obfuscatedIdentifier" to "g-2001", "grantedScopes" to JSONArray(scopes.toList()))).toString())
        host.settle().answer(Activity.RESULT_OK) { Intent().putExtra("googleSignInAccount", account) }
    }

    private fun signIn(host: AppHost, vararg scopes: String) {
        host.tap("view_google_sign_in")
        // Credential Manager has no provider here: the account it would pick goes on to the app's next step.
        (host.activity as RegisterActivity).singInGoogle(email)
        googleAnswers(host, *scopes)
    }

    @Test
    fun invitationLinkSignsUpLinksTheBusinessAndOpensHome() {
        val host = openLink(device(), "INVITE-TOKEN-1")
        signIn(host)
        assertTrue(host.texts().contains("Collega Google"))
        googleAnswers(host.tap("connect_google"), "https://www.googleapis.com/auth/plus.business.manage")
        assertTrue(host.texts().contains("Attività collegata"))
        host.tap("btn_continue")
        // The new collaborator's home: the invitation's activity, as the stand-in now grants it.
        assertTrue(host.activity is MainActivity && host.texts().containsAll(listOf("Lucia", "Salone Giulia")))
    }

    @Test
    fun stepIndicatorsAreNotRepeatedWhenTheAppIsResumed() {
        val host = openLink(device(), "INVITE-TOKEN-1")
        signIn(host)
        googleAnswers(host.tap("connect_google"), "https://www.googleapis.com/auth/plus.business.manage")
        val fragments = (host.activity as FragmentActivity).supportFragmentManager
        fun steps() = listOf("connect_business_activity_fragment", "activity_linked_fragment")
            .map { fragments.findFragmentByTag(it)!!.requireView().findViewById<ViewGroup>(R.id.progress_layout).childCount }
        val shown = steps()
        host.leaveAndReturn()
        assertEquals(shown, steps())
    }

    @Test
    fun usedInvitationIsRefused() {
        val host = openLink(device(), "INVITE-TOKEN-OLD")
        signIn(host, "https://www.googleapis.com/auth/plus.business.manage")
        assertTrue(host.texts().containsAll(listOf("Invito già accettato", "Questo invito non è più disponibile.")))
        assertNull(app.getSharedPreferences("APP_PREFERENCES_VII", 0).getString("access_token", null))
    }
}
