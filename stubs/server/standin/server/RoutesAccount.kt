// Stand-in for the app's backend, not a real server. This file holds the routes for the account:
// login (password and Google), logout, invitation acceptance, the user's profile and deletion,
// my-activities, the activity types, the sync endpoints, the module index and the chat host (whose
// sent messages and typing signals go out on the conversation's channel, see Broadcaster).
package standin.server

fun Router.accountRoutes() {
    val s = store

    fun loginBody(u: Obj, token: String) = obj(
        "access_token" to token, "token_type" to "Bearer", "user_email" to u.str("email"), "user_id" to u.str("id"),
        "first_name" to u.str("first_name"), "last_name" to u.str("last_name"), "errors" to null,
    )

    route("POST", "app/auth/login", auth = false) { req ->
        val b = req.json
        val email = b.str("email")?.trim(); val password = b.str("password")
        val c = Checks()
        if (c.require("email", email, "email")) c.check(EMAIL.matches(email!!), "email", "L'indirizzo email non è valido.")
        c.require("password", password, "password")
        c.done()
        val u = s.userByEmail(email)
        if (u == null || u.str("password") == null || u.str("password") != password)
            refuse("Credenziali non valide.", mapOf("email" to "Email o password non corretti."))
        b.str("firebase_token")?.let { u["firebase_token"] = it }
        req.header("device-type")?.let { u["device"] = it }
        loginBody(u, s.newToken(u.int("id")!!))
    }

    route("POST", "app/auth/manager/login-google", auth = false) { req ->
        val b = req.json
        val c = Checks()
        c.require("google_id", b.str("google_id"), "google_id")
        c.require("google_code", b.str("google_code"), "google_code")
        if (c.require("email", b.str("email"), "email")) c.check(EMAIL.matches(b.str("email")!!.trim()), "email", "L'indirizzo email non è valido.")
        c.done()
        val u = s.userByEmail(b.str("email"))
        if (u == null || u.str("role") != "manager") refuse("Email non registrata come gestore.", mapOf("email" to "Nessun gestore ProntoEasy con questa email."))
        val known = u.str("google_id")
        if (!known.isNullOrBlank() && known != b.str("google_id")) refuse("Account Google non corrispondente.", mapOf("google_id" to "L'account Google non è quello collegato a questa email."))
        u["google_id"] = b.str("google_id")
        b.str("firebase_token")?.let { u["firebase_token"] = it }
        val token = s.newToken(u.int("id")!!)
        obj("access_token" to token, "user_id" to u.str("id"), "first_name" to u.str("first_name"), "last_name" to u.str("last_name"))
    }

    route("POST", "app/auth/manager/logout") { req ->
        val u = s.user(req.userId)!!
        val fcm = req.json.str("firebase_token")
        if (fcm != null && fcm == u.str("firebase_token")) u["firebase_token"] = null
        s.tokens.remove(req.bearer())
        obj("status" to "success", "message" to "Logout effettuato.")
    }

    route("POST", "app/auth/collaborators/accept-invitation", auth = false) { req ->
        val b = req.json
        val token = b.str("invitation_token")?.trim()
        val c = Checks()
        c.require("invitation_token", token, "token di invito")
        b.str("email")?.takeIf { it.isNotBlank() }?.let { c.check(EMAIL.matches(it.trim()), "email", "L'indirizzo email non è valido.") }
        c.done()
        if (token in s.data.list("used_invitation_tokens")) refuse("The token is expired", mapOf("invitation_token" to "The token is expired"))
        val activity = s.activities.firstOrNull { a -> a.objs("pending_collaborators").any { it.str("token") == token } }
            ?: refuse("Invito non valido.", mapOf("invitation_token" to "Nessun invito corrisponde a questo token."))
        val pending = activity.objs("pending_collaborators").first { it.str("token") == token }
        val email = b.str("email")?.trim()?.ifEmpty { null } ?: pending.str("email")!!
        val user = s.userByEmail(email) ?: obj(
            "id" to s.nextId(), "role" to "collaborator", "email" to email, "first_name" to b.str("first_name"), "last_name" to b.str("last_name"),
            "username" to email.substringBefore('@'), "google_id" to b.str("google_id"),
        ).also { s.users += it }
        val uid = user.int("id")!!
        if (activity.int("owner_id") == uid) refuse("Sei già il proprietario di questa attività.", mapOf("email" to "Il proprietario non può essere invitato come collaboratore."))
        b.str("google_id")?.takeIf { it.isNotBlank() }?.let { user["google_id"] = it }
        b.str("firebase_token")?.let { user["firebase_token"] = it }
        activity.objs("collaborators").removeIf { it.int("user_id") == uid }
        activity.objs("collaborators") += obj("user_id" to uid, "collaborator_role_id" to pending.int("collaborator_role_id"), "permissions" to ArrayList(pending.strings("permissions")))
        activity.objs("pending_collaborators").remove(pending)
        s.data.list("used_invitation_tokens") += token
        obj("message" to "Invito accettato: ora collabori con ${activity.str("name")}.", "successful" to true,
            "authentication_object" to obj("access_token" to s.newToken(uid), "user_email" to user.str("email"), "user_id" to uid.toString(), "errors" to null))
    }

    route("GET", "app/auth/user") { req -> s.userJson(s.user(req.userId)!!) }

    route("DELETE", "app/user/delete") { req ->
        val uid = req.userId!!
        val owned = s.activities.filter { it.int("owner_id") == uid }.mapNotNull { it.int("id") }.toSet()
        s.activities.removeIf { it.int("id") in owned }
        s.activities.forEach { a -> a.objs("collaborators").removeIf { it.int("user_id") == uid } }
        s.conversations.removeIf { it.int("activity_id") in owned }
        s.users.removeIf { it.int("id") == uid }
        s.tokens.values.removeIf { it == uid }
        obj("status" to "success", "message" to "Il tuo account è stato eliminato.")
    }

    route("GET", "app/user/my-activities") { req -> obj("activities" to s.accessible(req.userId).map { s.activityDto(it, req.userId) }) }

    route("GET", "app/general/get-all-activities-types", auth = false) {
        obj("enabled_activity_types" to obj("activity_types" to s.data.objs("activity_types").map { obj("id" to it.str("id"), "name" to it.str("name"), "slug" to it.str("slug")) }))
    }

    // ---- sync: the rows of the app's Room tables ----

    route("GET", "app/activity/sync/activities") { req -> obj("activities" to s.accessible(req.userId).map { s.activityEntity(it) }) }
    route("GET", "app/activity/sync/addresses") { req ->
        obj("addresses" to s.accessible(req.userId).mapNotNull { it.obj("address") }.map { obj("id" to it.int("id"), "city" to it.str("city"), "address" to it.str("address")) })
    }
    route("GET", "app/activity/sync/pulsante_chiama") { req ->
        obj("pulsanti_chiama" to s.accessible(req.userId).flatMap { a ->
            a.objs("telephones").map { t -> obj("id" to t.int("id"), "type" to (t.str("type") ?: ""), "phone" to t.str("phone"), "active" to (t.int("active") ?: 0),
                "country_code" to (t.str("country_code") ?: ""), "activity_id" to a.int("id")) }
        })
    }
    route("GET", "app/activity/sync/plans") { req ->
        obj("plans" to s.accessible(req.userId).mapNotNull { a -> s.plan(a)?.let { obj("id" to it.int("id"), "user_id" to a.int("id"), "collaborators" to it.int("collaborators")) } })
    }
    route("GET", "app/activity/sync/plan-module") { req ->
        val plans = s.accessible(req.userId).mapNotNull { s.plan(it) }.distinctBy { it.int("id") }
        obj("module_plan" to plans.flatMap { p -> p.list("module_ids").map { m -> obj("id" to p.int("id")!! * 100 + (m as Number).toInt(), "plan_id" to p.int("id"), "module_id" to m) } })
    }
    route("GET", "app/activity/sync/modules") {
        obj("disponibili_modules" to s.modules.map { obj("id" to it.int("id"), "name" to it.str("name"), "function_key" to it.str("function_key")) })
    }

    route("GET", "app/frontend/modules/get-activity-modules/{activity_id}") { req ->
        val a = s.activityOf(req)
        val ids = s.plan(a)?.list("module_ids")?.map { (it as Number).toInt() }?.toSet() ?: emptySet()
        fun icons(key: String) = arrayOf("icon_android_lite_mode" to "https://static.prontoeasy.example/icons/${key}_android_light.png",
            "icon_android_dark_mode" to "https://static.prontoeasy.example/icons/${key}_android_dark.png")
        obj(
            "disponibili_modules" to s.modules.filter { it.int("id") in ids }.map {
                obj("id" to it.int("id"), "name" to it.str("name"), "description" to it.str("description"), "function_key" to it.str("function_key"), *icons(it.str("function_key")!!))
            },
            "prossimamente_modules" to s.data.objs("coming_soon_modules").map {
                obj("id" to it.int("id"), "name" to it.str("name"), "description" to it.str("description"), "indicator" to it["indicator"], *icons("coming_soon_${it.int("id")}"))
            },
        )
    }

    route("GET", "app/get-orari-app/{activity_id}") { req -> s.dashboardTimes(s.activityOf(req)) }

    // ---- chat host (prontoeasy.chat_url) ----

    fun visible(c: Obj, uid: Int?) = s.activity(c.int("activity_id")!!)?.let { s.membership(uid, it) != null } == true || c.list("user_ids").any { (it as Number).toInt() == uid }
    fun conversationsOf(uid: Int?) = s.conversations.filter { visible(it, uid) }
        .sortedByDescending { c -> c.objs("messages").maxOfOrNull { it.str("created_at") ?: "" } ?: "" }

    route("GET", "app/user/get-conversations") { req -> conversationsOf(req.userId).map { s.conversationJson(it, req.userId) } }

    route("GET", "app/user/get-conversations/{query}") { req ->
        val q = req.param("query").trim().lowercase()
        conversationsOf(req.userId).filter { c ->
            val names = c.list("user_ids").mapNotNull { s.user((it as Number).toInt()) }.filter { it.int("id") != req.userId }.map { s.fullName(it) }
            val text = (names + listOfNotNull(s.activity(c.int("activity_id")!!)?.str("name")) + c.objs("messages").mapNotNull { it.str("content") })
            q.isEmpty() || text.any { it.lowercase().contains(q) }
        }.map { s.conversationJson(it, req.userId) }
    }

    route("GET", "app/user/get-conversation/{uuid}/{page}") { req ->
        val c = s.conversations.firstOrNull { it.str("uuid") == req.param("uuid") && visible(it, req.userId) } ?: fail(404, "Conversazione non trovata.")
        val page = req.param("page").toIntOrNull()
        if (page == null || page < 1) invalid("page", "La pagina deve essere un numero maggiore o uguale a 1.")
        val perPage = 20
        val total = c.objs("messages").size
        val body = obj("conversation" to s.conversationJson(c, req.userId, page, perPage),
            "pagination" to obj("current_page" to page, "per_page" to perPage, "last_page" to maxOf(1, (total + perPage - 1) / perPage), "total" to total))
        c.objs("messages").filter { it.int("sender_id") != req.userId }.forEach { it["read"] = 1 }
        body
    }

    route("POST", "app/user/message/send") { req ->
        val fields = req.parts.filter { it.filename == null }.associate { it.name to it.text }
        val uploads = req.parts.filter { it.filename != null && it.data.isNotEmpty() }
        val uuid = fields["conversation_uuid"]?.trim()
        val content = fields["content"]?.trim()
        val c = Checks()
        c.require("conversation_uuid", uuid, "conversazione")
        if (uploads.isEmpty()) c.require("content", content, "messaggio")
        c.done()
        val conv = s.conversations.firstOrNull { it.str("uuid") == uuid && visible(it, req.userId) } ?: fail(404, "Conversazione non trovata.")
        val files = uploads.map { p -> s.nextId().also { s.files[it] = p }.let { id -> s.fileUrl(id, p.filename!!) } }
        val m = obj("id" to s.nextId(), "sender_id" to req.userId, "content" to content?.ifEmpty { null }, "created_at" to s.now().format(STAMP), "read" to 1, "files" to ArrayList(files))
        conv.objs("messages") += m
        if (req.userId !in conv.list("user_ids").map { (it as Number).toInt() }) conv.list("user_ids") += req.userId
        obj("id" to m.int("id"), "sender_id" to m.int("sender_id"), "content" to m.str("content"), "created_at" to m.str("created_at"),
            "conversation_uuid" to uuid, "chat_images" to s.chatImages(files))
            .also { sent -> s.broadcaster.broadcast("conversation.$uuid", "message.new", sent) { visible(conv, it) } }
    }

    // The other participants see that the caller is typing (typing=1) or has stopped (typing=0).
    route("POST", "app/user/message/typing") { req ->
        val fields = req.parts.associate { it.name to it.text.trim() }
        val uuid = fields["conversation_uuid"]
        val c = Checks()
        c.require("conversation_uuid", uuid, "conversazione")
        c.check(fields["typing"] in listOf("0", "1"), "typing", "Il campo typing deve essere 0 o 1.")
        c.done()
        val conv = s.conversations.firstOrNull { it.str("uuid") == uuid && visible(it, req.userId) } ?: fail(404, "Conversazione non trovata.")
        s.broadcaster.broadcast("conversation.$uuid", "typing", obj("user_id" to req.userId, "typing" to (fields["typing"] == "1"))) { it != req.userId && visible(conv, it) }
        obj("status" to "success")
    }
}
