// Stand-in for the device that runs the app (the host's part, no app logic): it starts the
// stand-in backend, launches the launcher activity that the manifest names under Robolectric,
// follows the activities the app starts, plays taps, typing and back presses on views found by
// their id name, lists the texts on screen and draws the screen to a PNG.
package standin.host

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit

class AppHost {
    val serverUrl: String = StandInServer.shared()
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = ArrayList<ActivityController<out Activity>>()
    /** For each activity the app started, the activity that started it and the intent it sent. */
    private val startedBy = HashMap<ActivityController<out Activity>, Pair<Activity, Intent>>()

    /** The activity on top, as the system would show it. */
    val activity: Activity get() = controllers.last { !it.get().isFinishing }.get()

    init {
        // A new run is a new device: the last run's activities are destroyed, so that app-wide
        // calls (a night-mode switch recreates every live activity) reach only this run's.
        last?.controllers?.reversed()?.forEach { runCatching { it.close() } }
        last = this
        // Each run starts from the data file.
        post("__standin/reset")
        // The system creates the manifest's content providers (Firebase's init among them)
        // before the first activity; Robolectric leaves that to the host.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            ?.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
    }

    /** Launches the activity that the manifest marks as MAIN/LAUNCHER. */
    fun launch(): AppHost {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        start(intent)
        return settle()
    }

    private fun start(intent: Intent, caller: Activity? = null) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        controllers += Robolectric.buildActivity(cls, intent).setup()
        if (caller != null) startedBy[controllers.last()] = caller to intent
    }

    /**
     * The system opens [link] from outside the app: the activity that the manifest's intent filter
     * names gets it, as a new intent when it is single-task and already running.
     */
    fun open(link: Intent): AppHost {
        val info = app.packageManager.resolveActivity(link, 0)?.activityInfo ?: error("no activity of the manifest opens $link")
        val intent = Intent(link).setClassName(info.packageName, info.name)
        val running = controllers.lastOrNull { it.get().javaClass.name == info.name && !it.get().isFinishing }
        if (running != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // the activities above it in its task are cleared
            controllers.filter { controllers.indexOf(it) > controllers.indexOf(running) && !it.get().isFinishing }.forEach { it.get().finish() }
            running.newIntent(intent)
        } else start(intent)
        return settle()
    }

    /**
     * The screen that the app started last, for a result (a sign-in service's, which is not rebuilt
     * here and may already have closed for want of the service), ends with [resultCode] and the
     * data that [data] makes from the intent that started it; the system hands them to the
     * activity that started it.
     */
    fun answer(resultCode: Int, data: (Intent) -> Intent?): AppHost {
        val screen = controllers.last()
        val (caller, intent) = startedBy[screen] ?: error("${screen.get().javaClass.name} was not started by the app")
        val result = data(intent)
        if (!screen.get().isFinishing) screen.get().apply { setResult(resultCode, result); finish() }
        shadowOf(caller).receiveResult(intent, resultCode, result)
        return settle()
    }

    /**
     * Runs the main looper until the app has been quiet for [quietMillis]: no task on the main
     * looper, no activity started, no background thread of the app's running and no request of the
     * app's under way at the stand-in.
     */
    fun settle(quietMillis: Long = 1500, maxMillis: Long = 30_000): AppHost {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + maxMillis
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            var active = !looper.isIdle
            looper.idle()
            for (c in controllers.toList()) {
                val next = shadowOf(c.get()).nextStartedActivity ?: continue
                // the started activities are the device's one list: the caller is the screen on top
                if (next.component?.packageName == app.packageName) { start(next, controllers.lastOrNull { !it.get().isFinishing }?.get() ?: c.get()); active = true }
            }
            if (active || serverBusy() || appThreadsBusy()) quietSince = System.currentTimeMillis()
            if (System.currentTimeMillis() - quietSince > quietMillis) break
            Thread.sleep(50)
            looper.idleFor(50, TimeUnit.MILLISECONDS)
        }
        looper.idle()
        return this
    }

    /** Roots to search, topmost first: the shown dialogs, then the top activity. */
    private fun roots(): List<View> {
        val dialogs = ShadowDialog.getShownDialogs().filter(Dialog::isShowing).mapNotNull { it.window?.decorView }
        return dialogs.reversed() + activity.window.decorView
    }

    fun find(idName: String): View {
        val id = activity.resources.getIdentifier(idName, "id", app.packageName)
        require(id != 0) { "no id named $idName" }
        return roots().firstNotNullOfOrNull { root -> root.findViewById<View>(id)?.takeIf { it.isShown } }
            ?: error("no view with id $idName on screen")
    }

    fun tap(idName: String): AppHost {
        find(idName).performClick()
        return settle()
    }

    /** Taps the text view that shows [text], or its nearest clickable parent, as a finger would. */
    fun tapText(text: String): AppHost {
        var v: View? = roots().firstNotNullOfOrNull { root -> findText(root, text) } ?: error("no text \"$text\" on screen")
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: error("nothing clickable under \"$text\"")).performClick()
        return settle()
    }

    private fun findText(v: View, text: String): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text.toString().trim() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    fun type(idName: String, text: String): AppHost {
        (find(idName) as EditText).setText(text)
        return settle()
    }

    fun back(): AppHost {
        val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
        if (dialog != null) dialog.onBackPressed() else (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        return settle()
    }

    /** The user leaves the app for another one and comes back: the top activity stops and starts again. */
    fun leaveAndReturn(): AppHost {
        controllers.last { !it.get().isFinishing }.pause().stop().restart().start().resume()
        return settle()
    }

    fun wait(millis: Long): AppHost {
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)
        return settle()
    }

    /** Texts of the visible text views, top window first. */
    fun texts(): List<String> = roots().flatMap { root ->
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString().trim()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        out
    }

    /** Draws the top activity, and the shown dialogs over it, into a PNG. */
    fun screenshot(file: File, width: Int = 1080, height: Int = 2160): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (root in roots().reversed()) {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, width, height)
            root.draw(canvas)
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Plays one step: `tap <id>`, `taptext <text>`, `type <id> <text>`, `back`, `wait <millis>`. */
    fun play(step: String): AppHost {
        val parts = step.trim().split(Regex("\\s+"), limit = 3)
        return when (parts[0]) {
            "tap" -> tap(parts[1])
            "taptext" -> tapText(step.trim().substringAfter(' ').trim())
            "type" -> type(parts[1], parts.getOrElse(2) { "" })
            "back" -> back()
            "wait" -> wait(parts[1].toLong())
            else -> error("unknown step: $step")
        }
    }

    /** Whether a background thread of the app's libraries (coroutines, OkHttp, Room, executors) is running. */
    private fun appThreadsBusy(): Boolean = Thread.getAllStackTraces().any { (t, stack) ->
        t.state == Thread.State.RUNNABLE && t != Thread.currentThread() &&
            listOf("DefaultDispatcher-worker", "OkHttp", "arch_disk_io", "pool-", "glide-").any { t.name.startsWith(it) } &&
            // waiting on a socket is the stand-in's part (serverBusy), not the app's work
            stack.none { it.className.startsWith("sun.nio.ch.") || it.methodName.startsWith("socketRead") }
    }

    /** Whether the stand-in is still answering a request of the app's. */
    private fun serverBusy(): Boolean = call("GET", "__standin/busy").contains("\"busy\":true")

    private fun post(path: String) = call("POST", path)

    private fun call(method: String, path: String): String {
        val connection = java.net.URL(serverUrl + path).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = method
        return connection.inputStream.use { String(it.readBytes()) }
    }

    private companion object {
        var last: AppHost? = null
    }
}
