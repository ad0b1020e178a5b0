// Stand-in for the app's backend, not a real server. This file holds the in-memory store: it is
// loaded from /standin-data.json (on the class path), keeps every change the app makes, and turns
// its rows into the JSON shapes the app's models decode (activities, modules, schedules, chat...).
package standin.server

import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale
import java.util.UUID

class Store(private val baseUrl: () -> String) {
    lateinit var data: Obj
        private set
    /** Bearer token -> user id. */
    val tokens = HashMap<String, Int>()
    /** TikTok open API state: access token -> {open_id, refresh_token}, used codes, uploads. */
    val tiktokAccess = HashMap<String, Obj>()
    val tiktokUsedCodes = HashSet<String>()
    val uploads = HashMap<String, Obj>()
    /** Files received through multipart (chat), served at /__standin/files/{id}. */
    val files = HashMap<Int, Part>()
    /** The chat host's event streams (Broadcaster). */
    val broadcaster = Broadcaster(this)
    private var seq = 1000

    init { reset() }

    fun reset() {
        @Suppress("UNCHECKED_CAST")
        data = Json.parse(readDataFile()) as Obj
        tokens.clear()
        data.objs("tokens").forEach { tokens[it.str("token")!!] = it.int("user_id")!! }
        tiktokAccess.clear(); tiktokUsedCodes.clear(); uploads.clear(); files.clear()
        seq = 1000
    }

    private fun readDataFile(): String {
        Store::class.java.getResourceAsStream("/standin-data.json")?.use { return it.readBytes().toString(Charsets.UTF_8) }
        val candidates = listOfNotNull(System.getProperty("standin.data"), "stubs/server/standin-data.json", "standin-data.json")
        for (c in candidates) File(c).takeIf { it.isFile }?.let { return it.readText() }
        error("standin-data.json not found on the class path nor in $candidates")
    }

    /** The server's own URL, e.g. "http://127.0.0.1:PORT/". */
    val url: String get() = baseUrl()

    fun nextId(): Int = ++seq
    fun newToken(userId: Int): String = ("pe_" + UUID.randomUUID().toString().replace("-", "")).also { tokens[it] = userId }

    // ---- lookups ----

    val users: MutableList<Obj> get() = data.objs("users")
    val activities: MutableList<Obj> get() = data.objs("activities")
    val modules: List<Obj> get() = data.objs("modules")
    val conversations: MutableList<Obj> get() = data.objs("conversations")

    fun user(id: Int?): Obj? = users.firstOrNull { it.int("id") == id }
    fun userByEmail(email: String?): Obj? = users.firstOrNull { it.str("email").equals(email?.trim(), true) }
    fun activity(id: Int): Obj? = activities.firstOrNull { it.int("id") == id }
    fun activityType(a: Obj): Obj? = data.objs("activity_types").firstOrNull { it.str("id") == a.str("type_id") }
    fun typeSlug(a: Obj): String = activityType(a)?.str("slug") ?: ""
    fun plan(a: Obj): Obj? = data.objs("plans").firstOrNull { it.int("id") == a.int("plan_id") }
    fun module(key: String): Obj? = modules.firstOrNull { it.str("function_key") == key }
    fun role(id: Int?): Obj? = data.objs("roles").firstOrNull { it.int("id") == id }
    fun fullName(u: Obj?): String = listOfNotNull(u?.str("first_name"), u?.str("last_name")).joinToString(" ").ifBlank { u?.str("email") ?: "" }

    /** The viewer's place in an activity: {role_id, permissions}, or null without access. */
    fun membership(userId: Int?, a: Obj): Obj? {
        if (a.int("owner_id") == userId) return obj("role_id" to 1, "permissions" to a.strings("modules"))
        val c = a.objs("collaborators").firstOrNull { it.int("user_id") == userId } ?: return null
        return obj("role_id" to c.int("collaborator_role_id"), "permissions" to c.strings("permissions"))
    }

    fun accessible(userId: Int?): List<Obj> = activities.filter { membership(userId, it) != null }

    /** The activity named by the path ({activity_id}, and {activity_type} when present). */
    fun activityOf(req: Req, idParam: String = "activity_id"): Obj {
        val a = activity(req.intParam(idParam)) ?: fail(404, "Attività non trovata.")
        if (membership(req.userId, a) == null) fail(403, "Non hai accesso a questa attività.")
        req.params["activity_type"]?.let { if (it != typeSlug(a)) fail(404, "Attività non trovata per la categoria \"$it\".") }
        return a
    }

    fun requireManagerRole(req: Req, a: Obj) {
        val role = membership(req.userId, a)?.int("role_id")
        if (role != 1 && role != 2) fail(403, "Solo il proprietario o un amministratore può gestire i collaboratori.")
    }

    // ---- JSON views ----

    private fun icon(key: String, platform: String, mode: String) = "https://static.prontoeasy.example/icons/${key}_${platform}_$mode.png"

    fun typeJson(a: Obj): Obj? = activityType(a)?.let { obj("id" to it.str("id"), "name" to it.str("name"), "slug" to it.str("slug")) }

    fun userModules(a: Obj, userId: Int?): List<Obj> {
        val allowed = membership(userId, a)?.strings("permissions")?.toSet() ?: emptySet()
        val keys = a.strings("modules").filter { it in allowed }.toSet()
        return modules.filter { it.str("function_key") in keys }.map { m ->
            val key = m.str("function_key")!!
            obj("id" to a.int("id")!! * 100 + m.int("id")!!, "description" to m.str("description"), "function_key" to key,
                "icon_ios_lite_mode" to icon(key, "ios", "light"), "icon_ios_dark_mode" to icon(key, "ios", "dark"))
        }
    }

    /** ActivityDto (app/user/my-activities). */
    fun activityDto(a: Obj, userId: Int?): Obj {
        val m = membership(userId, a)!!
        val p = plan(a)
        return obj(
            "id" to a.int("id"), "uuid" to a.str("uuid"), "name" to a.str("name"), "slug" to a.str("slug"),
            "activity_type" to typeJson(a),
            "address" to obj("address" to a.obj("address")?.str("address")),
            "description" to a.str("description"), "image_map" to a.str("image_map"), "url" to a.str("web_url"),
            "selected" to 0,
            "plan" to p?.let { obj("id" to it.int("id"), "name" to it.str("name"), "collaborators" to it.int("collaborators")) },
            "current_activity_user" to obj("collaborator_role_id" to m.int("role_id"), "permissions" to m.strings("permissions"), "modules" to userModules(a, userId)),
            "connected_to_facebook" to a.bool("connected_to_facebook"), "page_name_facebook" to a.str("page_name_facebook"),
            "connected_to_google" to a.bool("connected_to_google"), "page_name_google" to a.str("page_name_google"),
            "connected_to_instagram" to a.bool("connected_to_instagram"), "page_name_instagram" to a.str("page_name_instagram"),
            "connected_to_tiktok" to a.bool("connected_to_tiktok"), "page_name_tiktok" to a.str("page_name_tiktok"),
            "tiktok_access_token" to a.str("tiktok_access_token"), "tiktok_refresh_token" to a.str("tiktok_refresh_token"),
        )
    }

    /** ActivityEntity row (app/activity/sync/activities). */
    fun activityEntity(a: Obj): Obj = obj(
        "id" to a.int("id"), "uuid" to a.str("uuid"), "userId" to a.str("owner_id"), "name" to a.str("name"),
        "slug" to a.str("slug"), "description" to a.str("description"), "activityType" to typeSlug(a),
        "web_url" to a.str("web_url"), "imageMap" to a.str("image_map"), "address_id" to a.obj("address")?.int("id"), "selected" to 0,
    )

    /** Telephone (pulsante-chiama); enabled, launchCodeDialog and editing are required by the app's model. */
    fun telephoneJson(t: Obj): Obj = obj(
        "id" to t.int("id"), "type" to t.str("type"), "phone" to (t.str("phone") ?: ""), "active" to (t.int("active") ?: 0),
        "is_last_active" to (t.int("is_last_active") ?: 0), "country_code" to (t.str("country_code") ?: "+39"),
        "enabled" to 1, "launchCodeDialog" to 0, "editing" to 0,
    )

    fun activePhone(a: Obj): String? {
        a.obj("emergency")?.let { e -> e.str("emergency_number")?.takeIf { it.isNotBlank() }?.let { return "${e.str("country_code") ?: ""} $it".trim() } }
        val t = a.objs("telephones").firstOrNull { it.int("active") == 1 && !it.str("phone").isNullOrBlank() } ?: return null
        return "${t.str("country_code") ?: ""} ${t.str("phone")}".trim()
    }

    fun userJson(u: Obj): Obj = obj(
        "id" to u.int("id"), "username" to (u.str("username") ?: ""), "first_name" to (u.str("first_name") ?: ""),
        "last_name" to (u.str("last_name") ?: ""), "email" to (u.str("email") ?: ""), "phone_number" to (u.str("phone_number") ?: ""),
        "firebase_token" to (u.str("firebase_token") ?: ""), "facebook_id" to (u.str("facebook_id") ?: ""), "google_id" to (u.str("google_id") ?: ""),
        "apple_id" to "", "device" to (u.str("device") ?: ""), "location" to (u.str("location") ?: ""), "phone_code" to (u.str("phone_code") ?: ""),
        "latitude" to (u.str("latitude") ?: ""), "longitude" to (u.str("longitude") ?: ""), "is_activated" to true,
        "have_location" to !u.str("latitude").isNullOrBlank(),
    )

    // ---- chat ----

    private val CREATED = "2025-01-10 10:00:00"

    fun chatActivity(a: Obj): Obj {
        val t = activityType(a)
        return obj(
            "activity_type" to obj("activity_type_group_id" to 1, "created_at" to CREATED, "id" to (t?.int("id") ?: 0), "name" to (t?.str("name") ?: ""),
                "slug" to (t?.str("slug") ?: ""), "status" to "active", "updated_at" to CREATED),
            "address_id" to (a.obj("address")?.int("id") ?: 0), "company_type" to "", "created_at" to CREATED, "created_without_a_user" to 0,
            "description" to (a.str("description") ?: ""), "email" to (a.str("email") ?: ""), "facebook_url" to "", "file" to null,
            "id" to a.int("id"), "image_map" to (a.str("image_map") ?: ""), "instagram_url" to (a.str("page_name_instagram")?.let { "https://instagram.com/$it" } ?: ""),
            "latitude" to (a.str("latitude") ?: ""), "logo" to (a.str("logo") ?: ""), "longitude" to (a.str("longitude") ?: ""),
            "name" to (a.str("name") ?: ""), "phone_nr" to (a.str("phone") ?: ""), "slug" to (a.str("slug") ?: ""), "status" to "active",
            "suggested" to 0, "type_id" to (a.str("type_id") ?: ""), "updated_at" to CREATED, "url" to (a.str("web_url") ?: ""),
            "uuid" to a.str("uuid"), "visibility" to "public", "web_url" to (a.str("web_url") ?: ""), "whatsapp_nr" to (a.str("whatsapp_nr") ?: ""),
            "zip_code" to (a.obj("address")?.str("zip_code") ?: ""),
        )
    }

    fun messageJson(m: Obj): Obj = obj(
        "id" to m.int("id"), "sender_id" to m.int("sender_id"), "content" to m.str("content"),
        "chat_images" to chatImages(m.strings("files")), "created_at" to m.str("created_at"),
    )

    /** A message's files as the app reads them: one entry whose "files" is a JSON array text of {full_path}. */
    fun chatImages(files: List<String>): List<Obj> =
        if (files.isEmpty()) emptyList() else listOf(obj("files" to Json.write(files.map { obj("full_path" to it) })))

    /** Conversation; with page != null it carries that page of messages (newest first). */
    fun conversationJson(c: Obj, viewerId: Int?, page: Int? = null, perPage: Int = 20): Obj {
        val msgs = c.objs("messages").sortedBy { it.int("id") }
        val last = msgs.lastOrNull()
        val lastJson = obj(
            "chatbot_id" to 0, "content" to last?.str("content"), "conversation_id" to c.int("id"),
            "created_at" to (last?.str("created_at") ?: CREATED), "editable" to 0, "id" to (last?.int("id") ?: 0),
            "message_failed" to "0", "read" to (last?.int("read") ?: 1), "sender_id" to (last?.int("sender_id") ?: 0),
            "updated_at" to (last?.str("created_at") ?: CREATED),
        )
        val out = obj(
            "id" to c.int("id"), "uuid" to c.str("uuid"), "is_chat_bot" to (c.int("is_chat_bot") ?: 0),
            "activity" to chatActivity(activity(c.int("activity_id")!!)!!),
            "lastmessage" to lastJson, "latest_message_on" to (last?.str("created_at") ?: CREATED),
            "messages_count" to msgs.count { it.int("sender_id") != viewerId && it.int("read") == 0 },
            "users" to c.list("user_ids").mapNotNull { id -> user((id as Number).toInt())?.let { userJson(it) } },
        )
        if (page != null) {
            val newestFirst = msgs.reversed()
            out["messages"] = newestFirst.drop((page - 1) * perPage).take(perPage).map { messageJson(it) }
        }
        return out
    }

    // ---- times: weekly schedule, holidays, overriding hours, vacations, special shifts ----

    val zone: ZoneId = ZoneId.of("Europe/Rome")
    fun now(): LocalDateTime = LocalDateTime.now(zone).withSecond(0).withNano(0)
    val days = listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")

    fun easter(y: Int): LocalDate {
        val a = y % 19; val b = y / 100; val c = y % 100; val d = b / 4; val e = b % 4; val f = (b + 8) / 25; val g = (b - f + 1) / 3
        val h = (19 * a + b - d - g + 15) % 30; val i = c / 4; val k = c % 4; val l = (32 + 2 * e + 2 * i - h - k) % 7; val m = (a + 11 * h + 22 * l) / 451
        return LocalDate.of(y, (h + l - 7 * m + 114) / 31, (h + l - 7 * m + 114) % 31 + 1)
    }

    fun holidayDate(h: Obj, year: Int): LocalDate {
        val d = h.str("date")!!
        return if (d.startsWith("easter")) easter(year).plusDays(d.substringAfter("+", "0").toLong())
        else LocalDate.of(year, d.substring(0, 2).toInt(), d.substring(3, 5).toInt())
    }

    fun nextHolidayDate(h: Obj, today: LocalDate = now().toLocalDate()): LocalDate =
        holidayDate(h, today.year).let { if (it.isBefore(today)) holidayDate(h, today.year + 1) else it }

    private fun dt(date: LocalDate, t: String?): LocalDateTime? = parseTime(t)?.let { date.atTime(it) }
    private fun range(date: LocalDate, open: String?, close: String?): Pair<LocalDateTime, LocalDateTime>? {
        val s = dt(date, open) ?: return null
        var e = dt(date, close) ?: return null
        if (!e.isAfter(s)) e = e.plusDays(1)
        return s to e
    }

    /** Closed periods (vacations and "chiudi adesso" shifts) and extra openings ("apri adesso"). */
    fun closures(a: Obj): List<Pair<LocalDateTime, LocalDateTime>> =
        a.objs("vacations").mapNotNull { v -> vacationRange(v) } +
            a.objs("special_shifts").filter { it.str("type") == "chiuso" }.mapNotNull { shiftRange(it) }

    fun vacationRange(v: Obj): Pair<LocalDateTime, LocalDateTime>? {
        val s = parseDate(v.str("start_date"))?.atTime(parseTime(v.str("start_time")) ?: LocalTime.MIN) ?: return null
        val eDate = parseDate(v.str("end_date")) ?: return null
        val e = if (v.bool("is_close_all_day")) eDate.plusDays(1).atStartOfDay() else eDate.atTime(parseTime(v.str("end_time")) ?: LocalTime.MAX)
        return s to e
    }

    fun shiftRange(s: Obj): Pair<LocalDateTime, LocalDateTime>? {
        val a = parseDate(s.str("start_date"))?.atTime(parseTime(s.str("start_hour")) ?: return null) ?: return null
        val b = parseDate(s.str("end_date"))?.atTime(parseTime(s.str("end_hour")) ?: return null) ?: return null
        return a to if (b.isAfter(a)) b else b.plusDays(1)
    }

    /** The opening intervals of one day, after every exception has been applied. */
    fun intervalsOn(a: Obj, date: LocalDate, extraClosed: List<Pair<LocalDateTime, LocalDateTime>> = emptyList()): List<Pair<LocalDateTime, LocalDateTime>> {
        val dateText = date.format(DATE)
        val override = a.objs("overriding_hours").firstOrNull { it.str("start_date") == dateText }
        val holidayIds = data.objs("holidays").filter { holidayDate(it, date.year) == date }.mapNotNull { it.int("id") }.toSet()
        val holidayRows = a.objs("activity_holidays").filter { it.int("holiday_id") in holidayIds }
        var base: List<Pair<LocalDateTime, LocalDateTime>> = when {
            override != null -> if (override.bool("is_close_all_day")) emptyList()
                else override.objs("shifts").mapNotNull { range(date, it.str("start_hour"), it.str("end_hour")) }
            holidayRows.isNotEmpty() -> holidayRows.mapNotNull { range(date, it.str("start_time"), it.str("end_time")) }
            else -> {
                val day = a.obj("schedule")?.obj(days[date.dayOfWeek.value - 1])
                if (day == null || day.str("status") != "on") emptyList()
                else listOfNotNull(day.strings("morning"), day.strings("evening")).filter { it.size == 2 }.mapNotNull { range(date, it[0], it[1]) }
            }
        }
        for (c in closures(a) + extraClosed) base = base.flatMap { subtract(it, c) }
        val dayStart = date.atStartOfDay(); val dayEnd = date.plusDays(1).atStartOfDay()
        val openings = a.objs("special_shifts").filter { it.str("type") == "aperto" }.mapNotNull { shiftRange(it) }
            .mapNotNull { (s, e) -> val cs = maxOf(s, dayStart); val ce = minOf(e, dayEnd); if (ce.isAfter(cs)) cs to ce else null }
        return merge(base + openings)
    }

    private fun subtract(i: Pair<LocalDateTime, LocalDateTime>, c: Pair<LocalDateTime, LocalDateTime>): List<Pair<LocalDateTime, LocalDateTime>> {
        if (!c.first.isBefore(i.second) || !c.second.isAfter(i.first)) return listOf(i)
        return listOfNotNull(
            if (c.first.isAfter(i.first)) i.first to c.first else null,
            if (c.second.isBefore(i.second)) c.second to i.second else null,
        )
    }

    private fun merge(list: List<Pair<LocalDateTime, LocalDateTime>>): List<Pair<LocalDateTime, LocalDateTime>> {
        val out = ArrayList<Pair<LocalDateTime, LocalDateTime>>()
        for (i in list.sortedBy { it.first }) {
            val last = out.lastOrNull()
            if (last != null && !i.first.isAfter(last.second)) out[out.size - 1] = last.first to maxOf(last.second, i.second) else out += i
        }
        return out
    }

    /** The first moment at or after [from] when the activity is open, or null within a year. */
    fun nextOpening(a: Obj, from: LocalDateTime, extraClosed: List<Pair<LocalDateTime, LocalDateTime>> = emptyList()): LocalDateTime? {
        var d = from.toLocalDate().minusDays(1)
        repeat(370) {
            for ((s, e) in intervalsOn(a, d, extraClosed)) if (e.isAfter(from)) return maxOf(s, from)
            d = d.plusDays(1)
        }
        return null
    }

    fun dashboardTimes(a: Obj): Obj {
        val now = now()
        val today = intervalsOn(a, now.toLocalDate())
        val open = today.map { listOf(it.first.format(TIME), it.second.format(TIME)) }
        val current = today.firstOrNull { !now.isBefore(it.first) && now.isBefore(it.second) }
        if (current != null) return obj("status" to "open", "open_text" to "Aperto fino alle ${current.second.format(TIME)}", "open" to open)
        val next = nextOpening(a, now)
        val text = when {
            next == null -> "Chiuso"
            next.toLocalDate() == now.toLocalDate() -> "Chiuso, apre oggi alle ${next.format(TIME)}"
            next.toLocalDate() == now.toLocalDate().plusDays(1) -> "Chiuso, apre domani alle ${next.format(TIME)}"
            else -> "Chiuso, apre ${next.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ITALIAN)} ${next.dayOfMonth} " +
                "${next.month.getDisplayName(TextStyle.FULL, Locale.ITALIAN)} alle ${next.format(TIME)}"
        }
        return obj("status" to "closed", "open_text" to text, "open" to open)
    }

    fun scheduleJson(a: Obj): Obj {
        val sched = a.obj("schedule") ?: obj()
        fun shift(day: String, which: String): Obj {
            val d = sched.obj(day)
            val t = if (d?.str("status") == "on") d.strings(which).takeIf { it.size == 2 } else null
            return obj("open_at" to t?.get(0), "close_at" to t?.get(1))
        }
        return obj(
            "morning_shifts" to days.map { shift(it, "morning") },
            "evening_shifts" to days.map { shift(it, "evening") },
            "week_days" to days.withIndex().associate { (i, d) -> "${i + 1}" to (sched.obj(d)?.str("status") ?: "off") },
        )
    }

    fun vacationJson(a: Obj, v: Obj): Obj {
        val next = vacationRange(v)?.let { nextOpening(a, it.second) }
        return obj(
            "id" to v.int("id"), "activity_id" to a.int("id"), "start_date" to v.str("start_date"), "start_time" to v.str("start_time"),
            "end_date" to v.str("end_date"), "end_time" to v.str("end_time"), "is_close_all_day" to (if (v.bool("is_close_all_day")) 1 else 0),
            "open_date" to next?.toLocalDate()?.format(OPEN_DATE), "open_time" to (next?.format(TIME) ?: ""),
        )
    }

    fun specialShiftJson(a: Obj, s: Obj): Obj = obj(
        "id" to s.int("id"), "activity_id" to a.int("id"), "start_date" to s.str("start_date"), "start_hour" to s.str("start_hour"),
        "end_date" to s.str("end_date"), "end_hour" to s.str("end_hour"),
        // The app (HomeFragment.updateEasyHourButtons) tells the two kinds apart by "open" / "close".
        "type" to if (s.str("type") == "aperto") "open" else "close", "is_fast" to (s.int("is_fast") ?: 0),
    )

    fun fileUrl(id: Int, name: String) = "${baseUrl()}__standin/files/$id/${name.replace(Regex("[^A-Za-z0-9._-]"), "_")}"

    fun dayName(d: DayOfWeek) = days[d.value - 1]
}
