// Stand-in for laravel-echo-android's client (net.draviria.laravelechoandroid); holds only the
// members the app calls. Instead of socket.io it reads the stand-in chat host's event stream
// (GET {host}__standin/echo with the options' headers, one JSON line {channel, event, data} an
// event) on a thread of its own, and hands each event to the listeners of its channel.
package net.draviria.laravelechoandroid

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import okhttp3.Call
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class EchoOptions {
    /** The Echo server. */
    var host: String = "http://localhost:6001"

    /** Sent with the connection, e.g. Authorization. */
    val headers: MutableMap<String, String> = HashMap()
}

class Echo(private val options: EchoOptions) {
    private val channels = ConcurrentHashMap<String, EchoChannel>()
    private val client = OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build()
    @Volatile private var call: Call? = null

    /** [success] once the server accepts the connection; [error] when it refuses it or the connection breaks. */
    fun connect(success: EchoCallback, error: EchoCallback) {
        val request = Request.Builder().url(options.host.trimEnd('/') + "/__standin/echo").headers(options.headers.toHeaders()).build()
        val call = client.newCall(request).also { this.call = it }
        thread(name = "laravel-echo", isDaemon = true) {
            try {
                call.execute().use { response ->
                    if (!response.isSuccessful) return@use error.call(response.code, response.body?.string())
                    success.call()
                    val source = response.body!!.source()
                    while (true) {
                        val line = source.readUtf8Line() ?: break
                        if (line.isNotBlank()) dispatch(JSONObject(line))
                    }
                }
            } catch (e: IOException) {
                if (!call.isCanceled()) error.call(e)
            }
        }
    }

    fun channel(name: String): EchoChannel = channels.getOrPut(name) { EchoChannel() }

    fun disconnect() {
        call?.cancel()
    }

    /** A listener gets the event's name and its payload (a JSONObject). */
    private fun dispatch(message: JSONObject) {
        val event = message.getString("event")
        channels[message.getString("channel")]?.listeners?.filter { it.first == event }
            ?.forEach { it.second.call(event, message.getJSONObject("data")) }
    }

    class EchoChannel {
        internal val listeners = CopyOnWriteArrayList<Pair<String, EchoCallback>>()

        fun listen(event: String, callback: EchoCallback): EchoChannel {
            listeners += event to callback
            return this
        }
    }
}
