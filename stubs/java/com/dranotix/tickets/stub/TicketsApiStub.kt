/*
 * Replacement of the tickets API (the tickets SDK's server, which can't be had), for the tests and
 * the run command: a small HTTP server on this machine's loopback (JDK HttpServer) that keeps the
 * members' events and tickets in memory, seeded from a data file (stubs/tickets-api.json), and
 * answers the SDK's calls from that state. A request must carry an access token of the sign-in
 * stand-in in one of the SDK's token headers; `memberOf` names the token's member (null: 401; the
 * sign-in stand-in's memberOf), `termsAccepted` is told of a member's accepted terms of use, and
 * a team member's "Member-Id" header names the account in use when the seed's member lists that
 * member under "usedBy" (a linked account). A suspended member gets 403 with the support contacts;
 * `down` makes every call a 503. The assign calls and CMS modules are AssignCmsApi's, the terms of
 * use TermsApi's, the pending transfers that a member receives RecipientApi's,
 * the transfers TransfersApi's. Point the SDK at it with
 * System.setProperty(TmxGlobalConstants.BASE_URL_PROPERTY, stub.baseUrl).
 */
package com.dranotix.tickets.stub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections

class TicketsApiStub(
    private val seed: File = File("stubs/tickets-api.json"),
    private val termsAccepted: (member: String, version: String) -> Unit = { _, _ -> },
    private val memberOf: (accessToken: String) -> String?
) : AutoCloseable {

    private class Member(val events: MutableList<JsonObject>, val tickets: MutableList<JsonObject>, val usedBy: List<String> = emptyList()) {
        var suspension: JsonObject? = null
    }

    private val members: MutableMap<String, Member> = java.util.concurrent.ConcurrentHashMap()

    /** The assign calls and the CMS modules (the seed's top-level "cmsModules"); set by [reset]. */
    private var assignCmsApi = AssignCmsApi(JsonArray())

    /** The members' pending invites and assigns (the seed's "pendingInvites"/"pendingAssigns"); set by [reset]. */
    private var recipientApi = RecipientApi(JsonObject())
    /** The terms of use (the seed's top-level "termsOfUse"); set by [reset]. */
    private var termsApi = TermsApi(null) { _, _ -> }
    /** The transfer calls; set by [reset]. */
    private var transfersApi = TransfersApi()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Every request's method and path, in order. */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, JsonObject().apply { addProperty("message", e.toString()) })
            }
        }
        server.start()
        reset()
    }

    override fun close() = server.stop(0)

    /** Back to the seeded state: the data file's members, no suspensions, up, no requests logged. */
    fun reset() {
        down = false
        requests.clear()
        members.clear()
        val seedJson = JsonParser.parseString(seed.readText()).asJsonObject
        assignCmsApi = AssignCmsApi(seedJson.getAsJsonArray("cmsModules") ?: JsonArray())
        recipientApi = RecipientApi(seedJson.getAsJsonObject("members"))
        termsApi = TermsApi(seedJson.getAsJsonObject("termsOfUse"), termsAccepted)
        transfersApi = TransfersApi()
        seedJson.getAsJsonObject("members").entrySet().forEach { (id, data) ->
            val member = data.asJsonObject
            members[id] = Member(member.objects("events"), member.objects("tickets"), member.getAsJsonArray("usedBy")?.map { it.asString }.orEmpty())
        }
    }

    /** While true, every call answers 503 (the tickets API is unreachable). */
    @Volatile
    var down: Boolean = false

    /** Adds an event (JSON of the events list) and its tickets (a JSON array of tickets) to the member's data. */
    fun addEvent(member: String, eventJson: String, ticketsJson: String = "[]") {
        members.getOrPut(member) { Member(mutableListOf(), mutableListOf()) }.apply {
            events += JsonParser.parseString(eventJson).asJsonObject
            tickets += JsonParser.parseString(ticketsJson).asJsonArray.map { it.asJsonObject }
        }
    }

    /** From now on the member's calls answer 403 with these support contacts. */
    fun suspend(member: String, supportPhone: String, supportEmail: String) {
        members.getValue(member).suspension = JsonObject().apply {
            addProperty("supportPhone", supportPhone)
            addProperty("supportEmail", supportEmail)
            addProperty("message", "Account suspended")
        }
    }

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        requests += "${exchange.requestMethod} $path"
        if (down) return respond(exchange, 503, JsonObject().apply { addProperty("message", "Service Unavailable") })
        // CMS modules ask for no member.
        assignCmsApi.cms(exchange.requestMethod, path)?.let { (code, json) -> return respond(exchange, code, json) }
        val memberId = listOf("Access-Token-Host", "Access-Token-Archtics", "Access-Token-Mfx", "access-token-sportxr")
            .firstNotNullOfOrNull { header -> exchange.requestHeaders.getFirst(header)?.let(memberOf) }
            ?.let { own -> exchange.requestHeaders.getFirst("Member-Id")?.takeIf { own in members[it]?.usedBy.orEmpty() } ?: own }
            ?: return respond(exchange, 401, JsonObject().apply { addProperty("message", "Unauthorized") })
        val member = members.getOrPut(memberId) { Member(mutableListOf(), mutableListOf()) }
        member.suspension?.let { return respond(exchange, 403, it) }
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .map { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body = exchange.requestBody.readBytes().decodeToString().takeIf { it.isNotBlank() }
            ?.let { runCatching { JsonParser.parseString(it) }.getOrNull() }
        recipientApi.answer(exchange.requestMethod, path, memberId) { id -> members.getOrPut(id) { Member(mutableListOf(), mutableListOf()) }.let { it.events to it.tickets } }
            ?.let { (code, json, headers) -> headers.forEach(exchange.responseHeaders::add); return respond(exchange, code, json) }
        assignCmsApi.assign(exchange.requestMethod, path, body as? JsonObject, member.tickets)
            ?.let { (code, json) -> return respond(exchange, code, json) }
        termsApi.terms(memberId, exchange.requestMethod, path, query)?.let { (code, json) -> return respond(exchange, code, json) }
        transfersApi.transfer(exchange.requestMethod, path, body as? JsonObject, member.tickets, exchange.responseHeaders)
            ?.let { (code, json) -> return respond(exchange, code, json) }
        when {
            exchange.requestMethod == "GET" && path.endsWith("/events.json") ->
                respond(exchange, 200, JsonObject().apply { add("events", member.events.toJsonArray()) })
            exchange.requestMethod == "GET" && path.contains("/events/securetickets/") -> {
                // The path names the event by its host id or (the HOST fetch) its global id.
                val id = path.substringAfterLast('/').removeSuffix(".json")
                val eventId = member.events.firstOrNull { it.string("mGlobalEventId") == id || it.string("mHostEventId") == id }
                    ?.string("mHostEventId") ?: id
                // The SDK sends an event's order ids as one comma-separated value.
                val orderIds = query.filter { it.first == "orderIds[]" }.flatMap { it.second.split(',') }.map { it.trim() }.toSet()
                val tickets = member.tickets.filter { ticket ->
                    ticket.string("event_id") == eventId && (orderIds.isEmpty() || ticket.string("order_id") in orderIds)
                }
                respond(exchange, 200, JsonObject().apply { add("tickets", tickets.toJsonArray()) })
            }
            else -> respond(exchange, 404, JsonObject().apply { addProperty("message", "no route $path") })
        }
    }

    private fun respond(exchange: HttpExchange, code: Int, body: JsonElement) {
        val bytes = Gson().toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private companion object {
        fun JsonObject.objects(name: String): MutableList<JsonObject> =
            getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty().toMutableList()

        fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

        fun List<JsonObject>.toJsonArray() = JsonArray().also { array -> forEach(array::add) }
    }
}
