// Stand-in for the chat host's broadcasting (a laravel-echo server's part), not a real server. GET
// __standin/echo with the app's Bearer token opens a stream that stays open; each event broadcast
// on a channel that the token's user may see is written to it as one JSON line {channel, event,
// data}. A blank line every 10 s finds the streams whose reader is gone.
package standin.server

import com.sun.net.httpserver.HttpExchange
import java.nio.charset.StandardCharsets.UTF_8
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class Broadcaster(private val store: Store) {
    private class Subscriber(val userId: Int) {
        val queue = LinkedBlockingQueue<String>()
    }

    private val subscribers = CopyOnWriteArrayList<Subscriber>()

    /** Sends [event] with [data] on [channel] to the streams of the users that [audience] admits. */
    fun broadcast(channel: String, event: String, data: Obj, audience: (Int) -> Boolean) {
        val line = Json.write(obj("channel" to channel, "event" to event, "data" to data))
        subscribers.filter { audience(it.userId) }.forEach { it.queue.add(line) }
    }

    /** Serves one stream until its reader goes away. */
    fun handle(ex: HttpExchange) {
        val token = Req(ex.requestMethod, emptyList(), emptyMap(), ex.requestHeaders, ByteArray(0)).bearer()
        val uid = synchronized(store) { token?.let { store.tokens[it] }?.takeIf { store.user(it) != null } }
        if (uid == null) {
            val body = Json.write(mapOf("message" to "Unauthenticated.")).toByteArray(UTF_8)
            ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(401, body.size.toLong())
            ex.responseBody.use { it.write(body) }
            return
        }
        val subscriber = Subscriber(uid)
        subscribers += subscriber
        try {
            ex.responseHeaders.set("Content-Type", "application/x-ndjson; charset=utf-8")
            ex.sendResponseHeaders(200, 0)
            val out = ex.responseBody
            out.flush()
            while (true) {
                out.write(((subscriber.queue.poll(10, TimeUnit.SECONDS) ?: "") + "\n").toByteArray(UTF_8))
                out.flush()
            }
        } catch (e: Exception) {
            // the reader is gone, or the server stops
        } finally {
            subscribers -= subscriber
            ex.close()
        }
    }
}
