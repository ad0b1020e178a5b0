package it.lornero.prontoeasy.ui.view.home_mangement

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.lornero.prontoeasy.R
import it.lornero.prontoeasy.ui.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.host.AppHost

/** Job 28: rearranging the home buttons, and the new and coming features. */
@RunWith(RobolectricTestRunner::class)
class HomeManagementTest {

    private fun homeManagement(): AppHost {
        val host = AppHost().launch().tap("manual_login").type("email_edit_text", "manager@prontoeasy.test")
            .type("password_edit_text", "Password123!").tap("btn_login")
        repeat(60) { if (host.activity is MainActivity && "Salone Giulia" in host.texts()) return host.settle().tapText("Impostazioni").tapText("Gestione homepage"); host.wait(500) }
        error("home not reached: ${host.texts()}")
    }

    /** Titles of the rows as they stand on screen, top to bottom. */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .sortedBy { it.y }.mapNotNull { it.findViewById<TextView>(R.id.title)?.text?.toString() }

    @Test
    fun dragMovesAButtonDownTheList() {
        val host = homeManagement()
        val list = host.find("home_items_list") as RecyclerView
        val before = titles(list)
        assertTrue(before.toString(), before.containsAll(listOf("Orari e ferie", "Telefono", "Collaboratori")))
        // A finger holds the first row, then drags it below the second.
        val first = list.getChildAt(0); val second = list.getChildAt(1)
        val x = first.width / 2f; var y = first.top + first.height / 2f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) = list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN)
        host.wait(700)
        while (y < second.bottom + first.height / 2f) { y += 4f; touch(MotionEvent.ACTION_MOVE) }
        touch(MotionEvent.ACTION_UP)
        host.settle()
        assertEquals(listOf(before[1], before[0]) + before.drop(2), titles(list))
    }

    @Test
    fun newFeaturesListAvailableAndComingModules() {
        val host = homeManagement().tap("view_new_features")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Disponibili", "In arrivo")))
        host.tap("view_coming_soon")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Menu digitale", "Programma fedeltà")))
    }
}
