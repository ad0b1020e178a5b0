// The start: runs the app in its host (Robolectric) against the stand-in backend. It launches the
// launcher activity, prints the texts on screen and writes a PNG; with -Dstart.steps=<file> it then
// plays the file's steps (tap <id>, taptext <text>, type <id> <text>, back, wait <millis>; # starts a comment) and
// writes a PNG after each. Output goes to -Dstart.out (default target/start). See README.
package standin.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val out = File(System.getProperty("start.out", "target/start"))
        val host = AppHost().launch()
        report(host, File(out, "00-start.png"), "start")
        val steps = System.getProperty("start.steps")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() }.orEmpty()
            .map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        steps.forEachIndexed { i, step ->
            host.play(step)
            report(host, File(out, "%02d-%s.png".format(i + 1, step.split(' ')[0])), step)
        }
    }

    private fun report(host: AppHost, png: File, title: String) {
        host.screenshot(png)
        println("== $title: ${host.activity.javaClass.simpleName} -> $png")
        host.texts().forEach { println("   $it") }
    }
}
