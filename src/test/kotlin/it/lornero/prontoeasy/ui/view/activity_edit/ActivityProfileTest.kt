/*
 * Exercises the activity profile editor, reached from home, covering renaming, field validation,
 * address lookup, category filtering and GPS location. Edits are checked both on screen and in
 * what the host stored for app/user/my-activities or app/user/get-conversations. The GPS test
 * first grants location permissions and enables the GPS provider, then pushes fixes straight into
 * the fragment's own location callback.
 */
package it.lornero.prontoeasy.ui.view.activity_edit

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import it.lornero.prontoeasy.ui.view.assertStored
import it.lornero.prontoeasy.ui.view.hides
import it.lornero.prontoeasy.ui.view.shows
import it.lornero.prontoeasy.ui.view.stored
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

/** The activity profile (name, category, address...) and the location by GPS. */
@RunWith(RobolectricTestRunner::class)
class ActivityProfileTest {
    /**
     * Application context, used to grant permissions and to reach the shadow of the location
     * manager.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun edit() = AppHost().launch().toHome().tapText("Modifica attività")

    @Test
    fun renamingTheActivityIsStoredAndShown() {
        val host = edit().tapText("Nome attività")
        host.type("field_edit_text", "Salone Giulia Centro").tap("save").tap("confirm")
        host.assertStored("app/user/my-activities", "\"name\":\"Salone Giulia Centro\"", inActivity = false)
        host.shows("Salone Giulia Centro")
    }

    @Test
    fun emptyFieldUnknownAddressAddressFromPlacesAndCategories() {
        val host = edit().tapText("Nome attività")
        // Saving an empty name is refused with a toast that names the field.
        host.type("field_edit_text", "").tap("save")
        assertEquals("Il campo Nome attività è vuoto", ShadowToast.getTextOfLatestToast())
        host.tap("cancel").tapText("Indirizzo")
        // An address that Places does not know cannot be saved.
        host.type("field_edit_text", "Via Inesistente 99").tap("save")
        // An address Places does not know gets the same empty-field toast as an empty one.
        assertEquals("Il campo Indirizzo è vuoto", ShadowToast.getTextOfLatestToast())
        host.type("field_edit_text", "Piazza del Duomo Milano").tap("save").tap("confirm")
        host.assertStored("app/user/my-activities", "Piazza del Duomo Milano", inActivity = false)
        // The category screen lists the server's types by initial; one letter filters them.
        host.tapText("Parrucchiere")
        // Each initial appears as a header followed by its categories.
        host.shows("B", "Bar", "C", "Centro estetico")
        host.type("search_edit_text", "s")
        host.shows("S", "Studio medico", "Studio yoga")
        host.hides("Bar")
    }

    /** The fused location service is not on this host: its result goes to the app's own callback. */
    private fun deliverFix(host: AppHost, accuracy: Float) {
        val fragment = (host.activity as FragmentActivity).supportFragmentManager.findFragmentByTag("business_location_fragment")!!
        // The callback is a private field read by reflection, so renaming locationCallback in the
        // fragment breaks this helper.
        val callback = fragment.javaClass.getDeclaredField("locationCallback").apply { isAccessible = true }.get(fragment) as LocationCallback
        // Every fix has the same coordinates; only the accuracy changes between calls.
        callback.onLocationResult(LocationResult.create(listOf(Location("fused").apply {
            latitude = 45.4668; longitude = 9.1905; this.accuracy = accuracy
        })))
        host.settle()
    }

    @Test
    fun preciseFixIsStoredAsTheActivityLocationAndCoarseOneIsNot() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val host = edit().tapText("Posizione attività")
        // A 25 m fix is too coarse: detecting with it must not open the confirm dialog.
        deliverFix(host, 25f)
        host.tap("location_detection")
        host.hides("Confermi le modifiche?")
        // A 3 m fix is accepted, and confirming it sets the location.
        deliverFix(host, 3f)
        host.tap("location_detection").tap("confirm")
        host.shows("Posizione impostata")
        // The chat host's conversations carry the activity with its coordinates.
        val json = host.stored("app/user/get-conversations", false)
        // The coordinates are stored as strings, hence the quoted numbers.
        assertTrue(json, json.contains("\"latitude\":\"45.4668\"") && json.contains("\"longitude\":\"9.1905\""))
    }
}
