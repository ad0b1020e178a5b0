// Stand-in for the app's backend, not a real server. This file holds the wire helpers: JSON in and
// out through Moshi's generic adapter, the form-urlencoded and multipart/form-data parsers, the
// request and response types, the Laravel-style errors, and small accessors for generic maps.
package standin.server

import com.squareup.moshi.Moshi
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.ISO_8859_1
import java.nio.charset.StandardCharsets.UTF_8
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

typealias Obj = MutableMap<String, Any?>

object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)

    /** Parses JSON into mutable maps and lists; whole numbers become Int (or Long). */
    fun parse(text: String): Any? = normalize(adapter.fromJson(text))

    fun write(value: Any?): String = adapter.serializeNulls().toJson(value)

    fun normalize(v: Any?): Any? = when (v) {
        is Double -> if (v % 1.0 == 0.0 && kotlin.math.abs(v) < 9.0E15) {
            val l = v.toLong(); if (l in Int.MIN_VALUE..Int.MAX_VALUE) l.toInt() else l
        } else v
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> v.forEach { (k, x) -> m[k.toString()] = normalize(x) } }
        is List<*> -> v.mapTo(ArrayList()) { normalize(it) }
        else -> v
    }
}

/** A refused request: the status code and a Laravel-style body ({"message", "errors"}). */
class ApiError(val status: Int, val body: Map<String, Any?>) : RuntimeException(body["message"]?.toString())

fun fail(status: Int, message: String): Nothing = throw ApiError(status, mapOf("message" to message))

/** 422 with {"message": first error, "errors": {field: [text]}}. */
fun invalid(errors: Map<String, String>): Nothing =
    throw ApiError(422, mapOf("message" to errors.values.first(), "errors" to errors.mapValues { listOf(it.value) }))

fun invalid(field: String, text: String): Nothing = invalid(mapOf(field to text))

/** 422 with a message of its own besides the field errors. */
fun refuse(message: String, errors: Map<String, String>): Nothing =
    throw ApiError(422, mapOf("message" to message, "errors" to errors.mapValues { listOf(it.value) }))

/** Collects field errors and throws one 422 with all of them. */
class Checks {
    val errors = LinkedHashMap<String, String>()
    fun require(field: String, value: Any?, label: String): Boolean {
        val empty = value == null || (value is String && value.isBlank()) || (value is Collection<*> && value.isEmpty())
        if (empty) errors.putIfAbsent(field, "Il campo $label è obbligatorio.")
        return !empty
    }
    fun check(ok: Boolean, field: String, text: String) { if (!ok) errors.putIfAbsent(field, text) }
    fun done() { if (errors.isNotEmpty()) invalid(errors) }
}

class Part(val name: String, val filename: String?, val contentType: String?, val data: ByteArray) {
    val text: String get() = String(data, UTF_8)
}

class Req(
    val method: String,
    val path: List<String>,
    val query: Map<String, String>,
    private val headers: Map<String, List<String>>,
    val body: ByteArray,
) {
    val params = HashMap<String, String>()
    var userId: Int? = null

    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()
    val contentType: String get() = header("Content-Type") ?: ""
    fun bearer(): String? = header("Authorization")?.trim()?.let {
        if (it.startsWith("Bearer ", ignoreCase = true)) it.substring(7).trim().ifEmpty { null } else null
    }

    /** The JSON object body; an empty body is an empty object. */
    val json: Obj by lazy {
        val text = String(body, UTF_8).trim()
        if (text.isEmpty()) LinkedHashMap() else {
            val parsed = try { Json.parse(text) } catch (e: Exception) { fail(400, "Il corpo della richiesta non è un JSON valido.") }
            @Suppress("UNCHECKED_CAST")
            parsed as? Obj ?: fail(400, "Il corpo della richiesta deve essere un oggetto JSON.")
        }
    }
    val form: Map<String, String> by lazy { parseForm(String(body, UTF_8)) }
    val parts: List<Part> by lazy { parseMultipart(contentType, body) }

    fun param(name: String): String = params.getValue(name)
    fun intParam(name: String): Int = params.getValue(name).toIntOrNull() ?: fail(404, "Risorsa non trovata.")
}

class Res(val status: Int, val body: Any?)

fun parseForm(text: String): Map<String, String> {
    val out = LinkedHashMap<String, String>()
    if (text.isBlank()) return out
    for (pair in text.split('&')) {
        if (pair.isEmpty()) continue
        val i = pair.indexOf('=')
        val k = if (i < 0) pair else pair.substring(0, i)
        val v = if (i < 0) "" else pair.substring(i + 1)
        out[URLDecoder.decode(k, UTF_8)] = URLDecoder.decode(v, UTF_8)
    }
    return out
}

/** multipart/form-data: splits on the boundary and reads each part's Content-Disposition. */
fun parseMultipart(contentType: String, body: ByteArray): List<Part> {
    if (!contentType.startsWith("multipart/", true)) fail(415, "La richiesta deve essere multipart/form-data.")
    val boundary = contentType.split(';').map { it.trim() }
        .firstOrNull { it.startsWith("boundary=", true) }?.substring(9)?.trim('"')
        ?: fail(400, "Boundary multipart mancante.")
    // ISO-8859-1 maps bytes 1:1 to chars, so indexes found in the string are byte offsets.
    val raw = String(body, ISO_8859_1)
    val delimiter = "--$boundary"
    val parts = ArrayList<Part>()
    var pos = raw.indexOf(delimiter)
    while (pos >= 0) {
        var start = pos + delimiter.length
        if (raw.startsWith("--", start)) break
        if (raw.startsWith("\r\n", start)) start += 2
        val next = raw.indexOf("\r\n$delimiter", start)
        if (next < 0) break
        val headerEnd = raw.indexOf("\r\n\r\n", start)
        if (headerEnd < 0 || headerEnd > next) { pos = next + 2; continue }
        val headers = raw.substring(start, headerEnd).split("\r\n").associate {
            val i = it.indexOf(':'); (if (i < 0) it else it.substring(0, i)).trim().lowercase() to (if (i < 0) "" else it.substring(i + 1).trim())
        }
        val disposition = headers["content-disposition"] ?: ""
        fun attr(name: String) = Regex("""(?i)(?:^|;)\s*$name="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            ?.let { String(it.toByteArray(ISO_8859_1), UTF_8) }
        val data = body.copyOfRange(headerEnd + 4, next)
        parts += Part(attr("name") ?: "", attr("filename"), headers["content-type"], data)
        pos = next + 2
    }
    return parts
}

// ---- generic map accessors (the store and the request bodies are plain maps and lists) ----

@Suppress("UNCHECKED_CAST")
fun Obj.obj(key: String): Obj? = this[key] as Obj?

@Suppress("UNCHECKED_CAST")
fun Obj.objs(key: String): MutableList<Obj> = (this[key] as MutableList<Obj>?) ?: ArrayList<Obj>().also { this[key] = it }

@Suppress("UNCHECKED_CAST")
fun Obj.list(key: String): MutableList<Any?> = (this[key] as MutableList<Any?>?) ?: ArrayList<Any?>().also { this[key] = it }

fun Obj.str(key: String): String? = this[key]?.let { if (it is Number) it.toString() else it as? String }
fun Obj.int(key: String): Int? = when (val v = this[key]) {
    is Number -> v.toInt(); is String -> v.toIntOrNull(); is Boolean -> if (v) 1 else 0; else -> null
}
fun Obj.bool(key: String): Boolean = when (val v = this[key]) {
    is Boolean -> v; is Number -> v.toInt() != 0; is String -> v == "1" || v.equals("true", true); else -> false
}
fun Obj.strings(key: String): List<String> = (this[key] as? List<*>)?.mapNotNull { it?.toString() } ?: emptyList()

fun obj(vararg pairs: Pair<String, Any?>): Obj = linkedMapOf(*pairs)

// ---- formats ----

val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
/** A vacation's next opening day as the app reads it, such as "lun 23 ago 2027" (VacationsPagingDataAdapter). */
val OPEN_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM yyyy", Locale.ITALIAN)
val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

fun parseDate(s: String?): LocalDate? = try { s?.let { LocalDate.parse(it.trim(), DATE) } } catch (e: Exception) { null }

/** Accepts "H:mm", "HH:mm" and "HH:mm:ss". */
fun parseTime(s: String?): LocalTime? = try {
    s?.trim()?.let { t -> if (Regex("""\d{1,2}:\d{2}(:\d{2})?""").matches(t)) LocalTime.parse(if (t.length == 4 || t.indexOf(':') == 1) "0$t" else t) else null }
} catch (e: Exception) { null }

fun hhmm(s: String?): String? = parseTime(s)?.format(TIME)

val EMAIL = Regex("""^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\.[A-Za-z]{2,}$""")
