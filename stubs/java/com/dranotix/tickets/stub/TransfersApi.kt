/*
 * The transfer calls of the tickets API replacement (TicketsApiStub answers them through this
 * class). A transfer marks the tickets it names pending to the recipient ("transfer_status",
 * "recipient", "transfer_id"), so the next ticket fetch shows them so; it answers ACCEPTED with a
 * polling key and the polling-rate header, and its status then reads COMPLETED. A cancel gives
 * the transfer's tickets back to the member.
 */
package com.dranotix.tickets.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.Headers

internal class TransfersApi {
    /** The created transfers' final status, by polling key. */
    private val statuses = mutableMapOf<String, JsonObject>()
    private var lastId = 0

    /** The answer to one of the member's transfer calls (headers go to [headers]), or null when the call is another one. */
    fun transfer(method: String, path: String, body: JsonObject?, tickets: MutableList<JsonObject>, headers: Headers): Pair<Int, JsonElement>? {
        val call = path.substringAfter("/api/")
        val create = Regex("events/([^/]+)/transfers(/mfa)?\\.json").matchEntire(call)
        return when {
            method == "POST" && create != null -> create(create.groupValues[1], body!!, tickets, headers)
            method == "GET" && call.startsWith("transfers/initiated/") ->
                statuses[call.removePrefix("transfers/initiated/").removeSuffix("/status.json")]?.let { 200 to it }
                    ?: (404 to message("no transfer $call"))
            method == "DELETE" && Regex("transfers/[^/]+\\.json").matches(call) -> {
                val id = call.removePrefix("transfers/").removeSuffix(".json")
                val given = tickets.filter { it.string("transfer_id") == id }
                if (given.isEmpty()) return 404 to message("no transfer $id")
                given.forEach {
                    it.addProperty("transfer_status", "AVAILABLE")
                    it.remove("transfer_id")
                    it.remove("recipient")
                }
                200 to JsonObject().apply {
                    addProperty("transferReference", id)
                    addProperty("transferStatus", "COMPLETED")
                    addProperty("completed", true)
                    addProperty("succeeded", true)
                }
            }
            else -> null
        }
    }

    private fun create(eventId: String, body: JsonObject, tickets: MutableList<JsonObject>, headers: Headers): Pair<Int, JsonElement> {
        val ids = body.getAsJsonArray("ticket_ids")?.map { it.asString }.orEmpty()
        val taken = tickets.filter { it.string("event_id") == eventId && it.string("ticket_id") in ids }
        if (ids.isEmpty() || taken.size != ids.size) return 400 to message("unknown tickets $ids")
        if (taken.any { it.string("transfer_status") != "AVAILABLE" }) return 409 to message("tickets not transferable $ids")
        val id = "TR-${++lastId}"
        val recipient = body.getAsJsonObject("recipient")
        taken.forEach {
            it.addProperty("transfer_status", "TRANSFER PENDING")
            it.addProperty("transfer_id", id)
            it.add("recipient", recipient.deepCopy())
        }
        val answer = JsonObject().apply {
            addProperty("pollingKey", "PK-$id")
            addProperty("transfer_url", "https://tickets.example/transfer/$id")
            addProperty("transferReference", id)
            addProperty("transferStatus", "ACCEPTED")
            add("unprocessedOrder", JsonObject().apply {
                addProperty("eventId", eventId)
                addProperty("orderId", taken.first().string("order_id"))
                add("tickets", JsonArray())
            })
        }
        statuses["PK-$id"] = answer.deepCopy().apply { addProperty("transferStatus", "COMPLETED") }
        headers.add("x-tmx-host-transfer-polling-rate-seconds", "1")
        return 200 to answer
    }

    private fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }
}
