/*
 * Stand-in for the sign-in servers (configuration, login, tokens, sign-out, member details, MFA,
 * device binding), for the tests and the run command: a small HTTP server on this machine's
 * loopback (JDK HttpServer). Plain, but it issues and checks its own codes and tokens, so that a
 * refresh or a sign-out changes what the next call gets. The configuration and the members'
 * details (linked accounts, terms of use to accept) come from a seed file (stubs/sign-in.json);
 * a test changes a setting in [configuration]. The tickets API replacement asks it for a token's
 * member ([memberOf]) and tells it of accepted terms ([acceptTerms]). Point the SDK at it with
 * System.setProperty("authsdk.baseUrl", server.baseUrl).
 */
package com.dranotix.authenticationsdk.stub

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class SignInStandIn(private val seedFile: File = File("stubs/sign-in.json")) : AutoCloseable {
    /** A signed-in member and the backend the token is for. */
    data class Session(val member: String, val backend: String)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val json = Moshi.Builder().build()
        .adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val codes = ConcurrentHashMap<String, Session>()
    private val challenges = ConcurrentHashMap<String, String>()
    private val accessTokens = ConcurrentHashMap<String, Session>()
    private val refreshTokens = ConcurrentHashMap<String, Session>()
    private val clientTokens = ConcurrentHashMap<String, Session>()
    private val deviceTokens = ConcurrentHashMap<String, Session>()
    private val bindingChallenges = ConcurrentHashMap<String, Session>()
    private val deviceKeys = ConcurrentHashMap<Session, MutableList<String>>()

    /** Every request's method and path, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** The seed as loaded (its "configuration", "sportXRConfiguration" and "members"); [reset] loads it again. */
    private var seed: Map<String, Any?> = emptyMap()

    /** The configuration that the configuration call answers (SportXR keys aside); a test may change its values. */
    @Suppress("UNCHECKED_CAST")
    val configuration: MutableMap<String, Any?> get() = seed["configuration"] as MutableMap<String, Any?>

    /** The member that the login page signs in. */
    var loginMember = "member-1"

    /** Back to the seed's configuration and members; the login page signs in "member-1". */
    fun reset() {
        seed = json.fromJson(seedFile.readText())!!
        loginMember = "member-1"
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, mapOf("message" to e.toString()))
            }
        }
        server.start()
        reset()
    }

    override fun close() = server.stop(0)

    /** Makes every access token invalid, as if they had expired; the refresh tokens stay valid. */
    fun expireAccessTokens() = accessTokens.clear()

    fun isValidAccessToken(token: String) = accessTokens.containsKey(token)

    /** The member of the access token's session, or null when the token is not valid. */
    fun memberOf(accessToken: String): String? = accessTokens[accessToken]?.member

    /** The member accepted the terms of use of [version] (at the tickets API): its details carry those terms no more. */
    @Suppress("UNCHECKED_CAST")
    fun acceptTerms(member: String, version: String) {
        (seed["members"] as Map<String, MutableMap<String, Any?>>)[member]?.takeIf { it["termsOfUseVersion"] == version }
            ?.keys?.removeAll(setOf("termsOfUse", "termsOfUseVersion"))
    }

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        requests += "${exchange.requestMethod} $path"
        val query = parse(exchange.requestURI.rawQuery)
        when {
            path.startsWith("sdk/configuration/") -> respond(exchange, 200, configuration(query["apikey"].orEmpty()))
            path == "as/authorization.oauth2" || path.endsWith("connect/authorize") -> authorize(exchange, query)
            path == "accounts/exchange" -> body(exchange).let { body ->
                val session = codes.remove(body["code"]) ?: return respond(exchange, 400, mapOf("message" to "unknown code"))
                respond(exchange, 200, issue(session))
            }
            path == "accounts/system/exchange" -> body(exchange).let { body ->
                val session = accessTokens[body["sourceToken"]] ?: return unauthorized(exchange)
                respond(exchange, 200, issue(session.copy(backend = body["destinationSystem"].toString())))
            }
            path == "accounts/refresh" -> body(exchange).let { body ->
                val session = refreshTokens.remove(body["refreshToken"]) ?: return unauthorized(exchange)
                accessTokens.entries.removeIf { it.value == session }
                respond(exchange, 200, issue(session))
            }
            path == "accounts/signout" -> body(exchange).let { body ->
                val session = accessTokens.remove(body["accessToken"]) ?: return unauthorized(exchange)
                refreshTokens.entries.removeIf { it.value == session }
                respond(exchange, 200, mapOf("statusCodeValue" to 202))
            }
            path == "member/account/details.json" -> memberDetails(exchange)
            path == "mfa/client/token" -> {
                val session = authorized(exchange) ?: return unauthorized(exchange)
                respond(exchange, 200, mapOf("clientToken" to newToken("ct").also { clientTokens[it] = session }))
            }
            // What the verification page does once the user confirmed the device.
            path == "mfa/device/verify" -> {
                val session = clientTokens[query["clientToken"]] ?: return unauthorized(exchange)
                respond(exchange, 200, mapOf("verifiedDeviceToken" to newToken("dvt").also { deviceTokens[it] = session }))
            }
            path == "mfa/device/validation" -> {
                val session = authorized(exchange)
                if (session == null || deviceTokens[exchange.requestHeaders.getFirst("x-tmx-dvt")] != session) return unauthorized(exchange)
                respond(exchange, 200, mapOf("valid" to true))
            }
            path == "binding/attest/start" -> {
                val session = authorized(exchange) ?: return unauthorized(exchange)
                val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(UUID.randomUUID().toString().toByteArray())
                bindingChallenges[challenge] = session
                respond(exchange, 200, mapOf("options" to mapOf(
                    "challenge" to challenge,
                    "attestationFormats" to listOf(mapOf("name" to "android-key", "remainingKeys" to 5, "existingKeysWillBeReplaced" to false)),
                    "pubKeyCredParams" to listOf(mapOf("type" to "public-key", "alg" to -7)),
                )))
            }
            path == "binding/attest/complete" -> {
                val session = authorized(exchange) ?: return unauthorized(exchange)
                val body = body(exchange)
                if (body["attestation"].toString().isEmpty() || session !in bindingChallenges.values) {
                    return respond(exchange, 400, mapOf("status" to 400, "message" to "no binding started"))
                }
                bindingChallenges.entries.removeIf { it.value == session }
                deviceKeys.getOrPut(session) { mutableListOf() } += body["deviceKeyId"].toString()
                respond(exchange, 200, emptyMap())
            }
            path == "binding/attest/keys" -> {
                val session = authorized(exchange) ?: return unauthorized(exchange)
                respond(exchange, 200, mapOf("keys" to deviceKeys[session].orEmpty().map {
                    mapOf("deviceKeyId" to it, "attestationFormat" to "android-key", "pubKeyCredParams" to mapOf("type" to "public-key", "alg" to -7))
                }))
            }
            path.endsWith("connect/token") -> sportXRToken(exchange)
            path.endsWith("connect/endsession") -> {
                accessTokens.entries.removeIf { it.value.backend == "SPORTXR" }
                respond(exchange, 200, emptyMap())
            }
            else -> respond(exchange, 404, mapOf("message" to "no route $path"))
        }
    }

    /** The login page: signs in [loginMember] at once and redirects back with a code. */
    private fun authorize(exchange: HttpExchange, query: Map<String, String>) {
        val redirectUri = query["redirect_uri"] ?: return respond(exchange, 400, mapOf("message" to "no redirect_uri"))
        val backend = when {
            exchange.requestURI.path.endsWith("connect/authorize") -> "SPORTXR"
            redirectUri.endsWith("archticslogin") -> "ARCHTICS"
            else -> "HOST"
        }
        val code = newToken("code")
        codes[code] = Session(loginMember, backend)
        query["code_challenge"]?.let { challenges[code] = it }
        val separator = if (redirectUri.contains('?')) '&' else '?'
        exchange.responseHeaders.add("Location", "$redirectUri${separator}code=$code&state=${query["state"].orEmpty()}")
        exchange.sendResponseHeaders(302, -1)
        exchange.close()
    }

    private fun sportXRToken(exchange: HttpExchange) {
        val form = parse(exchange.requestBody.readBytes().decodeToString())
        val session = when (form["grant_type"]) {
            "authorization_code" -> {
                val code = form["code"].orEmpty()
                val challenge = challenges.remove(code)
                val verifier = form["code_verifier"].orEmpty()
                val expected = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
                codes.remove(code)?.takeIf { challenge == expected }
            }
            "refresh_token" -> refreshTokens.remove(form["refresh_token"])
            else -> null
        } ?: return respond(exchange, 400, mapOf("error" to "invalid_grant"))
        val tokens = issue(session)
        respond(exchange, 200, mapOf(
            "access_token" to tokens["accessToken"], "refresh_token" to tokens["refreshToken"],
            "id_token" to tokens["idToken"], "expires_in" to 3600,
        ))
    }

    /**
     * The member's details from the seed. A team (Archtics) member's details list its related
     * accounts, the one in use marked current; a "member-id" header names a related account to use.
     */
    @Suppress("UNCHECKED_CAST")
    private fun memberDetails(exchange: HttpExchange) {
        val session = authorized(exchange) ?: return unauthorized(exchange)
        val members = seed["members"] as Map<String, Map<String, Any?>>
        val related = members[session.member]?.get("relatedAccounts") as List<Map<String, Any?>>?
        val id = exchange.requestHeaders.getFirst("member-id")
            ?.takeIf { requested -> related.orEmpty().any { it["memberId"] == requested } } ?: session.member
        val details = mapOf("email" to "$id@example.com", "localId" to id, "globalUserId" to "guid-$id") + members[id].orEmpty() - "relatedAccounts"
        val member = if (session.backend != "ARCHTICS" || related == null) details
        else details + ("relatedAccounts" to related.map { it + ("isCurrent" to (it["memberId"] == id)) })
        val key = when (session.backend) {
            "ARCHTICS" -> "archticsMember"
            "MICROFLEX", "MFX" -> "mfxMember"
            "SPORTXR" -> "sportXrMember"
            else -> "hostMember"
        }
        // The details are the token's member's (and the asked-for account's): caches keep them apart.
        exchange.responseHeaders.add("Vary", "Access-Token-Host, Access-Token-Archtics, Access-Token-MFX, member-id")
        exchange.responseHeaders.add("X-TM-SESSION-SID", "sid-${session.member}")
        exchange.responseHeaders.add("X-TM-SESSION-BID", "bid-${session.member}")
        respond(exchange, 200, mapOf(key to member))
    }

    private fun issue(session: Session): Map<String, Any?> {
        val access = newToken("at").also { accessTokens[it] = session }
        val refresh = newToken("rt").also { refreshTokens[it] = session }
        return mapOf(
            "accessToken" to access, "refreshToken" to refresh, "idToken" to newToken("id"),
            "hmacUserId" to "hmac-${session.member}", "expiresAt" to 3600,
        )
    }

    /** The session of the access token in any of the SDK's token headers. */
    private fun authorized(exchange: HttpExchange): Session? =
        listOf("Access-Token-Host", "Access-Token-Archtics", "Access-Token-MFX", "access-token-sportxr")
            .firstNotNullOfOrNull { exchange.requestHeaders.getFirst(it)?.let(accessTokens::get) }

    @Suppress("UNCHECKED_CAST")
    private fun configuration(apiKey: String): Map<String, Any?> =
        if (apiKey.startsWith("sportxr")) seed["sportXRConfiguration"] as Map<String, Any?> else configuration

    private fun unauthorized(exchange: HttpExchange) = respond(exchange, 401, mapOf("status" to 401, "message" to "Unauthorized"))

    private fun respond(exchange: HttpExchange, code: Int, body: Map<String, Any?>) {
        val bytes = json.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun body(exchange: HttpExchange): Map<String, Any?> =
        exchange.requestBody.readBytes().decodeToString().takeIf { it.isNotBlank() }?.let(json::fromJson).orEmpty()

    private fun parse(query: String?): Map<String, String> = query.orEmpty().split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun newToken(prefix: String) = "$prefix-${UUID.randomUUID()}"

    companion object {
        /** What a browser does with a login page: loads it and hands back where it redirects. */
        fun followLoginPage(authorizeUrl: String, server: SignInStandIn): String {
            val page = URI(authorizeUrl)
            val local = URI(server.baseUrl).resolve(page.rawPath.trimStart('/') + "?" + page.rawQuery).toURL()
            val connection = local.openConnection() as java.net.HttpURLConnection
            connection.instanceFollowRedirects = false
            return connection.getHeaderField("Location").also { connection.disconnect() }
        }
    }
}
