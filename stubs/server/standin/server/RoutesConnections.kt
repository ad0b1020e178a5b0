// Stand-in for the app's backend, not a real server. This file holds the routes that link an
// activity to other platforms and use those links: Google Business, Facebook, Instagram and TikTok
// connections, the connection request by email, the reviews and their replies, the social
// publishing (multipart) and the caption generation.
package standin.server

import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * These routes read and change activity records held in the shared store, reached by uuid through
 * byUuid or by the path through activityOf, and each answers with a fixed success message. Tokens
 * and auth codes are only required to be non-blank, except a TikTok token the store already knows,
 * whose open_id must match tiktok_id. Linking goes in two steps: a connect call sets the
 * platform's authorized flag, then picking a location, page or account sets connected_to_ and the
 * page name, and disconnecting clears both. Publishing and invitation calls only validate the
 * input and report results, and captions are assembled from a fixed template.
 */
private const val A = "app/activity/{activity_type}/{activity_id}"
private val REVIEW_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yy", Locale.ENGLISH)
private val PLATFORMS = listOf("GOOGLE", "FACEBOOK", "INSTAGRAM", "TIKTOK")

/** "facebook", "connessione_facebook", "Facebook" -> "FACEBOOK"; null when not a known platform. */
fun platformName(raw: String?): String? = raw?.trim()?.uppercase()?.removePrefix("CONNESSIONE_")?.takeIf { it in PLATFORMS }

fun Router.connectionRoutes() {
    val s = store

    fun byUuid(req: Req, uuid: String?): Obj {
        if (uuid.isNullOrBlank()) invalid("uuid", "Il campo uuid dell'attività è obbligatorio.")
        val a = s.activities.firstOrNull { it.str("uuid") == uuid } ?: fail(404, "Attività non trovata.")
        if (s.membership(req.userId, a) == null) fail(403, "Non hai accesso a questa attività.")
        return a
    }

    // ---- Google Business ----

    route("POST", "app/activity/google/auth") { req ->
        val b = req.json
        if (b.str("code").isNullOrBlank()) invalid("code", "Il codice di autorizzazione Google è obbligatorio.")
        val a = byUuid(req, b.str("uuid"))
        a["google_authorized"] = true
        obj("status" to "success", "message" to "Accesso a Google Business autorizzato.", "locations" to a.objs("google_locations"))
    }

    route("GET", "app/activity/google/get-locations/{activity_id}") { req ->
        val a = s.activityOf(req)
        if (!a.bool("google_authorized") && !a.bool("connected_to_google")) refuse("Autorizza prima l'accesso a Google Business.", mapOf("code" to "Accesso a Google Business non autorizzato."))
        obj("status" to "success", "message" to null, "locations" to a.objs("google_locations"))
    }

    route("POST", "app/create-activity-location") { req ->
        val b = req.json
        val a = byUuid(req, b.str("uuid"))
        val name = b.str("google_location")
        if (name.isNullOrBlank()) invalid("google_location", "Seleziona una scheda Google Business.")
        if (!a.bool("google_authorized")) refuse("Autorizza prima l'accesso a Google Business.", mapOf("google_location" to "Accesso a Google Business non autorizzato."))
        val loc = a.objs("google_locations").firstOrNull { it.str("name") == name } ?: invalid("google_location", "La scheda Google \"$name\" non esiste.")
        a["connected_to_google"] = true; a["page_name_google"] = loc.str("title"); a["google_business_location"] = name
        obj("status" to "Success", "message" to "Scheda Google Business collegata.")
    }

    route("POST", "app/disconnect-activity-location") { req ->
        val a = byUuid(req, req.json.str("uuid"))
        if (!a.bool("connected_to_google")) invalid("uuid", "L'attività non è collegata a Google Business.")
        a["connected_to_google"] = false; a["page_name_google"] = null; a["google_business_location"] = null; a["google_authorized"] = false
        obj("status" to "Success", "message" to "Scheda Google Business scollegata.")
    }

    // ---- Facebook ----

    fun pages(a: Obj) = a.objs("facebook_pages").map { p ->
        obj("id" to p.str("id"), "name" to p.str("name"), "access_token" to p.str("access_token"), "picture" to p["picture"])
    }

    route("POST", "$A/facebook-connect") { req ->
        val a = s.activityOf(req)
        val b = req.json
        val c = Checks()
        c.require("facebook_token", b.str("facebook_token"), "token Facebook")
        c.require("facebook_id", b.str("facebook_id"), "id Facebook")
        c.done()
        a["facebook_id"] = b.str("facebook_id"); a["facebook_authorized"] = true
        obj("status" to "success", "message" to "Account Facebook autorizzato.", "pages" to pages(a))
    }

    route("GET", "$A/facebook-pages-list") { req ->
        val a = s.activityOf(req)
        if (!a.bool("facebook_authorized") && !a.bool("connected_to_facebook")) refuse("Collega prima il tuo account Facebook.", mapOf("facebook_token" to "Account Facebook non autorizzato."))
        obj("status" to "success", "message" to null, "pages" to pages(a))
    }

    route("POST", "$A/connect-facebook-page") { req ->
        val a = s.activityOf(req)
        val id = req.json.str("page_id")
        if (id.isNullOrBlank()) invalid("page_id", "Seleziona una pagina Facebook.")
        if (!a.bool("facebook_authorized") && !a.bool("connected_to_facebook")) refuse("Collega prima il tuo account Facebook.", mapOf("page_id" to "Account Facebook non autorizzato."))
        val page = a.objs("facebook_pages").firstOrNull { it.str("id") == id } ?: invalid("page_id", "La pagina Facebook selezionata non esiste.")
        a["connected_to_facebook"] = true; a["page_name_facebook"] = page.str("name"); a["facebook_page_id"] = id
        obj("status" to "success", "message" to "Pagina Facebook collegata.")
    }

    route("POST", "$A/facebook-disconnect") { req ->
        val a = s.activityOf(req)
        if (!a.bool("connected_to_facebook")) invalid("page_id", "Nessuna pagina Facebook collegata.")
        a["connected_to_facebook"] = false; a["page_name_facebook"] = null; a["facebook_page_id"] = null; a["facebook_authorized"] = false
        obj("status" to "success", "message" to "Pagina Facebook scollegata.")
    }

    // ---- Instagram ----

    route("POST", "$A/instagram-connect") { req ->
        val a = s.activityOf(req)
        if (req.json.str("instagram_token").isNullOrBlank()) invalid("instagram_token", "Il token Instagram è obbligatorio.")
        a["instagram_authorized"] = true
        obj("status" to "success", "message" to "Account Instagram autorizzato.",
            "instagram_accounts" to a.objs("instagram_accounts").map { obj("id" to it.str("id"), "name" to it.str("name"), "username" to it.str("username"),
                "profile_picture_url" to (it.str("profile_picture_url") ?: ""), "selected" to false) })
    }

    route("POST", "$A/update-instagram-account") { req ->
        val a = s.activityOf(req)
        val id = req.json.str("instagram_business_account_id")
        if (id.isNullOrBlank()) invalid("instagram_business_account_id", "Seleziona un account Instagram.")
        if (!a.bool("instagram_authorized")) refuse("Autorizza prima l'accesso a Instagram.", mapOf("instagram_business_account_id" to "Account Instagram non autorizzato."))
        val acc = a.objs("instagram_accounts").firstOrNull { it.str("id") == id } ?: invalid("instagram_business_account_id", "L'account Instagram selezionato non esiste.")
        a["connected_to_instagram"] = true; a["page_name_instagram"] = acc.str("username"); a["instagram_account_id"] = id
        obj("status" to "success", "message" to "Account Instagram collegato.")
    }

    route("POST", "$A/instagram-disconnect") { req ->
        val a = s.activityOf(req)
        if (!a.bool("connected_to_instagram")) invalid("instagram_business_account_id", "Nessun account Instagram collegato.")
        a["connected_to_instagram"] = false; a["page_name_instagram"] = null; a["instagram_account_id"] = null; a["instagram_authorized"] = false
        obj("status" to "success", "message" to "Account Instagram scollegato.")
    }

    // ---- TikTok (the app's backend keeps the tokens) ----

    route("GET", "$A/tiktok/tokens") { req ->
        val a = s.activityOf(req)
        if (!a.bool("connected_to_tiktok")) fail(404, "Nessun account TikTok collegato a questa attività.")
        obj("tokens" to obj("tiktok_id" to a.str("tiktok_id"), "tiktok_access_token" to a.str("tiktok_access_token"), "tiktok_refresh_token" to a.str("tiktok_refresh_token")))
    }

    route("POST", "$A/tiktok/connect") { req ->
        val a = s.activityOf(req)
        val b = req.json
        val c = Checks()
        c.require("tiktok_id", b.str("tiktok_id"), "id TikTok")
        c.require("tiktok_name", b.str("tiktok_name"), "nome TikTok")
        c.require("tiktok_access_token", b.str("tiktok_access_token"), "access token TikTok")
        c.require("tiktok_refresh_token", b.str("tiktok_refresh_token"), "refresh token TikTok")
        c.done()
        s.tiktokAccess[b.str("tiktok_access_token")]?.let { if (it.str("open_id") != b.str("tiktok_id")) invalid("tiktok_id", "L'id TikTok non corrisponde al token.") }
        a["connected_to_tiktok"] = true; a["page_name_tiktok"] = b.str("tiktok_name"); a["tiktok_id"] = b.str("tiktok_id")
        a["tiktok_access_token"] = b.str("tiktok_access_token"); a["tiktok_refresh_token"] = b.str("tiktok_refresh_token")
        obj("message" to "Successfully Connected To TikTok")
    }

    route("POST", "$A/tiktok/revoke") { req ->
        val a = s.activityOf(req)
        if (!a.bool("connected_to_tiktok")) invalid("tiktok_id", "Nessun account TikTok collegato a questa attività.")
        a.str("tiktok_access_token")?.let { s.tiktokAccess.remove(it) }
        for (k in listOf("page_name_tiktok", "tiktok_id", "tiktok_access_token", "tiktok_refresh_token")) a[k] = null
        a["connected_to_tiktok"] = false
        obj("success" to "Account TikTok scollegato.")
    }

    // ---- access request to whoever manages the account ----

    route("POST", "$A/platform-invitation") { req ->
        val a = s.activityOf(req)
        val b = req.json
        val c = Checks()
        val email = b.str("email")?.trim()
        if (c.require("email", email, "email")) c.check(EMAIL.matches(email!!), "email", "L'indirizzo email non è valido.")
        if (c.require("platform", b.str("platform"), "piattaforma")) c.check(platformName(b.str("platform")) != null, "platform", "La piattaforma \"${b.str("platform")}\" non è supportata.")
        c.done()
        obj("message" to "Invitation send successfully")
    }

    // ---- reviews ----

    fun googleReview(r: Obj) = obj(
        "review_id" to r.str("review_id"), "reviewer" to r.str("reviewer"), "reviewer_photo" to (r.str("reviewer_photo") ?: ""), "rate" to (r.int("rate") ?: 0),
        "comment" to (r.str("comment") ?: ""), "date" to r.str("date"), "reply" to r.obj("reply"),
    )
    fun facebookReview(r: Obj) = obj(
        "review_id" to r.str("review_id"), "reviewer" to r.str("reviewer"), "comment" to (r.str("comment") ?: ""), "date" to r.str("date"),
        "has_rating" to r.bool("has_rating"), "has_review" to r.bool("has_review"), "recommendation_type" to (r.str("recommendation_type") ?: ""),
        "replies_count" to r.objs("replies").size,
    )
    fun reply(req: Req): String = req.json.str("comment")?.trim()?.takeIf { it.isNotEmpty() } ?: invalid("comment", "Il campo risposta è obbligatorio.")

    route("GET", "$A/platforms-reviews/google") { req ->
        val a = s.activityOf(req)
        obj("reviews" to if (a.bool("connected_to_google")) a.objs("google_reviews").map { googleReview(it) } else emptyList<Obj>())
    }
    route("GET", "$A/platforms-reviews/google/{review_id}") { req ->
        val a = s.activityOf(req)
        val r = a.objs("google_reviews").firstOrNull { it.str("review_id") == req.param("review_id") } ?: fail(404, "Recensione non trovata.")
        obj("review" to googleReview(r))
    }
    route("POST", "$A/platforms-reviews/google/{review_id}/reply") { req ->
        val a = s.activityOf(req)
        val text = reply(req)
        val r = a.objs("google_reviews").firstOrNull { it.str("review_id") == req.param("review_id") } ?: fail(404, "Recensione non trovata.")
        if (!a.bool("connected_to_google")) invalid("comment", "Collega Google Business per rispondere alle recensioni.")
        r["reply"] = obj("comment" to text, "date" to s.now().format(REVIEW_DATE))
        obj("message" to "Added Reply successfully")
    }
    route("GET", "$A/platforms-reviews/facebook") { req ->
        val a = s.activityOf(req)
        obj("reviews" to if (a.bool("connected_to_facebook")) a.objs("facebook_reviews").map { facebookReview(it) } else emptyList<Obj>())
    }
    route("GET", "$A/platforms-reviews/facebook/{review_id}") { req ->
        val a = s.activityOf(req)
        val r = a.objs("facebook_reviews").firstOrNull { it.str("review_id") == req.param("review_id") } ?: fail(404, "Recensione non trovata.")
        obj("replies" to r.objs("replies"))
    }
    route("POST", "$A/platforms-reviews/facebook/{review_id}/reply") { req ->
        val a = s.activityOf(req)
        val text = reply(req)
        val r = a.objs("facebook_reviews").firstOrNull { it.str("review_id") == req.param("review_id") } ?: fail(404, "Recensione non trovata.")
        if (!a.bool("connected_to_facebook")) invalid("comment", "Collega una pagina Facebook per rispondere alle recensioni.")
        r.objs("replies") += obj("message" to text, "from" to obj("id" to a.str("facebook_page_id"), "name" to a.str("page_name_facebook")))
        obj("message" to "Added Reply successfully")
    }

    // ---- social publishing ----

    route("POST", "app/social/publish/multi-activities-urls") { req ->
        val texts = req.parts.filter { it.filename == null }
        val uploads = req.parts.filter { it.filename != null && it.data.isNotEmpty() }
        val message = texts.firstOrNull { it.name == "message" }?.text?.trim() ?: ""
        val perActivity = Regex("""^activities\[(\d+)]\[platforms]\[\d*]$""")
        val ids = LinkedHashSet<Int>(); val chosen = HashMap<Int, MutableSet<String>>()
        val errors = LinkedHashMap<String, String>()
        for (p in texts) {
            val v = p.text.trim()
            if (perActivity.matches(p.name)) {
                val id = perActivity.find(p.name)!!.groupValues[1].toInt(); ids += id
                platformName(v)?.let { chosen.getOrPut(id) { LinkedHashSet() } += it } ?: errors.putIfAbsent(p.name, "Piattaforma \"$v\" non supportata.")
            }
        }
        if (message.isEmpty() && uploads.isEmpty()) errors.putIfAbsent("message", "Scrivi un messaggio o allega almeno una foto o un video.")
        if (errors.isNotEmpty()) invalid(errors)
        val targets = ids.map { id -> s.activity(id)?.takeIf { s.membership(req.userId, it) != null } ?: invalid("activities", "L'attività $id non esiste o non è tua.") }
        val results = ArrayList<Obj>()
        for (a in targets) {
            val connected = PLATFORMS.filter { a.bool("connected_to_${it.lowercase()}") }
            val wanted = chosen.getValue(a.int("id")!!)
            for (p in wanted) {
                val ok = p in connected
                results += obj("activity" to a.str("name"), "activity_id" to a.int("id"), "platform" to p,
                    "message" to if (ok) "Pubblicato su ${p.lowercase().replaceFirstChar { it.uppercase() }}." else "${p.lowercase().replaceFirstChar { it.uppercase() }} non è collegato a ${a.str("name")}.",
                    "status" to if (ok) "success" else "error")
            }
        }
        if (results.isEmpty()) invalid("platforms", "Nessun social collegato alle attività selezionate.")
        obj("data" to results)
    }

    route("POST", "app/open-ai/get-post-caption") { req ->
        val b = req.json
        val message = b.str("message")?.trim()
        if (message.isNullOrEmpty()) invalid("message", "Scrivi qualche parola da cui partire.")
        val multiple = b.int("multiple_activity") == 1
        val a = b.int("activity_id")?.let { s.activity(it) }?.takeIf { s.membership(req.userId, it) != null }
        if (!multiple && a == null) invalid("activity_id", "L'attività selezionata non esiste.")
        val sector = b.str("settore_attività")?.ifBlank { null } ?: a?.let { s.activityType(it)?.str("name") } ?: "attività"
        val where = if (multiple || a == null) "in tutte le nostre sedi" else "da ${a.str("name")}, ${a.obj("address")?.str("city") ?: ""}".trimEnd(' ', ',')
        val tags = listOfNotNull(sector, a?.obj("address")?.str("city"), "ProntoEasy").joinToString(" ") { "#" + it.replace(Regex("[^\\p{L}\\p{N}]"), "") }
        obj("data" to obj("success" to true, "message" to "Didascalia generata.",
            "content" to "${message.replaceFirstChar { it.uppercase() }.trimEnd('.', '!')}! Ti aspettiamo $where. $tags"))
    }
}
