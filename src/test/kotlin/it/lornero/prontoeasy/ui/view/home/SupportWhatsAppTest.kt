/*
 * Opens the bottom bar's support sheet on home and checks that its contact button starts an
 * activity whose data is a WhatsApp chat link. The button is found with shown(), which walks the
 * tree depth-first and returns the first view with the id that is actually visible. The started
 * intent is read from Robolectric's shadow of the activity.
 */
package it.lornero.prontoeasy.ui.view.home

import android.view.View
import android.view.ViewGroup
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.toHome
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.host.AppHost

/** The bottom bar's support sheet opens a WhatsApp chat. */
@RunWith(RobolectricTestRunner::class)
class SupportWhatsAppTest {
    /** The shown view with this id (the home holds other views with the same id). */
    private fun shown(v: View, id: Int): View? = if (v.id == id && v.isShown) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), id) } }

    @Test
    fun supportSheetOpensWhatsApp() {
        val host = AppHost().launch().toHome()
        // The search starts at the decor view. !! fails the test if no visible view_1 exists.
        shown(host.activity.window.decorView, R.id.view_1)!!.performClick()
        // Clicked without settling: the host would drop the intent, as it follows only the app's own.
        host.settle().find("contactBtn").performClick()
        // nextStartedActivity is the intent the app passed to startActivity, recorded by the
        // shadow rather than opened.
        assertEquals("https://api.whatsapp.com/send?phone=+390200000000", shadowOf(host.activity).nextStartedActivity.dataString)
    }
}
