/*
 * Local stand-in for the app's backend and Instagram's APIs, which can't be had here: one HTTP
 * server on 127.0.0.1 answers only the endpoints that app/network/api/BralerexApi,
 * FacebookOAuthApi, InstagramGraphApi and InstagramWebApi declare, from in-memory state that only
 * requests and the few test hooks below change. start() binds a free port and points the four
 * base-URL system properties at the four path prefixes of the one server:
 *   bralerex.api.url             -> http://127.0.0.1:<port>/backend/
 *   bralerex.instagram.oauth.url -> http://127.0.0.1:<port>/instagram-oauth/
 *   bralerex.instagram.graph.url -> http://127.0.0.1:<port>/instagram-graph/
 *   bralerex.instagram.web.url   -> http://127.0.0.1:<port>/instagram-web/
 * Backend calls other than auth/register must carry the profile token that register handed out,
 * as "Authorization: Bearer <token>" (a bare token is accepted too); an unknown or missing token
 * gets 401. Instagram calls with an unknown access token get 400 with an OAuthException body.
 * Images (template posts, media, the profile picture) are one-pixel PNGs under /images/RRGGBB.png.
 */
package localserver

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object LocalServer {
    const val API_URL = "bralerex.api.url"
    const val OAUTH_URL = "bralerex.instagram.oauth.url"
    const val GRAPH_URL = "bralerex.instagram.graph.url"
    const val WEB_URL = "bralerex.instagram.web.url"

    /** The redirect that AuthorizationViewState sends to the login page. */
    const val REDIRECT_URI = "https://app.example/auth"

    /** Caption jobs are done as soon as their status is asked for. */
    const val CAPTION_DONE = "completed"

    private val prefixes = mapOf(
        API_URL to "backend", OAUTH_URL to "instagram-oauth",
        GRAPH_URL to "instagram-graph", WEB_URL to "instagram-web",
    )
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val mediaTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    private val lock = Any()
    private var server: HttpServer? = null
    private var state = State()

    /** The bound port, or -1 while stopped. */
    val port: Int get() = server?.address?.port ?: -1

    /** The single Instagram account the OAuth, Graph and web endpoints answer for. */
    val instagram: InstagramAccount get() = state.instagram

    /** Binds a free port on 127.0.0.1 with fresh state and sets the four URL properties. */
    @Synchronized
    fun start(): LocalServer {
        if (server != null) return this
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { handle(it) }
        http.start()
        server = http
        state = State()
        prefixes.forEach { (property, prefix) -> System.setProperty(property, baseUrl(prefix)) }
        return this
    }

    /**
     * Stops the server. The URL properties keep pointing at this machine, so calls still under way
     * are refused here rather than sent to the real hosts.
     */
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** A code the OAuth endpoint trades once for a short-lived token, as after a login. */
    fun issueAuthorizationCode(redirectUri: String = REDIRECT_URI): String = synchronized(lock) {
        UUID.randomUUID().toString().also { state.codes[it] = redirectUri }
    }

    /** Adds a post to the account's media, newest first, and returns its id. */
    fun addMedia(
        mediaUrl: String = colorImage("#8A3AB9"),
        mediaType: String = "IMAGE",
        thumbnailUrl: String? = null,
        timestamp: OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC),
    ): String = synchronized(lock) {
        val id = (17_900_000_000_000_000L + ++state.mediaAdded).toString()
        state.media.add(0, mapOf(
            "id" to id, "media_type" to mediaType, "media_url" to mediaUrl,
            "thumbnail_url" to thumbnailUrl, "timestamp" to timestamp.format(mediaTime),
        ))
        id
    }

    /** Deletes a post from the account's media, as when it is deleted on Instagram. */
    fun removeMedia(id: String): Unit = synchronized(lock) {
        state.media.removeAll { it["id"] == id }
    }

    /** The stored profile of this id as the backend sends it, or null if none was registered. */
    fun profile(id: String): Map<String, Any?>? = synchronized(lock) { state.profiles[id]?.let(::profileJson) }

    /** Puts an action on a profile, for the app to read and delete through profile/action. */
    fun addProfileAction(profileId: String, action: String): Unit = synchronized(lock) {
        actionsOf(state.profiles.getValue(profileId)).add(action)
    }

    /** The URL under which this server serves a one-pixel PNG of this #RRGGBB color. */
    fun colorImage(hex: String): String = "http://127.0.0.1:$port/images/" + hex.removePrefix("#") + ".png"

    private fun colorPng(hex: String): ByteArray {
        val rgb = hex.removePrefix("#").toInt(16)
        val png = ByteArrayOutputStream()
        png.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            val name = type.toByteArray()
            val crc = CRC32().apply { update(name); update(data) }
            png.write(ByteBuffer.allocate(4).putInt(data.size).array())
            png.write(name)
            png.write(data)
            png.write(ByteBuffer.allocate(4).putInt(crc.value.toInt()).array())
        }
        chunk("IHDR", ByteBuffer.allocate(13).putInt(1).putInt(1).put(8).put(2).put(0).put(0).put(0).array())
        val pixels = byteArrayOf(0, (rgb shr 16).toByte(), (rgb shr 8).toByte(), rgb.toByte())
        chunk("IDAT", ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { it.write(pixels) } }.toByteArray())
        chunk("IEND", ByteArray(0))
        return png.toByteArray()
    }

    class InstagramAccount(
        var id: Long,
        var username: String,
        var accountType: String,
        var profilePicUrl: String,
    )

    private class Template(val id: String, val name: String, val hexes: List<String>, val isPremium: Boolean, val isNew: Boolean) {
        var usedCount = 0
    }

    private class Caption(val ownerId: String, val texts: List<String>)

    private class State {
        val createdAt: String = Instant.now().toString()
        val profiles = HashMap<String, MutableMap<String, Any?>>()
        val profileIdByToken = HashMap<String, String>()
        val referrers = HashMap<String, String>()
        val captions = HashMap<String, Caption>()
        val templates = listOf(
            Template("template-1", "Pastel", listOf("#F6D6D6", "#F6F7C4", "#A1EEBD", "#7BD3EA", "#F6D6D6", "#F6F7C4"), false, false),
            Template("template-2", "Monochrome", listOf("#111111", "#555555", "#999999", "#DDDDDD", "#555555", "#111111"), false, false),
            Template("template-3", "Sunset", listOf("#FF7B54", "#FFB26B", "#FFD56F", "#939B62", "#FF7B54", "#FFB26B"), true, true),
        )
        val instagram = InstagramAccount(17_841_400_000_000_001L, "local.planner", "PERSONAL", colorImage("#C13584"))
        val media = ArrayList<Map<String, Any?>>()
        var mediaAdded = 0
        val codes = HashMap<String, String>()
        /** Access token to whether it is long-lived. */
        val tokens = HashMap<String, Boolean>()
    }

    private class Reply(val code: Int, val body: Any)

    private fun baseUrl(prefix: String) = "http://127.0.0.1:$port/$prefix/"

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        if (path.startsWith("/images/")) {
            val bytes = runCatching { colorPng(path.removePrefix("/images/").removeSuffix(".png")) }.getOrNull()
            exchange.responseHeaders.set("Content-Type", "image/png")
            exchange.sendResponseHeaders(if (bytes != null) 200 else 404, bytes?.size?.toLong() ?: -1L)
            exchange.responseBody.use { if (bytes != null) it.write(bytes) }
            return
        }
        val reply = try {
            val uri = exchange.requestURI
            val segments = uri.rawPath.split('/').filter { it.isNotEmpty() }
                .map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
            val query = parseForm(uri.rawQuery)
            val body = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
            val method = exchange.requestMethod
            val rest = segments.drop(1)
            synchronized(lock) {
                when (segments.firstOrNull()) {
                    "backend" -> backend(method, rest, query, body, exchange.requestHeaders.getFirst("Authorization"))
                    "instagram-oauth" -> oauth(method, rest, parseForm(body))
                    "instagram-graph" -> graph(method, rest, query)
                    "instagram-web" -> web(method, rest)
                    else -> Reply(404, mapOf("error" to "no such endpoint"))
                }
            }
        } catch (e: Exception) {
            Reply(400, mapOf("error" to e.toString()))
        }
        val bytes = json.toJson(reply.body).toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parseForm(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val name = it.substringBefore('=')
            URLDecoder.decode(name, Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }

    private fun ok(body: Any) = Reply(200, body)

    private fun fail(code: Int, message: String) = Reply(code, mapOf("error" to message))

    // --- the app's backend (BralerexApi) ---

    private fun backend(method: String, rest: List<String>, query: Map<String, String>, body: String, authorization: String?): Reply {
        val route = rest.joinToString("/")
        if (method == "POST" && route == "auth/register") return register(body)
        val token = authorization?.removePrefix("Bearer ")?.trim()
        val profile = state.profileIdByToken[token]?.let { state.profiles[it] }
            ?: return fail(401, "unknown or missing token")
        return when {
            method == "GET" && route == "profile" -> ok(profileJson(profile))
            method == "POST" && route == "transaction/check-purchases" -> ok(profileJson(profile))
            method == "PUT" && route == "profile/referrer" -> referrer(profile, body)
            method == "PUT" && rest.size == 2 && rest[0] == "profile" -> updateId(profile, rest[1], body)
            method == "DELETE" && rest.size == 3 && rest[0] == "profile" && rest[1] == "action" -> {
                if (actionsOf(profile).remove(rest[2])) touch(profile)
                ok(profileJson(profile))
            }
            method == "GET" && route == "captions" -> generateCaption(profile, query)
            method == "GET" && rest.size == 3 && rest[0] == "captions" && rest[2] == "status" -> {
                val caption = state.captions[rest[1]]?.takeIf { it.ownerId == profile["id"] }
                    ?: return fail(404, "unknown caption ${rest[1]}")
                ok(mapOf("id" to rest[1], "status" to CAPTION_DONE, "data" to caption.texts.map { mapOf("text" to it) }))
            }
            method == "GET" && route == "templates" -> {
                val offset = query["offset"]?.toIntOrNull()?.takeIf { it >= 0 } ?: return fail(400, "bad offset")
                val limit = query["limit"]?.toIntOrNull()?.takeIf { it >= 0 } ?: return fail(400, "bad limit")
                ok(mapOf(
                    "items" to state.templates.drop(offset).take(limit).map(::templateJson),
                    "totalCount" to state.templates.size,
                ))
            }
            method == "PUT" && route == "templates/use" -> {
                val id = jsonObject(body)["templateId"] as? String ?: return fail(400, "templateId missing")
                val template = state.templates.find { it.id == id } ?: return fail(404, "unknown template $id")
                template.usedCount++
                ok(emptyMap<String, Any>())
            }
            else -> fail(404, "no such endpoint")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun jsonObject(body: String): Map<String, Any?> = json.fromJson(body) as? Map<String, Any?> ?: emptyMap()

    private fun register(body: String): Reply {
        val request = jsonObject(body)
        val id = request["id"] as? String
        val platform = request["platform"] as? String
        val firebaseInstanceId = request["firebaseInstanceId"] as? String
        val language = request["language"] as? String
        if (id.isNullOrBlank() || platform == null || firebaseInstanceId == null || language == null) {
            return fail(400, "id, platform, firebaseInstanceId and language are required")
        }
        // Registering an id again gives back the same profile and token, with the new ids.
        val profile = state.profiles.getOrPut(id) {
            val token = UUID.randomUUID().toString()
            state.profileIdByToken[token] = id
            mutableMapOf(
                "id" to id, "paymentStatus" to "free", "referralStatus" to "free", "referralsCount" to 0,
                "referralPremiumExpiresAt" to null, "isPremium" to false, "isPaying" to false, "isPayer" to false,
                "totalSpent" to 0.0, "paymentsCount" to 0, "willRenew" to false, "token" to token,
                "actions" to ArrayList<String>(), "createdAt" to Instant.now().toString(),
                "fcmToken" to null, "gaid" to null,
            )
        }
        profile["platform"] = platform
        profile["language"] = language
        profile["firebaseInstanceId"] = firebaseInstanceId
        profile["appsflyerId"] = request["appsflyerId"] as? String ?: profile["appsflyerId"] ?: ""
        profile["pushwooshId"] = request["pushwooshId"] as? String ?: profile["pushwooshId"]
        touch(profile)
        return ok(profileJson(profile))
    }

    private fun updateId(profile: MutableMap<String, Any?>, path: String, body: String): Reply {
        val field = when (path) {
            "firebase-instance-id" -> "firebaseInstanceId"
            "pushwoosh-id" -> "pushwooshId"
            "fcm-token" -> "fcmToken"
            "appsflyer-id" -> "appsflyerId"
            "gaid" -> "gaid"
            else -> return fail(404, "no such endpoint")
        }
        // Only the field that the path names is read from the shared request body.
        val value = jsonObject(body)[field] as? String ?: return fail(400, "$field missing")
        profile[field] = value
        touch(profile)
        return ok(profileJson(profile))
    }

    private fun referrer(profile: MutableMap<String, Any?>, body: String): Reply {
        val referrer = jsonObject(body)["referrer"] as? String ?: return fail(400, "referrer missing")
        val id = profile["id"] as String
        // The first referrer that names another profile counts as that profile's invitation.
        if (state.referrers.putIfAbsent(id, referrer) == null && referrer != id) {
            state.profiles[referrer]?.let { inviter ->
                inviter["referralsCount"] = (inviter["referralsCount"] as Int) + 1
                touch(inviter)
            }
        }
        touch(profile)
        return ok(profileJson(profile))
    }

    private fun generateCaption(profile: Map<String, Any?>, query: Map<String, String>): Reply {
        val description = query["description"]?.trim()
        val language = query["language"]
        val tone = query["toneOfVoice"]
        val max = query["maxCharacters"]?.toIntOrNull()
        if (description.isNullOrEmpty() || language == null || tone == null || max == null || max <= 0) {
            return fail(400, "description, language, toneOfVoice and a positive maxCharacters are required")
        }
        val texts = listOf(
            "$description ($tone)",
            "${tone.replaceFirstChar { it.uppercase() }}: $description",
            "$description #$tone #$language",
        ).map { it.take(max) }
        val id = UUID.randomUUID().toString()
        state.captions[id] = Caption(profile["id"] as String, texts)
        return ok(mapOf("captionId" to id))
    }

    @Suppress("UNCHECKED_CAST")
    private fun actionsOf(profile: MutableMap<String, Any?>) = profile["actions"] as MutableList<String>

    private fun touch(profile: MutableMap<String, Any?>) {
        profile["updatedAt"] = Instant.now().toString()
    }

    /** An empty action list goes out as absent, since the app takes the first of a present one. */
    private fun profileJson(profile: MutableMap<String, Any?>): Map<String, Any?> =
        profile + ("actions" to actionsOf(profile).toList().ifEmpty { null })

    private fun templateJson(template: Template) = mapOf(
        "id" to template.id, "nameKey" to template.name, "isPremium" to template.isPremium,
        "isNew" to template.isNew, "usedCount" to template.usedCount,
        "createdAt" to state.createdAt, "updatedAt" to state.createdAt,
        "posts" to template.hexes.map { mapOf("hex" to it, "url" to colorImage(it)) },
    )

    // --- Instagram OAuth (FacebookOAuthApi) ---

    private fun oauthError(message: String) =
        Reply(400, mapOf("error_type" to "OAuthException", "code" to 400, "error_message" to message))

    private fun oauth(method: String, rest: List<String>, form: Map<String, String>): Reply {
        if (method != "POST" || rest != listOf("oauth", "access_token")) return fail(404, "no such endpoint")
        // Any non-blank client_id and client_secret pass here, whereas Instagram rejects those
        // that do not belong to a registered app.
        if (form["client_id"].isNullOrBlank() || form["client_secret"].isNullOrBlank()) return oauthError("Missing client_id or client_secret")
        if (form["grant_type"] != "authorization_code") return oauthError("Invalid grant_type")
        val code = form["code"]
        val redirectUri = state.codes[code] ?: return oauthError("Invalid authorization code")
        if (form["redirect_uri"] != redirectUri) return oauthError("Error validating verification code. Please make sure your redirect_uri is identical")
        state.codes.remove(code)
        val token = "IGS" + UUID.randomUUID().toString().replace("-", "")
        state.tokens[token] = false
        return ok(mapOf("access_token" to token, "user_id" to state.instagram.id))
    }

    // --- Instagram Graph (InstagramGraphApi) ---

    private fun graphError(code: Int, message: String) =
        Reply(400, mapOf("error" to mapOf("message" to message, "type" to "OAuthException", "code" to code)))

    private fun graph(method: String, rest: List<String>, query: Map<String, String>): Reply {
        if (method != "GET") return fail(404, "no such endpoint")
        val token = query["access_token"]
        // Tokens here never expire, whereas Instagram's short-lived tokens last about an hour and
        // its long-lived ones last the expires_in of 5,184,000 seconds, which is 60 days.
        val longLived = state.tokens[token] ?: return graphError(190, "Invalid OAuth access token - Cannot parse access token")
        val account = state.instagram
        // Graph answers only the fields asked for, and always the id.
        val fields = query["fields"].orEmpty().split(',').map { it.trim() }.toSet() + "id"
        return when {
            rest == listOf("access_token") -> {
                // The client_secret is only checked for being present, whereas Instagram requires
                // the app's own secret.
                if (query["grant_type"] != "ig_exchange_token" || query["client_secret"].isNullOrBlank() || longLived) {
                    return graphError(100, "Invalid exchange request")
                }
                ok(newLongLivedToken())
            }
            rest == listOf("refresh_access_token") -> {
                // Any long-lived token may be refreshed at once here, whereas Instagram refreshes
                // only long-lived tokens that are at least 24 hours old and not yet expired.
                if (query["grant_type"] != "ig_refresh_token" || !longLived) return graphError(100, "Invalid refresh request")
                ok(newLongLivedToken())
            }
            rest == listOf("me") -> ok(mapOf(
                "id" to account.id, "username" to account.username,
                "account_type" to account.accountType, "media_count" to state.media.size.toLong(),
            ).filterKeys { it in fields })
            rest.size == 2 && rest[1] == "media" -> {
                if (rest[0].toLongOrNull() != account.id) return graphError(100, "Unsupported get request. Object ${rest[0]} does not exist")
                // The after cursor is a plain offset into the newest-first media list, whereas
                // Instagram uses opaque cursor strings. Paging here holds only next, whereas
                // Instagram also gives cursors and a previous link. With 60 posts and limit 25,
                // after=50 gives the last 10 posts and no next link, since 50 + 25 is not below
                // 60.
                val after = query["after"]?.let { it.toIntOrNull() ?: return graphError(100, "Invalid after cursor") } ?: 0
                val limit = query["limit"]?.toIntOrNull()?.coerceIn(1, 100) ?: 25
                val page = state.media.drop(after).take(limit).map { item -> item.filterKeys { it in fields } }
                val next = (after + limit).takeIf { it < state.media.size }?.let {
                    baseUrl("instagram-graph") + "${account.id}/media?access_token=${enc(token!!)}" +
                        "&fields=${enc(query["fields"].orEmpty())}&limit=$limit&after=$it"
                }
                ok(mapOf("data" to page, "paging" to mapOf("next" to next)))
            }
            else -> fail(404, "no such endpoint")
        }
    }

    private fun enc(value: String) = URLEncoder.encode(value, Charsets.UTF_8)

    private fun newLongLivedToken(): Map<String, Any> {
        val token = "IGQ" + UUID.randomUUID().toString().replace("-", "")
        state.tokens[token] = true
        return mapOf("access_token" to token, "token_type" to "bearer", "expires_in" to 5_184_000L)
    }

    // --- Instagram web profile page (InstagramWebApi) ---

    private fun web(method: String, rest: List<String>): Reply {
        val account = state.instagram
        if (method != "GET" || rest.size != 1) return fail(404, "no such endpoint")
        if (rest[0] != account.username) return fail(404, "no such account ${rest[0]}")
        return ok(mapOf("graphql" to mapOf("user" to mapOf(
            "id" to account.id.toString(), "username" to account.username, "profile_pic_url" to account.profilePicUrl,
        ))))
    }
}
