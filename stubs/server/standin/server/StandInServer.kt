// Stand-in for the app's backend, not a real server. This file holds the HTTP server (JDK
// HttpServer on 127.0.0.1), the router that matches method and path and checks the Bearer token,
// the one-per-JVM shared() start used by the tests, the admin endpoints, the chat host's event
// stream (Broadcaster) and main().
package standin.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.UTF_8
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class Router(val store: Store) {
    private class Route(val method: String, val pattern: List<String>, val auth: Boolean, val handler: (Req) -> Any?) {
        val literals = pattern.count { !it.startsWith("{") }
        fun matches(path: List<String>) = path.size == pattern.size &&
            pattern.indices.all { pattern[it].startsWith("{") || pattern[it] == path[it] }
    }

    private val routes = ArrayList<Route>()

    /** Registers a route; path segments in braces are parameters. auth = a valid app Bearer token is required. */
    fun route(method: String, path: String, auth: Boolean = true, handler: (Req) -> Any?) {
        routes += Route(method, path.trim('/').split('/'), auth, handler)
    }

    fun dispatch(req: Req): Res {
        val candidates = routes.filter { it.matches(req.path) }.sortedByDescending { it.literals }
        if (candidates.isEmpty()) return Res(404, mapOf("message" to "Percorso non trovato: /${req.path.joinToString("/")}"))
        val route = candidates.firstOrNull { it.method == req.method }
            ?: return Res(405, mapOf("message" to "Metodo ${req.method} non consentito per questo percorso."))
        route.pattern.forEachIndexed { i, p -> if (p.startsWith("{")) req.params[p.trim('{', '}')] = req.path[i] }
        if (route.auth) {
            val uid = req.bearer()?.let { store.tokens[it] }
            if (uid == null || store.user(uid) == null) return Res(401, mapOf("message" to "Unauthenticated."))
            req.userId = uid
        }
        return try {
            when (val out = route.handler(req)) { is Res -> out; else -> Res(200, out) }
        } catch (e: ApiError) {
            Res(e.status, e.body)
        }
    }
}

class StandInServer private constructor(private val http: HttpServer, private val pool: ExecutorService) {
    val url: String = "http://127.0.0.1:${http.address.port}/"
    val store = Store { url }
    private val router = Router(store).apply {
        adminRoutes(this@StandInServer)
        accountRoutes()
        activityRoutes()
        connectionRoutes()
        openApiRoutes()
    }

    private fun Router.adminRoutes(server: StandInServer) {
        route("POST", "__standin/reset", auth = false) { store.reset(); mapOf("status" to "success", "message" to "Dati ricaricati da standin-data.json") }
        route("GET", "__standin/ping", auth = false) { mapOf("standin" to true, "url" to server.url) }
        route("GET", "__standin/busy", auth = false) { mapOf("busy" to (server.inFlight.get() > 0)) }
        route("GET", "__standin/files/{id}/{name}", auth = false) { req ->
            val part = store.files[req.intParam("id")] ?: fail(404, "File non trovato.")
            Raw(part.contentType ?: "application/octet-stream", part.data)
        }
    }

    init {
        http.createContext("/") { ex -> handle(ex) }
        http.createContext("/__standin/echo") { ex -> store.broadcaster.handle(ex) }
        http.executor = pool
        http.start()
    }

    /** Requests of the app's under way (the host waits for them, see stubs/host). */
    val inFlight = java.util.concurrent.atomic.AtomicInteger()

    private fun handle(ex: HttpExchange) {
        val app = !(ex.requestURI.rawPath ?: "").startsWith("/__standin/")
        if (app) inFlight.incrementAndGet()
        val res: Res = try {
            val segments = (ex.requestURI.rawPath ?: "/").split('/').filter { it.isNotEmpty() }
                .map { URLDecoder.decode(it.replace("+", "%2B"), UTF_8) }
            val req = Req(ex.requestMethod.uppercase(), segments, parseForm(ex.requestURI.rawQuery ?: ""),
                ex.requestHeaders, ex.requestBody.readAllBytes())
            synchronized(store) { router.dispatch(req) }
        } catch (e: ApiError) {
            Res(e.status, e.body)
        } catch (e: Exception) {
            e.printStackTrace()
            Res(500, mapOf("message" to "Errore interno del server stand-in: ${e.javaClass.simpleName}: ${e.message}"))
        }
        try {
            val raw = res.body as? Raw
            val bytes = raw?.data ?: Json.write(res.body).toByteArray(UTF_8)
            ex.responseHeaders.set("Content-Type", raw?.contentType ?: "application/json; charset=utf-8")
            ex.sendResponseHeaders(res.status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        } finally {
            ex.close()
            if (app) inFlight.decrementAndGet()
        }
    }

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    companion object {
        private const val MARK = "standin.server.url"

        fun start(port: Int = 0): StandInServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val pool = Executors.newCachedThreadPool { r -> Thread(r, "standin-http").apply { isDaemon = true } }
            return StandInServer(http, pool)
        }

        /**
         * One server per JVM. The state lives in system properties (not only in this companion),
         * because Robolectric may load these classes again in a fresh class loader per test class.
         * Points prontoeasy.base_url, prontoeasy.chat_url and prontoeasy.tiktok_url at it. It listens
         * on -Dstandin.port when given, else on a free port.
         */
        @JvmStatic
        fun shared(): String = synchronized(System.getProperties()) {
            val existing = System.getProperty("prontoeasy.base_url")
            val url = if (existing != null && (existing == System.getProperty(MARK) || looksLikeStandIn(existing)) && alive(existing)) existing
            else start(Integer.getInteger("standin.port", 0)).url
            System.setProperty(MARK, url)
            System.setProperty("prontoeasy.base_url", url)
            System.setProperty("prontoeasy.chat_url", url)
            System.setProperty("prontoeasy.tiktok_url", url)
            url
        }

        private fun looksLikeStandIn(url: String) = url.startsWith("http://127.0.0.1:") || url.startsWith("http://localhost:")

        private fun alive(url: String): Boolean = try {
            val c = URI(url + "__standin/ping").toURL().openConnection() as HttpURLConnection
            c.connectTimeout = 1000; c.readTimeout = 2000
            val ok = c.responseCode == 200 && c.inputStream.readBytes().toString(UTF_8).contains("\"standin\":true")
            c.disconnect(); ok
        } catch (e: Exception) { false }
    }
}

/** A non-JSON response body (files served back). */
class Raw(val contentType: String, val data: ByteArray)

fun main(args: Array<String>) {
    // The port: first argument, else -Dstandin.port (exec:java shares Maven's JVM, and -Dexec.args
    // would also replace the arguments of the build's own exec step), else 8080.
    val port = args.firstOrNull()?.toIntOrNull() ?: System.getProperty("standin.port")?.toIntOrNull() ?: 8080
    val server = StandInServer.start(port)
    val manager = server.store.users.first { it.str("role") == "manager" }
    println("ProntoEasy stand-in backend (not the real server) listening on ${server.url}")
    println("Point the app at it with -Dprontoeasy.base_url=${server.url} -Dprontoeasy.chat_url=${server.url} -Dprontoeasy.tiktok_url=${server.url}")
    println("Manager account: ${manager.str("email")} / ${manager.str("password")} (user id ${manager.int("id")}); pre-issued token: " +
        server.store.tokens.entries.firstOrNull { it.value == manager.int("id") }?.key)
    println("Reset the data with: curl -X POST ${server.url}__standin/reset")
    CountDownLatch(1).await()
}
