/*
 * The terms-of-use calls of the tickets API replacement (TicketsApiStub answers them through this
 * class): the terms come from the data file's "termsOfUse" (version and text); a member accepts
 * the current version, which [accepted] is told of (the sign-in stand-in, whose member details then
 * carry those terms no more), and an accept of another version is refused.
 */
package com.dranotix.tickets.stub

import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal class TermsApi(private val terms: JsonObject?, private val accepted: (member: String, version: String) -> Unit) {
    /** The answer to one of the member's terms-of-use calls, or null when the call is another one. */
    fun terms(member: String, method: String, path: String, query: List<Pair<String, String>>): Pair<Int, JsonElement>? {
        val call = path.substringAfter("/api/")
        return when {
            call != "v1/member/account/termsOfUse.json" && call != "v1/member/account/termsOfUse/accept" -> null
            terms == null -> 404 to JsonObject().apply { addProperty("message", "no terms of use") }
            method == "GET" -> 200 to terms
            method != "POST" -> null
            query.none { it == "version" to terms.get("version").asString } ->
                400 to JsonObject().apply { addProperty("message", "not the current version") }
            else -> {
                accepted(member, terms.get("version").asString)
                200 to JsonObject().apply { add("version", terms.get("version")) }
            }
        }
    }
}
