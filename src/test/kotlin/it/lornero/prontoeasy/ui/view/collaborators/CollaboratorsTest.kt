package it.lornero.prontoeasy.ui.view.collaborators

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.host.AppHost
import java.net.HttpURLConnection
import java.net.URL

/** Job 16: collaborators list, invitation by email, role and permission changes, removal, plan limit. */
@RunWith(RobolectricTestRunner::class)
class CollaboratorsTest {

    private fun collaborators(): AppHost {
        val host = AppHost().launch().tap("manual_login").type("email_edit_text", "manager@prontoeasy.test")
            .type("password_edit_text", "Password123!").tap("btn_login")
        repeat(60) { if (host.activity is MainActivity && "Salone Giulia" in host.texts()) return host.settle().tapText("Collaboratori"); host.wait(500) }
        error("home not reached: ${host.texts()}")
    }

    private fun list(host: AppHost): String {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("APP_PREFERENCES_VII", 0)
        val a = "app/activity/${prefs.getString("ACTIVITY_TYPE", "")}/${prefs.getInt("ACTIVITY_ID", 0)}/collaborators/list"
        val c = URL(host.serverUrl + a).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", prefs.getString("access_token", ""))
        c.setRequestProperty("Accept", "application/json")
        return c.inputStream.use { String(it.readBytes()) }
    }

    private fun row(host: AppHost, list: String, pos: Int): View =
        (host.find(list) as RecyclerView).findViewHolderForAdapterPosition(pos)!!.itemView

    private fun click(host: AppHost, view: View) { view.performClick(); host.settle() }

    /** Email, then the role at [role] (Amministratore, Manager, Manager esterno), then permission 0 if [permission]. */
    private fun invite(host: AppHost, email: String, role: Int = 1, permission: Boolean = true): AppHost {
        host.tap("invite_collaborators").type("email_edit_text", email)
        click(host, row(host, "rv_roles", role))
        if (permission) click(host, row(host, "rv_permissions", 0).findViewById(R.id.btn_switch))
        return host.tap("btn_invite")
    }

    @Test
    fun invitationByEmailIsSentAndListed() {
        val host = collaborators()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Marco Bianchi", "nuovo.collaboratore@prontoeasy.test", "Utilizzo: 2 / 5")))
        invite(host, "luca.ferri@example.test")
        assertTrue(host.texts().toString(), "Invito inviato" in host.texts())
        val json = list(host)
        assertTrue(json, Regex("\"email\":\"luca.ferri@example.test\",\"permissions\":\\[\"gestione_orari\"],\"collaborator_role_id\":3").containsMatchIn(json))
        // Closing the notice leaves the invitation screen.
        host.tap("action_button")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("luca.ferri@example.test", "Utilizzo: 3 / 5")))
    }

    @Test
    fun roleChangeAndRemovalAreStored() {
        val host = collaborators().tapText("Marco Bianchi")
        click(host, row(host, "rv_roles", 0))
        host.tap("btn_save")
        assertTrue(list(host), list(host).contains("\"user_id\":2,\"permissions\":[\"gestione_orari\""))
        assertTrue(list(host), list(host).contains("\"collaborator_role_id\":2"))
        host.tap("remove_collaborators")
        click(host, row(host, "rv_active_collaborators", 0).findViewById(R.id.btn_remove))
        host.tap("btn_remove").tap("confirm")
        assertFalse(list(host), list(host).contains("\"user_id\":2"))
        assertFalse(host.texts().toString(), "Marco Bianchi" in host.texts())
    }

    @Test
    fun permissionRequiredDuplicateRefusedAndPlanLimit() {
        val host = collaborators()
        invite(host, "luca.ferri@example.test", permission = false)
        assertEquals("Seleziona almeno un permesso", ShadowToast.getTextOfLatestToast())
        host.back()
        invite(host, "nuovo.collaboratore@prontoeasy.test")
        assertEquals("Hai già invitato nuovo.collaboratore@prontoeasy.test.", ShadowToast.getTextOfLatestToast())
        host.back()
        for (email in listOf("a1@example.test", "a2@example.test", "a3@example.test")) invite(host, email).tap("action_button")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Utilizzo: 5 / 5", "Limite collaboratori raggiunto")))
    }
}
