/*
 * The assign and CMS-module calls of the tickets API replacement (TicketsApiStub answers them
 * through this class): assigns are kept in memory and written onto the member's tickets as their
 * "assign" record and assign status (NOT AVAILABLE while assigned, AVAILABLE once released), so
 * the next ticket fetch shows who holds each one; CMS modules come from the
 * data file. A ticket scanned at the venue ("is_attended") cannot be taken back.
 */
package com.dranotix.tickets.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal class AssignCmsApi(private val cmsModules: JsonArray) {
    private val assigns = mutableMapOf<String, JsonObject>()
    private var lastId = 0

    /** The CMS modules, which ask for no member; null when the call is another one. */
    fun cms(method: String, path: String): Pair<Int, JsonElement>? =
        if (method == "GET" && path.endsWith("/modules/cms/modules.json")) 200 to JsonObject().apply { add("modules", cmsModules) } else null

    /** The answer to one of the member's assign calls, or null when the call is another one. */
    fun assign(method: String, path: String, body: JsonObject?, tickets: MutableList<JsonObject>): Pair<Int, JsonElement>? {
        val call = path.substringAfter("/api/")
        val id = Regex("v1/assign/([^/]+?)(/recipient)?\\.json").matchEntire(call)?.groupValues
        return when {
            method == "POST" && call == "v1/assigns.json" -> store("AS-${++lastId}", body!!, tickets)
            id == null -> null
            assigns[id[1]] == null -> 404 to message("no assign ${id[1]}")
            method == "PUT" && id[2].isNotEmpty() -> {
                val assign = assigns.getValue(id[1])
                assign.add("recipient", body!!.get("recipient"))
                // Tickets marked "removed" stay with the sender; the others go to the new recipient.
                val kept = body.getAsJsonArray("tickets").map { it.asJsonObject }
                    .filter { it.get("changeStatus")?.asString != "removed" }
                release(id[1], tickets)
                assign.add("tickets", JsonArray().also { array -> kept.forEach(array::add) })
                mark(id[1], tickets)
                200 to response(id[1], "REASSIGN_SUCCESS")
            }
            method == "PUT" -> {
                release(id[1], tickets)
                val kept = body!!.getAsJsonArray("tickets").filter { it.asJsonObject.get("changeStatus")?.asString != "removed" }
                body.add("tickets", JsonArray().also { array -> kept.forEach(array::add) })
                store(id[1], body, tickets)
            }
            method == "DELETE" -> {
                val scanned = tickets.any { it.assignId() == id[1] && it.get("is_attended")?.asBoolean == true }
                if (!scanned) {
                    release(id[1], tickets)
                    assigns.remove(id[1])
                }
                200 to JsonObject().apply {
                    addProperty("assignId", id[1])
                    add("errors", JsonArray().apply { if (scanned) add(id[1]) })
                }
            }
            else -> null
        }
    }

    private fun store(id: String, body: JsonObject, tickets: MutableList<JsonObject>): Pair<Int, JsonElement> {
        val eventId = body.get("eventId").asString
        val ids = body.getAsJsonArray("tickets").map { it.asJsonObject.get("ticketId").asString }
        val taken = tickets.filter { it.get("event_id")?.asString == eventId && it.get("ticket_id")?.asString in ids }
        if (taken.size != ids.size) return 400 to message("unknown tickets $ids")
        if (taken.any { it.assignId().let { other -> other != null && other != id } }) return 409 to message("already assigned")
        assigns[id] = body
        mark(id, tickets)
        return 200 to response(id, "pending")
    }

    private fun mark(id: String, tickets: MutableList<JsonObject>) {
        val assign = assigns.getValue(id)
        val recipient = assign.getAsJsonObject("recipient")
        assign.getAsJsonArray("tickets").map { it.asJsonObject }.forEach { request ->
            val ticket = tickets.first { it.get("ticket_id").asString == request.get("ticketId").asString }
            ticket.addProperty("assign_status", "NOT AVAILABLE")
            ticket.add("assign", JsonObject().apply {
                addProperty("id", id)
                addProperty("status", if (recipient == null) "accepted" else "pending")
                addProperty("expiration_date_time", "")
                add("recipient", JsonObject().apply {
                    recipient?.entrySet()?.forEach { (key, value) ->
                        add(key.replace(Regex("([A-Z])")) { "_" + it.value.lowercase() }, value)
                    }
                })
                addProperty("dependent", request.get("isDependant").asBoolean)
                addProperty("assignType", assign.get("sendMode").asString)
                addProperty("is_sender", true)
            })
        }
    }

    private fun release(id: String, tickets: MutableList<JsonObject>) =
        tickets.filter { it.assignId() == id }.forEach {
            it.remove("assign")
            it.addProperty("assign_status", "AVAILABLE")
        }

    private fun JsonObject.assignId(): String? = getAsJsonObject("assign")?.get("id")?.asString

    private fun response(id: String, status: String) = JsonObject().apply {
        addProperty("assignId", id)
        addProperty("assignUrl", "https://tickets.example/assign/$id")
        addProperty("status", status)
    }

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }
}
