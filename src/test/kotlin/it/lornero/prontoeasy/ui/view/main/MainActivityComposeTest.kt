/*
 * Checks the Compose activity's greeting by reading text from its semantics tree, and that
 * launching with a stored token lands on MainActivity. texts() walks the unmerged semantics nodes
 * depth-first, taking each node's Text entries before those of its children. A node without Text
 * adds nothing.
 */
package it.lornero.prontoeasy.ui.view.main

import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties.Text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.host.AppHost

/** The Compose greeting screen (nothing in the app starts it); a stored token opens home. */
@RunWith(RobolectricTestRunner::class)
class MainActivityComposeTest {
    private fun texts(n: SemanticsNode): List<String> =
        (if (n.config.contains(Text)) n.config[Text].map { it.text } else emptyList()) + n.children.flatMap { texts(it) }

    @Test
    fun greetingIsShown() {
        val activity = Robolectric.buildActivity(MainActivityCompose::class.java).setup().get()
        // The content frame's first child holds the Compose view. Its first child is the root
        // implementing RootForTest, which exposes the semantics owner.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
        // The whole tree must yield exactly one string, so any extra text fails the check.
        assertEquals(listOf("Hello Android!"), texts(root.semanticsOwner.unmergedRootSemanticsNode))
    }

    @Test
    fun storedTokenOpensHome() {
        // commit() writes the token synchronously, before launch() reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_PREFERENCES_VII", 0).edit().putString("access_token", "Bearer standin-manager-token").commit()
        val host = AppHost().launch()
        assertTrue(host.activity is MainActivity && host.texts().containsAll(listOf("Salone Giulia", "Orari e ferie")))
    }
}
