/*
 * Drives the collaborators screen from a launched home through AppHost, checking the usage
 * counter, the invitation flow and its refusals, role edits and removal. Each test starts its own
 * host through collaborators(). invite() fills the invitation form in a fixed order: the email,
 * then a role row, then optionally the first permission switch. It returns the host after tapping
 * invite, so callers can chain the next step. Each result is checked both on screen and in the
 * JSON the host stores under the collaborators/list key, by regex or substring match.
 */
package it.lornero.prontoeasy.ui.view.collaborators

import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.assertStored
import it.lornero.prontoeasy.ui.view.click
import it.lornero.prontoeasy.ui.view.hides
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

/** Collaborators list, invitation by email, role and permission changes, removal, plan limit. */
@RunWith(RobolectricTestRunner::class)
class CollaboratorsTest {

    private fun collaborators() = AppHost().launch().toHome().tapText("Collaboratori")

    /** Email, then the role at [role] (Amministratore, Manager, Manager esterno), then permission 0 if [permission]. */
    private fun invite(host: AppHost, email: String, role: Int = 1, permission: Boolean = true): AppHost {
        // The form is opened from the list, so a caller must be on the collaborators list, not on
        // a notice or the form itself.
        host.tap("invite_collaborators").type("email_edit_text", email)
        host.click(host.row("rv_roles", role))
        if (permission) host.click(host.row("rv_permissions", 0).findViewById(R.id.btn_switch))
        return host.tap("btn_invite")
    }

    @Test
    fun invitationByEmailIsSentAndListed() {
        val host = collaborators()
        host.shows("Marco Bianchi", "nuovo.collaboratore@prontoeasy.test", "Utilizzo: 2 / 5")
        invite(host, "luca.ferri@example.test")
        host.shows("Invito inviato")
        val json = host.stored("collaborators/list")
        // The regex fixes the key order of the stored invitation: the email, then a permissions
        // array holding only gestione_orari, then collaborator_role_id 3. So the default role row
        // 1 is stored as id 3, and any other serialization order fails the match.
        assertTrue(json, Regex("\"email\":\"luca.ferri@example.test\",\"permissions\":\\[\"gestione_orari\"],\"collaborator_role_id\":3").containsMatchIn(json))
        // Closing the notice leaves the invitation screen.
        host.tap("action_button")
        // Usage goes from 2 / 5 to 3 / 5, so the new invitation counts against the plan as soon as
        // it is listed.
        host.shows("luca.ferri@example.test", "Utilizzo: 3 / 5")
    }

    @Test
    fun roleChangeAndRemovalAreStored() {
        val host = collaborators().tapText("Marco Bianchi")
        host.click(host.row("rv_roles", 0))
        host.tap("btn_save")
        host.assertStored("collaborators/list", "\"user_id\":2,\"permissions\":[\"gestione_orari\"")
        // Picking role row 0 is stored as collaborator_role_id 2, against 3 for row 1 in the
        // invitation test.
        host.assertStored("collaborators/list", "\"collaborator_role_id\":2")
        host.tap("remove_collaborators")
        host.click(host.row("rv_active_collaborators", 0).findViewById(R.id.btn_remove))
        host.tap("btn_remove").tap("confirm")
        // present = false asserts that the entry for user id 2 is gone from the stored list, not
        // merely hidden on screen.
        host.assertStored("collaborators/list", "\"user_id\":2", present = false)
        host.hides("Marco Bianchi")
    }

    @Test
    fun permissionRequiredDuplicateRefusedAndPlanLimit() {
        val host = collaborators()
        // Without a permission, the only signal checked is the toast. back() then leaves the form,
        // so the next invite() starts from the list.
        invite(host, "luca.ferri@example.test", permission = false)
        assertEquals("Seleziona almeno un permesso", ShadowToast.getTextOfLatestToast())
        host.back()
        invite(host, "nuovo.collaboratore@prontoeasy.test")
        assertEquals("Hai già invitato nuovo.collaboratore@prontoeasy.test.", ShadowToast.getTextOfLatestToast())
        host.back()
        // Three more invitations take usage from 2 to 5 of 5. Each notice is closed with
        // action_button so that the next invite() starts from the list again.
        for (email in listOf("a1@example.test", "a2@example.test", "a3@example.test")) invite(host, email).tap("action_button")
        host.shows("Utilizzo: 5 / 5", "Limite collaboratori raggiunto")
    }
}
