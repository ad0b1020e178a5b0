// Stand-in for the app's backend, not a real server. This file holds the TikTok open API as the
// app calls it (prontoeasy.tiktok_url): the OAuth token exchange and refresh, revocation, creator
// info, the video post initialisation and the chunked PUT upload to the URL that init returns.
package standin.server

import java.util.UUID

fun Router.openApiRoutes() {
    val s = store

    fun logId() = UUID.randomUUID().toString().replace("-", "").take(24).uppercase()
    fun ok() = obj("code" to "ok", "message" to "", "log_id" to logId())
    fun account(openId: String?): Obj = s.data.objs("tiktok_accounts").firstOrNull { it.str("open_id") == openId } ?: s.data.objs("tiktok_accounts").first()

    fun issue(openId: String): Obj {
        val access = "act." + UUID.randomUUID().toString().replace("-", "")
        val refresh = "rft." + UUID.randomUUID().toString().replace("-", "")
        s.tiktokAccess[access] = obj("open_id" to openId, "refresh_token" to refresh)
        // The stub reports expires_in and refresh_expires_in but never enforces them: an access
        // token stays valid until it is refreshed or revoked, unlike TikTok, where access tokens
        // lapse after the stated 24 hours.
        return obj("access_token" to access, "refresh_token" to refresh, "open_id" to openId, "expires_in" to 86400,
            "refresh_expires_in" to 31536000, "scope" to "user.info.basic,video.publish,video.upload", "token_type" to "Bearer")
    }

    /** The TikTok access token of a creator call, or a 401 in TikTok's {data, error} shape. */
    fun creator(req: Req): Obj {
        val entry = req.bearer()?.let { s.tiktokAccess[it] }
        if (entry == null) throw ApiError(401, obj("data" to obj(), "message" to "Token TikTok non valido o scaduto.",
            "error" to obj("code" to "access_token_invalid", "message" to "Token TikTok non valido o scaduto.", "log_id" to logId())))
        return account(entry.str("open_id"))
    }

    route("POST", "v2/oauth/token/", auth = false) { req ->
        val f: Obj = LinkedHashMap(req.form)
        val c = Checks()
        // Any non-empty client_key and client_secret pass here, while TikTok rejects credentials
        // that do not belong to a registered app.
        c.require("client_key", f.str("client_key"), "client_key")
        c.require("client_secret", f.str("client_secret"), "client_secret")
        c.require("grant_type", f.str("grant_type"), "grant_type")
        when (f.str("grant_type")) {
            "authorization_code" -> {
                c.require("code", f.str("code"), "code")
                c.require("redirect_uri", f.str("redirect_uri"), "redirect_uri")
                c.require("code_verifier", f.str("code_verifier"), "code_verifier")
            }
            "refresh_token" -> c.require("refresh_token", f.str("refresh_token"), "refresh_token")
            null, "" -> {}
            else -> c.check(false, "grant_type", "grant_type non supportato: ${f.str("grant_type")}.")
        }
        c.done()
        if (f.str("grant_type") == "authorization_code") {
            val code = f.str("code")!!
            if (!s.tiktokUsedCodes.add(code)) refuse("Il codice di autorizzazione è già stato usato.", mapOf("code" to "invalid_grant"))
            // The code, redirect_uri and code_verifier are not checked against any authorization:
            // every unused code gives tokens for the first TikTok account, whereas TikTok binds
            // the code to the user who granted it and verifies the PKCE verifier.
            issue(s.data.objs("tiktok_accounts").first().str("open_id")!!)
        } else {
            val old = s.tiktokAccess.entries.firstOrNull { it.value.str("refresh_token") == f.str("refresh_token") }
                ?: refuse("Refresh token non valido.", mapOf("refresh_token" to "invalid_grant"))
            s.tiktokAccess.remove(old.key)
            issue(old.value.str("open_id")!!)
        }
    }

    route("POST", "v2/oauth/revoke/", auth = false) { req ->
        val f: Obj = LinkedHashMap(req.form)
        val c = Checks()
        c.require("client_key", f.str("client_key"), "client_key")
        c.require("client_secret", f.str("client_secret"), "client_secret")
        c.require("token", f.str("token"), "token")
        c.done()
        if (s.tiktokAccess.remove(f.str("token")) == null) refuse("Token TikTok non valido.", mapOf("token" to "invalid_token"))
        obj("message" to "Token revocato.", "log_id" to logId())
    }

    route("POST", "v2/post/publish/creator_info/query/", auth = false) { req ->
        val acc = creator(req)
        obj("data" to obj(
            "creator_username" to acc.str("username"), "creator_nickname" to acc.str("username"),
            "max_video_post_duration_sec" to acc.int("max_video_post_duration_sec"), "comment_disabled" to acc.bool("comment_disabled"),
            "duet_disabled" to acc.bool("duet_disabled"), "stitch_disabled" to acc.bool("stitch_disabled"),
            "privacy_level_options" to acc.strings("privacy_level_options"),
        ), "error" to ok())
    }

    route("POST", "v2/post/publish/video/init/", auth = false) { req ->
        val acc = creator(req)
        val b = req.json
        val src = b.obj("source_info") ?: invalid("source_info", "Il campo source_info è obbligatorio.")
        b.obj("post_info")?.str("privacy_level")?.let { if (it !in acc.strings("privacy_level_options")) invalid("post_info.privacy_level", "Livello di privacy non consentito: $it.") }
        val publishId = "v_pub_file~${s.nextId()}"
        when (src.str("source")) {
            "PULL_FROM_URL" -> {
                if (src.str("video_url").isNullOrBlank()) invalid("source_info.video_url", "Il campo video_url è obbligatorio.")
                obj("data" to obj("publish_id" to publishId, "upload_url" to ""), "error" to ok())
            }
            "FILE_UPLOAD" -> {
                val size = (src["video_size"] as? Number)?.toLong() ?: 0
                val chunk = (src["chunk_size"] as? Number)?.toLong() ?: 0
                val count = src.int("total_chunk_count") ?: 0
                val c = Checks()
                // Only positive sizes are checked here; TikTok also limits chunk_size and requires
                // total_chunk_count to match video_size split into chunks.
                c.check(size > 0, "source_info.video_size", "La dimensione del video deve essere maggiore di zero.")
                c.check(chunk > 0, "source_info.chunk_size", "La dimensione dei blocchi deve essere maggiore di zero.")
                c.check(count >= 1, "source_info.total_chunk_count", "Il numero di blocchi deve essere almeno 1.")
                c.done()
                val token = UUID.randomUUID().toString().replace("-", "")
                s.uploads[publishId] = obj("size" to size, "received" to 0L, "token" to token, "status" to "uploading", "open_id" to acc.str("open_id"))
                obj("data" to obj("publish_id" to publishId,
                    "upload_url" to "${s.url}tiktok-upload/$publishId/?upload_id=$publishId&upload_token=$token"), "error" to ok())
            }
            else -> invalid("source_info.source", "La sorgente deve essere FILE_UPLOAD oppure PULL_FROM_URL.")
        }
    }

    val upload: (Req) -> Any? = { req ->
        val id = req.query["upload_id"] ?: req.params["publish_id"] ?: invalid("upload_id", "Il parametro upload_id è obbligatorio.")
        val up = s.uploads[id] ?: fail(404, "Upload $id sconosciuto.")
        if (req.query["upload_token"] != up.str("token")) fail(403, "upload_token non valido.")
        if (up.str("status") == "complete") invalid("Content-Range", "Il video è già stato caricato per intero.")
        val range = Regex("""bytes (\d+)-(\d+)/(\d+)""").find(req.header("Content-Range") ?: "")
            ?: invalid("Content-Range", "Intestazione Content-Range mancante o non valida (bytes inizio-fine/totale).")
        val (from, to, total) = range.destructured.toList().map { it.toLong() }
        val size = (up["size"] as Number).toLong(); val received = (up["received"] as Number).toLong()
        val c = Checks()
        c.check(total == size, "Content-Range", "Il totale $total non corrisponde alla dimensione dichiarata ($size).")
        c.check(from == received, "Content-Range", "Blocco inatteso: il prossimo byte atteso è $received.")
        c.check(to >= from && to < size, "Content-Range", "Intervallo di byte non valido.")
        c.check(req.body.size.toLong() == to - from + 1, "Content-Length", "Il corpo (${req.body.size} byte) non corrisponde al Content-Range.")
        c.done()
        up["received"] = to + 1
        val done = to + 1 == size
        if (done) up["status"] = "complete"
        Res(if (done) 201 else 206, obj("publish_id" to id, "uploaded" to to + 1, "total" to size, "complete" to done))
    }
    route("PUT", "upload", auth = false, handler = upload)
    route("PUT", "tiktok-upload/{publish_id}/upload", auth = false, handler = upload)
}
