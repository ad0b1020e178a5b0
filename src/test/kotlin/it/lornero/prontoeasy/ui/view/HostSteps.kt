package it.lornero.prontoeasy.ui.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.ui.view.main.MainActivity
import org.robolectric.RuntimeEnvironment
import standin.host.AppHost
import java.net.HttpURLConnection
import java.net.URL

/** The manual login with the stand-in's manager, up to the home screen showing the first activity. */
internal fun AppHost.toHome(): AppHost {
    // Each step returns the host, so the whole login is one chain.
    tap("manual_login").type("email_edit_text", "manager@prontoeasy.test").type("password_edit_text", "Password123!").tap("btn_login")
    // Polls up to 60 times, 500 ms apart, about 30 s, for MainActivity showing the first activity.
    // It then settles so the caller starts from a quiet screen.
    repeat(60) { if (activity is MainActivity && "Salone Giulia" in texts()) return settle(); wait(500) }
    // The failure message lists what was on screen when the wait ran out.
    error("home not reached: ${texts()}")
}

/** What the stand-in holds: GET [path] (under the current activity's A/ when [inActivity]) with the stored token. */
internal fun AppHost.stored(path: String, inActivity: Boolean = true): String {
    // Reads what the app saved at login and on switching activity: the type and id build the path,
    // and the token is sent as stored.
    val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("APP_PREFERENCES_VII", 0)
    // With type "x" and id 2 the prefix is "app/activity/x/2/". With nothing saved it becomes
    // "app/activity//0/".
    val a = if (inActivity) "app/activity/${prefs.getString("ACTIVITY_TYPE", "")}/${prefs.getInt("ACTIVITY_ID", 0)}/" else ""
    val c = URL(serverUrl + a + path).openConnection() as HttpURLConnection
    c.setRequestProperty("Authorization", prefs.getString("access_token", ""))
    c.setRequestProperty("Accept", "application/json")
    // HttpURLConnection throws when reading the body of an error status, so a failed GET fails the
    // test.
    return c.inputStream.use { String(it.readBytes()) }
}

/** Fails unless every one of [text] is on screen. */
internal fun AppHost.shows(vararg text: String) = org.junit.Assert.assertTrue(texts().toString(), texts().containsAll(text.toList()))

/** Fails if [text] is on screen. */
internal fun AppHost.hides(text: String) = org.junit.Assert.assertFalse(texts().toString(), text in texts())

/** The item view at [pos] of the list [listId]. */
internal fun AppHost.row(listId: String, pos: Int): View =
    (find(listId) as RecyclerView).findViewHolderForAdapterPosition(pos)!!.itemView

/** Taps [view] as a finger would, then lets the app settle. */
internal fun AppHost.click(view: View): AppHost { view.performClick(); return settle() }

/** Fails unless what the stand-in holds at [path] contains [part] (or lacks it, when not [present]). */
internal fun AppHost.assertStored(path: String, part: String, present: Boolean = true, inActivity: Boolean = true) =
    stored(path, inActivity).let { org.junit.Assert.assertTrue(it, it.contains(part) == present) }
