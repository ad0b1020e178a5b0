/*
 * Drives the social connection wizard under Robolectric through AppHost, with each test starting
 * from wizard(). The platforms come in a fixed order, Google, Facebook, Instagram and TikTok, so a
 * test reaches a later step by tapping skip and then confirm once for each earlier platform. Where
 * a platform's own sign-in screen would run, the test hands its result straight to the app: an
 * activity result for Google, an answered login for Facebook and Instagram, and a view intent for
 * TikTok. Success is checked both on screen and in what the host stored for dashboard-mobile.
 */
package it.lornero.prontoeasy.ui.view.activity_connections

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.facebook.AccessToken
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import it.lornero.prontoeasy.ui.view.assertStored
import it.lornero.prontoeasy.ui.view.click
import it.lornero.prontoeasy.ui.view.row
import it.lornero.prontoeasy.ui.view.hides
import it.lornero.prontoeasy.ui.view.shows
import it.lornero.prontoeasy.ui.view.toHome
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.host.AppHost

/** The connection wizard (Google, Facebook, Instagram, TikTok), opened for an activity with no connections. */
@RunWith(RobolectricTestRunner::class)
class ConnectionsWizardTest {

    /** The second activity has nothing connected: publishing sends its manager to the wizard. */
    private fun wizard() = AppHost().launch().toHome().tap("view_3").tapText("Studio Yoga Respiro")
        .tapText("Pubblica sui social").tap("view_manage_connections")

    @Test
    fun skippingEveryPlatformEndsOnTheSummary() {
        val host = wizard()
        // The list order must match the wizard's order; each pass checks that platform's login
        // step is showing, then skips it.
        for (platform in listOf("Google", "Facebook", "Instagram", "TikTok")) {
            host.shows("Accedi con $platform")
            host.tap("skip").tap("confirm")
        }
        // After the last skip the summary appears, and with nothing connected no row reads
        // "Collegato".
        host.shows("Riepilogo collegamenti")
        host.hides("Collegato")
    }

    @Test
    fun someoneElseIsAskedToConnectGoogle() {
        val host = wizard()
        val link = host.find("request_connection") as TextView
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        host.settle().type("email_edit_text", "non-una-email")
        // An invalid address must keep the confirm button hidden.
        host.hides("Conferma")
        host.type("email_edit_text", "titolare@esempio.test").tap("btn_confirm").tap("btn_action")
        host.shows("titolare@esempio.test")
        // Confirming the request moves the wizard on to the next platform, Facebook.
        host.tap("confirm").shows("Accedi con Facebook")
    }

    @Test
    fun googleSignInResultConnectsTheChosenLocation() {
        val host = wizard()
        // Google's sign-in screen is not here: the host hands its result to the app, as the service would.
        val account = GoogleSignInAccount.zab("""{"id":"g-1","email":"titolare@gmail.test","expirationTime":4102444800,
            "obfuscatedIdentifier":"g-1","grantedScopes":[],"serverAuthCode":"auth-code-1"}""")
        // The result is delivered to the wizard's fragment, found by its tag; the !! fails the
        // test if no fragment has that tag.
        val fragment = (host.activity as FragmentActivity).supportFragmentManager.findFragmentByTag("connections_process_fragment")!!
        // The account travels under the extra key googleSignInAccount, together with RESULT_OK.
        fragment.onActivityResult(1007, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // Picks the first row of rv_locations, confirms it and closes the step.
        host.settle().click(host.row("rv_locations", 0)).tap("btn_confirm").tap("view_close")
        host.shows("Accedi con Facebook")
        host.assertStored("dashboard-mobile", "\"is_connected_to_google\":true")
    }

    /** Facebook login's screen answers with a token for the permissions that the app asked, as the service would. */
    private fun facebookAnswers(host: AppHost) = host.answer(Activity.RESULT_OK) { started ->
        val request = started.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")!!
        // The token carries the request's own application id and exactly the permissions the
        // request asked for, so the token result agrees with the request it answers.
        val token = AccessToken("fb-token-1", request.applicationId, "fb-user-1", request.permissions, null, null, null, null, null, null)
        Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
    }

    @Test
    fun facebookLoginLeadsToThePagesAndThePickedPageIsConnected() {
        val host = wizard().tap("skip").tap("confirm").tap("view_connect")
        facebookAnswers(host)
        host.shows("Studio Yoga Respiro", "Yoga Respiro Eventi")
        host.tap("btn_confirm").tap("view_close")
        host.shows("Accedi con Instagram")
        host.assertStored("dashboard-mobile", "\"page_name_facebook\":\"Studio Yoga Respiro\"")
    }

    @Test
    fun instagramLoginLeadsToTheAccountsAndThePickedOneIsConnected() {
        val host = wizard().tap("skip").tap("confirm").tap("skip").tap("confirm").tap("view_connect")
        // The Instagram step signs in through the same Facebook login answer.
        facebookAnswers(host)
        host.click(host.row("rv_profiles", 0)).tap("btn_confirm").tap("view_close")
        host.shows("Accedi con TikTok")
        host.assertStored("dashboard-mobile", "\"page_name_instagram\":\"yogarespiro\"")
    }

    @Test
    fun tiktokRedirectIsExchangedAndConnects() {
        val host = wizard()
        // Skips Google, Facebook and Instagram to reach TikTok.
        repeat(3) { host.tap("skip").tap("confirm") }
        host.tap("view_connect")
        // TikTok sends the browser back to the redirect URI; the system hands the link to the app.
        host.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/tiktok/callback?code=tt-code-1")))
        // TikTok is the last platform, so connecting it ends on the summary.
        host.shows("Riepilogo collegamenti")
        host.assertStored("dashboard-mobile", "\"is_connected_to_tiktok\":true")
    }
}
