// Stand-in for the app's backend, not a real server. This file holds the routes of one activity
// (app/activity/{activity_type}/{activity_id}/...): dashboard, weekly hours, vacations, holidays,
// overriding hours, special shifts ("apri/chiudi adesso"), telephones, emergency number,
// profile data, website status and collaborators.
package standin.server

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID

private const val A = "app/activity/{activity_type}/{activity_id}"
private val ITALIAN_DAYS = listOf("lunedì", "martedì", "mercoledì", "giovedì", "venerdì", "sabato", "domenica")
private val PHONE = Regex("""^[0-9 ]{6,15}$""")
private val COUNTRY_CODE = Regex("""^\+?[0-9]{1,4}$""")

fun page(req: Req): Int = req.query["page"]?.toIntOrNull()?.takeIf { it >= 1 } ?: 1

fun paginate(items: List<Any?>, page: Int, perPage: Int = 10): Pair<List<Any?>, Obj> {
    val last = maxOf(1, (items.size + perPage - 1) / perPage)
    return items.drop((page - 1) * perPage).take(perPage) to
        obj("current_page" to page, "per_page" to perPage, "last_page" to last, "total" to items.size)
}

fun Router.activityRoutes() {
    val s = store

    route("GET", "$A/dashboard-mobile") { req ->
        val a = s.activityOf(req)
        obj(
            "activity" to obj(
                "name" to a.str("name"), "description" to a.str("description"), "address" to obj("address" to a.obj("address")?.str("address")),
                "url" to a.str("web_url"),
                "is_connected_to_facebook" to a.bool("connected_to_facebook"), "page_name_facebook" to a.str("page_name_facebook"),
                "is_connected_to_google" to a.bool("connected_to_google"), "page_name_google" to a.str("page_name_google"),
                "is_connected_to_instagram" to a.bool("connected_to_instagram"), "page_name_instagram" to a.str("page_name_instagram"),
                "is_connected_to_tiktok" to a.bool("connected_to_tiktok"), "page_name_tiktok" to a.str("page_name_tiktok"),
            ),
            "connections" to obj("facebook_id" to a.str("facebook_page_id"), "google_business_location" to a.str("google_business_location")),
            "active_phone_number" to s.activePhone(a),
        )
    }

    // ---- weekly hours ----

    route("GET", "$A/orari") { req -> s.scheduleJson(s.activityOf(req)) }

    route("PUT", "$A/orari") { req ->
        val a = s.activityOf(req)
        val b = req.json
        val errors = LinkedHashMap<String, String>()
        val schedule = obj()
        s.days.forEachIndexed { i, day ->
            val name = ITALIAN_DAYS[i]
            when (val status = b.str(day)) {
                "off" -> schedule[day] = obj("status" to "off")
                "on" -> {
                    fun t(shift: String, what: String): String? {
                        val key = "$day-$shift-$what"
                        val raw = b.str(key)?.trim()?.ifEmpty { null } ?: return null
                        return hhmm(raw) ?: null.also { errors.putIfAbsent(key, "L'orario di $name non è valido (usa HH:mm).") }
                    }
                    val mo = t("morning", "open_at"); val mc = t("morning", "close_at")
                    val eo = t("evening", "open_at"); val ec = t("evening", "close_at")
                    if (mo == null) errors.putIfAbsent("$day-morning-open_at", "Inserisci l'orario di apertura di $name.")
                    if (mc == null) errors.putIfAbsent("$day-morning-close_at", "Inserisci l'orario di chiusura di $name.")
                    if (mo != null && mc != null && mc == mo) errors.putIfAbsent("$day-morning-close_at", "La chiusura di $name non può coincidere con l'apertura.")
                    if ((eo == null) != (ec == null)) errors.putIfAbsent("$day-evening-${if (eo == null) "open_at" else "close_at"}", "Completa il secondo turno di $name.")
                    if (eo != null && ec != null) {
                        if (ec == eo) errors.putIfAbsent("$day-evening-close_at", "La chiusura del secondo turno di $name non può coincidere con l'apertura.")
                        if (mc != null && eo < mc) errors.putIfAbsent("$day-evening-open_at", "Il secondo turno di $name deve iniziare dopo la fine del primo.")
                    }
                    schedule[day] = obj("status" to "on", "morning" to listOf(mo, mc), "evening" to if (eo != null && ec != null) listOf(eo, ec) else null)
                }
                null, "" -> errors.putIfAbsent(day, "Indica se $name è un giorno di apertura.")
                else -> errors.putIfAbsent(day, "Il valore \"$status\" per $name non è valido: usa on oppure off.")
            }
        }
        if (errors.isNotEmpty()) invalid(errors)
        a["schedule"] = schedule
        obj("status" to "success", "message" to "Orari aggiornati.")
    }

    // ---- vacations ("vocation" in the app's paths) ----

    fun vacationInput(a: Obj, b: Obj, excludeId: Int?, overlap: Boolean = true): Obj {
        val c = Checks()
        val allDay = b.bool("is_close_all_day")
        val sd = b.str("start_date"); val ed = b.str("end_date")
        val st = b.str("start_time"); val et = b.str("end_time")
        if (c.require("start_date", sd, "data di inizio")) c.check(parseDate(sd) != null, "start_date", "La data di inizio deve essere nel formato AAAA-MM-GG.")
        if (c.require("end_date", ed, "data di fine")) c.check(parseDate(ed) != null, "end_date", "La data di fine deve essere nel formato AAAA-MM-GG.")
        if (!allDay) {
            if (c.require("start_time", st, "ora di inizio")) c.check(parseTime(st) != null, "start_time", "L'ora di inizio non è valida (usa HH:mm).")
            if (c.require("end_time", et, "ora di fine")) c.check(parseTime(et) != null, "end_time", "L'ora di fine non è valida (usa HH:mm).")
        }
        c.done()
        val v = obj("start_date" to sd, "start_time" to (hhmm(st) ?: "00:00"), "end_date" to ed, "end_time" to (hhmm(et) ?: "23:59"), "is_close_all_day" to allDay)
        val r = s.vacationRange(v)!!
        if (!r.second.isAfter(r.first)) invalid("end_date", "La fine delle ferie deve essere successiva all'inizio.")
        val clash = a.objs("vacations").takeIf { overlap }?.firstOrNull { o -> o.int("id") != excludeId && s.vacationRange(o)?.let { it.first.isBefore(r.second) && r.first.isBefore(it.second) } == true }
        if (clash != null) invalid("start_date", "Le ferie si sovrappongono a quelle dal ${clash.str("start_date")} al ${clash.str("end_date")}.")
        return v
    }

    route("GET", "$A/vocations") { req ->
        val a = s.activityOf(req)
        val all = a.objs("vacations").sortedWith(compareBy({ it.str("start_date") }, { it.str("start_time") })).map { s.vacationJson(a, it) }
        val (items, pagination) = paginate(all, page(req))
        obj("vocations" to items, "pagination" to pagination)
    }

    route("POST", "$A/vocation") { req ->
        val a = s.activityOf(req)
        val v = vacationInput(a, req.json, null)
        v["id"] = s.nextId()
        a.objs("vacations") += v
        obj("status" to "success", "message" to "Ferie salvate.", "vocation" to s.vacationJson(a, v))
    }

    route("PUT", "$A/vocation/{vacation_id}") { req ->
        val a = s.activityOf(req)
        val id = req.intParam("vacation_id")
        val old = a.objs("vacations").firstOrNull { it.int("id") == id } ?: fail(404, "Ferie non trovate.")
        val v = vacationInput(a, req.json, id)
        old.putAll(v)
        obj("status" to "success", "message" to "Ferie aggiornate.", "vocation" to s.vacationJson(a, old))
    }

    route("DELETE", "$A/vocation/{vacation_id}") { req ->
        val a = s.activityOf(req)
        val id = req.intParam("vacation_id")
        if (!a.objs("vacations").removeIf { it.int("id") == id }) fail(404, "Ferie non trovate.")
        obj("status" to "success", "message" to "Ferie eliminate.")
    }

    route("POST", "$A/vocation-next-hours") { req ->
        val a = s.activityOf(req)
        val v = vacationInput(a, req.json, null, overlap = false)
        val r = s.vacationRange(v)!!
        val next = s.nextOpening(a, r.second, listOf(r))
        obj("date" to next?.toLocalDate()?.format(DATE), "time" to next?.format(TIME))
    }

    // ---- holidays ----

    route("GET", "$A/holidays") { req ->
        val a = s.activityOf(req)
        val calendar = s.data.objs("holidays").sortedBy { s.nextHolidayDate(it) }
        val groups = calendar.mapNotNull { h ->
            a.objs("activity_holidays").filter { it.int("holiday_id") == h.int("id") }.takeIf { it.isNotEmpty() }?.map {
                obj("id" to it.int("id"), "activity_id" to a.int("id"), "holiday_id" to it.int("holiday_id"), "start_time" to it.str("start_time"), "end_time" to it.str("end_time"))
            }
        }
        val withHour = groups.count { g -> g.any { it["start_time"] != null } }
        obj(
            "activity_holidays" to groups, "activity_holidays_with_hour" to withHour, "activity_holidays_without_hour" to groups.size - withHour,
            "holidays" to calendar.map { obj("id" to it.int("id"), "name" to it.str("name"), "date" to s.nextHolidayDate(it).format(DATE)) },
        )
    }

    fun holidayTimes(b: Obj): List<Obj> {
        val raw = b["times"] as? List<*> ?: invalid("times", "Il campo orari è obbligatorio.")
        if (raw.isEmpty()) invalid("times", "Indica almeno un orario oppure la chiusura per tutto il giorno.")
        val out = ArrayList<Obj>()
        raw.forEachIndexed { i, t ->
            @Suppress("UNCHECKED_CAST") val m = t as? Obj ?: invalid("times.$i", "Orario non valido.")
            val st = m.str("start_time")?.ifBlank { null }; val et = m.str("end_time")?.ifBlank { null }
            if ((st == null) != (et == null)) invalid("times.$i.${if (st == null) "start_time" else "end_time"}", "Indica sia l'apertura sia la chiusura.")
            if (st != null) {
                val a = hhmm(st) ?: invalid("times.$i.start_time", "L'orario di apertura non è valido (usa HH:mm).")
                val e = hhmm(et) ?: invalid("times.$i.end_time", "L'orario di chiusura non è valido (usa HH:mm).")
                if (e == a) invalid("times.$i.end_time", "La chiusura non può coincidere con l'apertura.")
                out += obj("start_time" to a, "end_time" to e)
            }
        }
        return out.ifEmpty { listOf(obj("start_time" to null, "end_time" to null)) }
    }

    fun putHolidayGroup(a: Obj, holidayId: Int, times: List<Obj>) {
        a.objs("activity_holidays").removeIf { it.int("holiday_id") == holidayId }
        times.forEach { a.objs("activity_holidays") += obj("id" to s.nextId(), "holiday_id" to holidayId, "start_time" to it["start_time"], "end_time" to it["end_time"]) }
    }

    route("POST", "$A/holiday") { req ->
        val a = s.activityOf(req)
        val b = req.json
        val hid = b.int("holiday_id") ?: invalid("holiday_id", "Il campo festività è obbligatorio.")
        if (s.data.objs("holidays").none { it.int("id") == hid }) invalid("holiday_id", "La festività selezionata non esiste.")
        putHolidayGroup(a, hid, holidayTimes(b))
        obj("message" to "success")
    }

    route("PUT", "$A/holiday/{holiday_id}") { req ->
        val a = s.activityOf(req)
        val hid = req.intParam("holiday_id")
        if (a.objs("activity_holidays").none { it.int("holiday_id") == hid }) fail(404, "Festività non impostata per questa attività.")
        putHolidayGroup(a, hid, holidayTimes(req.json))
        obj("message" to "success")
    }

    route("DELETE", "$A/holiday/{holiday_id}") { req ->
        val a = s.activityOf(req)
        val hid = req.intParam("holiday_id")
        if (!a.objs("activity_holidays").removeIf { it.int("holiday_id") == hid }) fail(404, "Festività non impostata per questa attività.")
        obj("message" to "success")
    }

    // ---- overriding hours (orari straordinari per giorno) ----

    fun overridingInput(b: Obj): Triple<List<java.time.LocalDate>, Boolean, List<Obj>> {
        val c = Checks()
        val sd = parseDate(b.str("start_date")); val ed = parseDate(b.str("end_date"))
        if (c.require("start_date", b.str("start_date"), "data di inizio")) c.check(sd != null, "start_date", "La data di inizio deve essere nel formato AAAA-MM-GG.")
        if (c.require("end_date", b.str("end_date"), "data di fine")) c.check(ed != null, "end_date", "La data di fine deve essere nel formato AAAA-MM-GG.")
        c.done()
        if (ed!!.isBefore(sd)) invalid("end_date", "La data di fine non può precedere quella di inizio.")
        if (ChronoUnit.DAYS.between(sd, ed) > 366) invalid("end_date", "L'intervallo non può superare un anno.")
        val closed = b.bool("is_close_all_day")
        val shifts = ArrayList<Obj>()
        if (!closed) {
            val raw = b["shifts"] as? List<*>
            if (raw.isNullOrEmpty()) invalid("shifts", "Indica almeno una fascia oraria oppure la chiusura per tutto il giorno.")
            raw.forEachIndexed { i, t ->
                @Suppress("UNCHECKED_CAST") val m = t as? Obj ?: invalid("shifts.$i", "Fascia oraria non valida.")
                val st = hhmm(m.str("start_hour")) ?: invalid("shifts.$i.start_hour", "L'orario di inizio non è valido (usa HH:mm).")
                val et = hhmm(m.str("end_hour")) ?: invalid("shifts.$i.end_hour", "L'orario di fine non è valido (usa HH:mm).")
                if (et == st) invalid("shifts.$i.end_hour", "La fine non può coincidere con l'inizio.")
                shifts += obj("start_hour" to st, "end_hour" to et)
            }
        }
        return Triple(generateSequence(sd) { it.plusDays(1) }.takeWhile { !it.isAfter(ed) }.toList(), closed, shifts)
    }

    fun checkFree(a: Obj, dates: List<java.time.LocalDate>, excludeId: Int?) {
        val taken = a.objs("overriding_hours").filter { it.int("id") != excludeId }.mapNotNull { it.str("start_date") }.toSet()
        dates.firstOrNull { it.format(DATE) in taken }?.let { invalid("start_date", "Esistono già orari straordinari per il ${it.format(DATE)}.") }
    }

    route("GET", "$A/overriding-hours") { req ->
        val a = s.activityOf(req)
        val all = a.objs("overriding_hours").sortedBy { it.str("start_date") }.map {
            obj("id" to it.int("id"), "start_date" to it.str("start_date"), "is_close_all_day" to (if (it.bool("is_close_all_day")) 1 else 0), "shifts" to it.objs("shifts"))
        }
        val (items, pagination) = paginate(all, page(req))
        obj("overriding_hours" to items, "pagination" to pagination)
    }

    route("POST", "$A/overriding-hours") { req ->
        val a = s.activityOf(req)
        val (dates, closed, shifts) = overridingInput(req.json)
        checkFree(a, dates, null)
        dates.forEach { a.objs("overriding_hours") += obj("id" to s.nextId(), "start_date" to it.format(DATE), "is_close_all_day" to if (closed) 1 else 0, "shifts" to shifts) }
        obj("message" to "success")
    }

    route("PUT", "$A/overriding-hours/{overriding_hour_id}") { req ->
        val a = s.activityOf(req)
        val id = req.intParam("overriding_hour_id")
        val row = a.objs("overriding_hours").firstOrNull { it.int("id") == id } ?: fail(404, "Orario straordinario non trovato.")
        val (dates, closed, shifts) = overridingInput(req.json)
        checkFree(a, dates, id)
        row["start_date"] = dates.first().format(DATE); row["is_close_all_day"] = if (closed) 1 else 0; row["shifts"] = shifts
        dates.drop(1).forEach { a.objs("overriding_hours") += obj("id" to s.nextId(), "start_date" to it.format(DATE), "is_close_all_day" to if (closed) 1 else 0, "shifts" to shifts) }
        obj("message" to "success")
    }

    route("DELETE", "$A/overriding-hours/{overriding_hour_id}") { req ->
        val a = s.activityOf(req)
        val id = req.intParam("overriding_hour_id")
        if (!a.objs("overriding_hours").removeIf { it.int("id") == id }) fail(404, "Orario straordinario non trovato.")
        obj("message" to "success")
    }

    route("GET", "$A/unavailable-dates-for-overriding-hours") { req ->
        val a = s.activityOf(req)
        val dates = a.objs("overriding_hours").mapNotNull { parseDate(it.str("start_date")) }.distinct().sorted()
        val ranges = ArrayList<Obj>()
        var start: java.time.LocalDate? = null; var end: java.time.LocalDate? = null
        for (d in dates) {
            if (end != null && d == end.plusDays(1)) end = d
            else { if (start != null) ranges += obj("start_date" to start.format(DATE), "end_date" to end!!.format(DATE)); start = d; end = d }
        }
        if (start != null) ranges += obj("start_date" to start.format(DATE), "end_date" to end!!.format(DATE))
        obj("ranges" to ranges)
    }

    // ---- special shifts: "apri adesso" (aperto) and "chiudi adesso" (chiuso) ----

    route("GET", "$A/orari/straordinarie") { req ->
        val a = s.activityOf(req)
        val now = s.now()
        val live = a.objs("special_shifts").filter { s.shiftRange(it)?.second?.isAfter(now) != false }.sortedBy { "${it.str("start_date")} ${it.str("start_hour")}" }
        obj("openHours" to live.filter { it.str("type") == "aperto" }.map { s.specialShiftJson(a, it) },
            "closeHours" to live.filter { it.str("type") == "chiuso" }.map { s.specialShiftJson(a, it) })
    }

    fun shiftInput(b: Obj): Obj {
        val c = Checks()
        if (c.require("start_date", b.str("start_date"), "data di inizio")) c.check(parseDate(b.str("start_date")) != null, "start_date", "La data di inizio deve essere nel formato AAAA-MM-GG.")
        if (c.require("start_hour", b.str("start_hour"), "ora di inizio")) c.check(parseTime(b.str("start_hour")) != null, "start_hour", "L'ora di inizio non è valida (usa HH:mm).")
        if (c.require("end_date", b.str("end_date"), "data di fine")) c.check(parseDate(b.str("end_date")) != null, "end_date", "La data di fine deve essere nel formato AAAA-MM-GG.")
        if (c.require("end_hour", b.str("end_hour"), "ora di fine")) c.check(parseTime(b.str("end_hour")) != null, "end_hour", "L'ora di fine non è valida (usa HH:mm).")
        c.done()
        val shift = obj("start_date" to b.str("start_date"), "start_hour" to hhmm(b.str("start_hour")), "end_date" to b.str("end_date"), "end_hour" to hhmm(b.str("end_hour")), "is_fast" to 1)
        val r = s.shiftRange(shift)!!
        if (!r.second.isAfter(r.first)) invalid("end_hour", "La fine deve essere successiva all'inizio.")
        if (!r.second.isAfter(s.now())) invalid("end_hour", "La fine deve essere nel futuro.")
        return shift
    }

    for ((type, label) in listOf("aperto" to "apertura", "chiuso" to "chiusura")) {
        val path = "$A/orari/special-shift/easy-$type"
        fun active(a: Obj, now: LocalDateTime) = a.objs("special_shifts").firstOrNull { it.str("type") == type && it.int("is_fast") == 1 && s.shiftRange(it)?.second?.isAfter(now) == true }

        route("POST", path) { req ->
            val a = s.activityOf(req)
            val shift = shiftInput(req.json)
            if (active(a, s.now()) != null) return@route obj("status" to "Error", "message" to "C'è già una $label rapida in corso: modificala invece di crearne un'altra.")
            a.objs("special_shifts").removeIf { it.str("type") == type && it.int("is_fast") == 1 }
            shift["id"] = s.nextId(); shift["type"] = type
            a.objs("special_shifts") += shift
            obj("status" to "Success", "message" to "${label.replaceFirstChar { it.uppercase() }} straordinaria salvata.", "special_shift" to s.specialShiftJson(a, shift))
        }

        route("PUT", "$path/update") { req ->
            val a = s.activityOf(req)
            val shift = shiftInput(req.json)
            val current = active(a, s.now()) ?: return@route obj("status" to "Error", "message" to "Nessuna $label rapida in corso da modificare.")
            current.putAll(shift)
            obj("status" to "Success", "message" to "${label.replaceFirstChar { it.uppercase() }} straordinaria aggiornata.", "special_shift" to s.specialShiftJson(a, current))
        }
    }

    route("DELETE", "$A/orari/special-shift/{special_shift_id}") { req ->
        val a = s.activityOf(req)
        val id = req.intParam("special_shift_id")
        if (!a.objs("special_shifts").removeIf { it.int("id") == id }) fail(404, "Orario speciale non trovato.")
        obj("status" to "success", "message" to "Orario speciale eliminato.")
    }

    // ---- telephones ("pulsante chiama") and emergency number ----

    route("GET", "$A/pulsante-chiama") { req -> obj("phones" to s.activityOf(req).objs("telephones").map { s.telephoneJson(it) }) }

    route("POST", "$A/pulsante-chiama") { req ->
        val a = s.activityOf(req)
        val raw = req.json["phones"] as? List<*>
        if (raw.isNullOrEmpty()) invalid("phones", "Inserisci almeno un numero di telefono.")
        val errors = LinkedHashMap<String, String>()
        @Suppress("UNCHECKED_CAST")
        val phones = raw.mapIndexed { i, p -> p as? Obj ?: obj().also { errors["phones.$i"] = "Telefono non valido." } }
        phones.forEachIndexed { i, p ->
            val number = p.str("phone")?.trim() ?: ""
            if (p.str("type").isNullOrBlank()) errors.putIfAbsent("phones.$i.type", "Il tipo di telefono è obbligatorio.")
            if ((p.int("active") ?: 0) == 1 && number.isEmpty()) errors.putIfAbsent("phones.$i.phone", "Il numero di telefono è obbligatorio.")
            if (number.isNotEmpty() && !PHONE.matches(number)) errors.putIfAbsent("phones.$i.phone", "Il numero di telefono \"$number\" non è valido.")
            if (number.isNotEmpty() && !COUNTRY_CODE.matches(p.str("country_code")?.trim() ?: "")) errors.putIfAbsent("phones.$i.country_code", "Il prefisso internazionale non è valido.")
        }
        if (phones.count { (it.int("active") ?: 0) == 1 } > 1) errors.putIfAbsent("phones", "Può essere attivo un solo numero alla volta.")
        if (errors.isNotEmpty()) invalid(errors)
        val old = a.objs("telephones")
        val oldActive = old.firstOrNull { it.int("active") == 1 }?.int("id")
        val used = HashSet<Int>()
        val updated = phones.map { p ->
            val id = old.firstOrNull { it.str("type") == p.str("type") && it.int("id") !in used }?.int("id") ?: s.nextId()
            used += id
            obj("id" to id, "type" to p.str("type"), "phone" to (p.str("phone")?.trim() ?: ""), "country_code" to (p.str("country_code")?.trim()?.ifEmpty { null } ?: "+39"),
                "active" to (p.int("active") ?: 0), "is_last_active" to 0)
        }
        val newActive = updated.firstOrNull { it.int("active") == 1 }?.int("id")
        // The number that was active before a switch becomes the "last active" one.
        updated.forEach { t ->
            t["is_last_active"] = if (newActive != oldActive) (if (t.int("id") == oldActive) 1 else 0)
                else old.firstOrNull { it.int("id") == t.int("id") }?.int("is_last_active") ?: 0
        }
        a["telephones"] = ArrayList(updated)
        updated.firstOrNull { it.int("active") == 1 }?.let { a["phone"] = it.str("phone") }
        obj("status" to "success", "message" to "Numeri di telefono aggiornati.", "phones" to updated.map { s.telephoneJson(it) })
    }

    route("GET", "$A/emergency-number") { req ->
        val e = s.activityOf(req).obj("emergency")
        obj("emergency_number" to e?.str("emergency_number"), "country_code" to e?.str("country_code"))
    }

    route("POST", "$A/emergency-number") { req ->
        val a = s.activityOf(req)
        val b = req.json
        val number = b.str("emergency_number")?.trim(); val cc = b.str("country_code")?.trim()
        val c = Checks()
        if (c.require("emergency_number", number, "numero di emergenza")) c.check(PHONE.matches(number!!), "emergency_number", "Il numero di emergenza non è valido.")
        if (c.require("country_code", cc, "prefisso")) c.check(COUNTRY_CODE.matches(cc!!), "country_code", "Il prefisso internazionale non è valido.")
        c.done()
        a["emergency"] = obj("emergency_number" to number, "country_code" to cc)
        obj("status" to "success", "message" to "Numero di emergenza attivato.", "emergency_number" to number, "country_code" to cc)
    }

    route("DELETE", "$A/emergency-number") { req ->
        val a = s.activityOf(req)
        if (a.obj("emergency")?.str("emergency_number").isNullOrBlank()) fail(404, "Nessun numero di emergenza attivo.")
        a["emergency"] = null
        obj("status" to "success", "message" to "Numero di emergenza disattivato.")
    }

    // ---- profile data, website ----

    route("POST", "$A/profile-data") { req ->
        val a = s.activityOf(req)
        val b = req.json
        if (b.isEmpty()) invalid("name", "Nessun dato da aggiornare.")
        val c = Checks()
        fun has(k: String) = b.containsKey(k)
        if (has("name") && c.require("name", b.str("name"), "nome attività")) c.check(b.str("name")!!.trim().length <= 100, "name", "Il nome può avere al massimo 100 caratteri.")
        if (has("address")) c.require("address", b.str("address"), "indirizzo")
        if (has("description")) c.check((b.str("description") ?: "").length <= 750, "description", "La descrizione può avere al massimo 750 caratteri.")
        b.str("web_url")?.trim()?.takeIf { it.isNotEmpty() }?.let { c.check(Regex("""^https?://\S+\.\S+$""").matches(it), "web_url", "L'indirizzo del sito deve iniziare con http:// o https://.") }
        for ((k, max) in listOf("latitude" to 90.0, "longitude" to 180.0)) if (has(k)) {
            val v = b.str(k)?.trim()?.toDoubleOrNull()
            c.check(v != null && kotlin.math.abs(v) <= max, k, "La coordinata $k non è valida.")
        }
        c.done()
        b.str("name")?.let { a["name"] = it.trim() }
        b.str("description")?.let { a["description"] = it }
        if (has("address")) {
            val addr = a.obj("address") ?: obj("id" to s.nextId()).also { a["address"] = it }
            addr["address"] = b.str("address")!!.trim()
            (b.str("google_place_id") ?: b.str("place_id"))?.let { a["google_place_id"] = it }
        }
        b.str("web_url")?.let { a["web_url"] = it.trim().ifEmpty { null } }
        b.str("latitude")?.let { a["latitude"] = it.trim() }
        b.str("longitude")?.let { a["longitude"] = it.trim() }
        obj("status" to "success", "message" to "Dati dell'attività aggiornati.")
    }

    route("GET", "$A/site/check-site-status") { req ->
        val a = s.activityOf(req)
        obj("url" to a.str("web_url"), "status" to if (a.str("web_url").isNullOrBlank()) "OFFLINE" else (a.str("website_status") ?: "ONLINE"))
    }

    // ---- collaborators ----

    fun requireCollaboratorAdmin(req: Req, a: Obj) {
        val m = s.membership(req.userId, a)!!
        if (m.int("role_id") !in listOf(1, 2) && "collaboratori" !in m.strings("permissions")) fail(403, "Non hai i permessi per gestire i collaboratori.")
    }

    fun validPermissions(a: Obj, b: Obj, c: Checks): List<String> {
        val perms = b.strings("permissions")
        if (c.require("permissions", perms.takeIf { b["permissions"] is List<*> }, "permessi")) {
            val unknown = perms.filter { it !in a.strings("modules") }
            c.check(unknown.isEmpty(), "permissions", "Permessi non validi: ${unknown.joinToString()}.")
        }
        return perms.distinct()
    }

    fun validRole(b: Obj, c: Checks): Int? {
        val id = b.int("collaborator_role_id")
        if (c.require("collaborator_role_id", id, "ruolo")) c.check(s.role(id)?.bool("assignable") == true, "collaborator_role_id", "Il ruolo selezionato non è valido.")
        return id
    }

    route("GET", "$A/collaborators/list") { req ->
        val a = s.activityOf(req)
        requireCollaboratorAdmin(req, a)
        val active = a.objs("collaborators").map { c ->
            val u = s.user(c.int("user_id"))
            obj("user_id" to c.int("user_id"), "permissions" to c.strings("permissions"), "user" to s.fullName(u), "email" to u?.str("email"),
                "collaborator_role_id" to c.int("collaborator_role_id"), "collaborator_role" to s.role(c.int("collaborator_role_id"))?.str("name"), "platformIcon" to 0)
        }
        val pending = a.objs("pending_collaborators").map { p ->
            obj("id" to p.int("id"), "email" to p.str("email"), "permissions" to p.strings("permissions"),
                "collaborator_role_id" to p.int("collaborator_role_id"), "collaborator_role" to s.role(p.int("collaborator_role_id"))?.str("name"))
        }
        obj("counts_of_owner_plan_collaborators" to active.size + pending.size, "plan_collaborators_limit" to s.plan(a)?.int("collaborators"),
            "collaborators" to active, "pending_collaborators" to pending)
    }

    route("GET", "$A/collaborators/permissions") { req ->
        val a = s.activityOf(req)
        val keys = a.strings("modules").toSet()
        obj("permissions" to s.modules.filter { it.str("function_key") in keys }.map {
            val key = it.str("function_key")!!
            obj("name" to it.str("name"), "function_key" to key, "visible" to 1, "availability" to 1,
                "icon_ios_lite_mode" to "https://static.prontoeasy.example/icons/${key}_ios_light.png",
                "icon_ios_dark_mode" to "https://static.prontoeasy.example/icons/${key}_ios_dark.png", "checked" to false)
        })
    }

    route("GET", "$A/collaborators/roles") { req ->
        s.activityOf(req)
        obj("roles" to s.data.objs("roles").filter { it.bool("assignable") }.map {
            obj("id" to it.int("id"), "name" to it.str("name"), "description" to it.str("description"), "hasSuggestion" to (it.int("id") == 3))
        })
    }

    route("POST", "$A/collaborators/invite") { req ->
        val a = s.activityOf(req)
        requireCollaboratorAdmin(req, a)
        val b = req.json
        val c = Checks()
        val email = b.str("email")?.trim()
        if (c.require("email", email, "email")) c.check(EMAIL.matches(email!!), "email", "L'indirizzo email non è valido.")
        val role = validRole(b, c)
        val perms = validPermissions(a, b, c)
        c.done()
        if (s.user(a.int("owner_id")).let { it?.str("email").equals(email, true) }) invalid("email", "Non puoi invitare il proprietario dell'attività.")
        if (a.objs("collaborators").any { s.user(it.int("user_id"))?.str("email").equals(email, true) }) invalid("email", "$email collabora già con questa attività.")
        if (a.objs("pending_collaborators").any { it.str("email").equals(email, true) }) invalid("email", "Hai già invitato $email.")
        val limit = s.plan(a)?.int("collaborators") ?: 0
        if (a.objs("collaborators").size + a.objs("pending_collaborators").size >= limit)
            invalid("email", "Hai raggiunto il numero massimo di collaboratori del tuo piano ($limit).")
        val token = "INVITE-" + UUID.randomUUID().toString().uppercase()
        val p = obj("id" to s.nextId(), "email" to email, "collaborator_role_id" to role, "permissions" to ArrayList(perms), "token" to token)
        a.objs("pending_collaborators") += p
        obj("message" to "Invitation send successfully", "pending_collaborator_id" to p.int("id"), "invitation_token" to token)
    }

    route("PUT", "$A/collaborators/update") { req ->
        val a = s.activityOf(req)
        requireCollaboratorAdmin(req, a)
        val b = req.json
        val c = Checks()
        val uid = b.int("user_id")
        if (c.require("user_id", uid, "collaboratore")) c.check(a.objs("collaborators").any { it.int("user_id") == uid }, "user_id", "Il collaboratore non esiste.")
        val role = validRole(b, c); val perms = validPermissions(a, b, c)
        c.done()
        a.objs("collaborators").first { it.int("user_id") == uid }.apply { this["collaborator_role_id"] = role; this["permissions"] = ArrayList(perms) }
        obj("message" to "Update Collaborator successfully")
    }

    route("PUT", "$A/collaborators/update-pending") { req ->
        val a = s.activityOf(req)
        requireCollaboratorAdmin(req, a)
        val b = req.json
        val c = Checks()
        val pid = b.int("pending_collaborators_id")
        if (c.require("pending_collaborators_id", pid, "invito")) c.check(a.objs("pending_collaborators").any { it.int("id") == pid }, "pending_collaborators_id", "L'invito non esiste.")
        val role = validRole(b, c); val perms = validPermissions(a, b, c)
        c.done()
        a.objs("pending_collaborators").first { it.int("id") == pid }.apply { this["collaborator_role_id"] = role; this["permissions"] = ArrayList(perms) }
        obj("message" to "Update Pending Collaborator successfully")
    }

    route("DELETE", "$A/collaborators/delete") { req ->
        val a = s.activityOf(req)
        requireCollaboratorAdmin(req, a)
        val b = req.json
        val users = (b["users_id"] as? List<*>)?.mapNotNull { (it as? Number)?.toInt() } ?: emptyList()
        val pending = (b["pending_collaborators_id"] as? List<*>)?.mapNotNull { (it as? Number)?.toInt() } ?: emptyList()
        if (users.isEmpty() && pending.isEmpty()) invalid("users_id", "Seleziona almeno un collaboratore da eliminare.")
        users.firstOrNull { u -> a.objs("collaborators").none { it.int("user_id") == u } }?.let { invalid("users_id", "Il collaboratore $it non esiste.") }
        pending.firstOrNull { p -> a.objs("pending_collaborators").none { it.int("id") == p } }?.let { invalid("pending_collaborators_id", "L'invito $it non esiste.") }
        a.objs("collaborators").removeIf { it.int("user_id") in users }
        a.objs("pending_collaborators").removeIf { it.int("id") in pending }
        obj("message" to "Delete Collaborators successfully")
    }
}
