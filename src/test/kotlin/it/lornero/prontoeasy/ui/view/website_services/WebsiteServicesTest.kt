/*
 * Robolectric tests for the path from the home website button to a new price list and its picture
 * capture. openNewPriceList() checks the empty state with zero of five used, then opens the
 * new-list screen. Each test then settles the camera permission: one grants it before launch, the
 * other answers the request as denied through the activity's callback.
 */
package it.lornero.prontoeasy.ui.view.website_services

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import it.lornero.prontoeasy.ui.view.toHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.host.AppHost

/** Website services, price list, new price list and picture capture, from the home button. */
@RunWith(RobolectricTestRunner::class)
class WebsiteServicesTest {
    private fun openNewPriceList(): AppHost {
        val host = AppHost().launch().toHome().tapText("Sito web").tapText("Listino prezzi")
        assertTrue(host.texts().containsAll(listOf("Non hai ancora creato un listino prezzi.", "Utilizzo: 0 / 5")))
        return host.tap("add_price_list")
    }

    @Test
    fun priceListToPictureCaptureWithCameraAllowed() {
        // The permission is granted before anything launches, so the take-picture tap leaves no
        // request to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val host = openNewPriceList()
        assertTrue(host.texts().contains("Crea da zero"))
        host.tap("take_picture_button")
        // The counter is found from the capture button's root view. It stays hidden while no photo
        // has been taken.
        val counter = host.find("capture_button").rootView.findViewById<TextView>(it.lornero.prontoeasy.R.id.photos_counter)
        assertEquals(View.GONE, counter.visibility)
        host.tap("toggle_flash_button")
        host.tap("capture_button")
        // No camera in this host: the capture ends in the screen's own error path, ready again.
        assertTrue(host.find("capture_button").isEnabled)
    }

    @Test
    fun cameraDeniedShowsTheToastAndStaysOnNewPriceList() {
        val host = openNewPriceList().tap("take_picture_button")
        // The shadow records the request made by the tap, so its code and permissions can be
        // passed back below.
        val request = shadowOf(host.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The system's answer: denied.
        host.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        host.settle()
        assertEquals("Permesso negato", ShadowToast.getTextOfLatestToast())
        // find fails when no capture_button exists. A failed runCatching therefore shows that the
        // capture screen never opened.
        assertTrue(runCatching { host.find("capture_button") }.isFailure)
    }
}
