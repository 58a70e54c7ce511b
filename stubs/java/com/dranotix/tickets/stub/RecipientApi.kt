/*
 * The recipient's side of the tickets API replacement (TicketsApiStub answers through this class):
 * a member's pending transfer invites and assigns (the seed's "pendingInvites" and
 * "pendingAssigns" of that member, each naming the sending member, the event and the sender's
 * tickets), their details, and their accept. An accept moves the tickets, and the event when the
 * member has none of its tickets yet, from the sender to the member. An invite's accept answers a
 * polling key, whose status reads COMPLETED once the tickets are the member's.
 */
package com.dranotix.tickets.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import sun.misc.Unsafe

internal class RecipientApi(members: JsonObject) {
    /** A pending invite or assign of [recipient]: the seed's record (id, sender, event_id, ticket_ids, ...). */
    private class Pending(val recipient: String, val record: JsonObject) {
        val sender: String get() = record.get("sender").asString
        val eventId: String get() = record.get("event_id").asString
        val ticketIds: List<String> get() = record.getAsJsonArray("ticket_ids").map { it.asString }
    }

    private val invites = LinkedHashMap<String, Pending>()
    private val assigns = LinkedHashMap<String, Pending>()
    private val profiles = mutableMapOf<String, JsonObject>()

    /** The accepted invites' polling keys and the statuses they answer. */
    private val acceptStatuses = mutableMapOf<String, JsonObject>()

    init {
        allowPatch()
        members.entrySet().forEach { (id, data) ->
            val member = data.asJsonObject
            member.getAsJsonObject("profile")?.let { profiles[id] = it }
            member.getAsJsonArray("pendingInvites")?.forEach { invites[it.asJsonObject.get("id").asString] = Pending(id, it.asJsonObject) }
            member.getAsJsonArray("pendingAssigns")?.forEach { assigns[it.asJsonObject.get("id").asString] = Pending(id, it.asJsonObject) }
        }
    }

    /**
     * The answer (status, body, headers) to one of [member]'s recipient calls, or null when the
     * call is another one; [data] gives a member's events and tickets.
     */
    fun answer(
        method: String, path: String, member: String,
        data: (String) -> Pair<MutableList<JsonObject>, MutableList<JsonObject>>
    ): Triple<Int, JsonElement, Map<String, String>>? {
        val call = path.substringAfter("/api/")
        fun ok(body: JsonElement, headers: Map<String, String> = emptyMap()) = Triple(200, body, headers)
        val notFound = Triple(404, JsonObject().apply { addProperty("message", "no pending transfer $call") }, emptyMap<String, String>())
        fun id(pattern: String) = Regex(pattern).matchEntire(call)?.groupValues?.get(1)
        fun mine(all: Map<String, Pending>, id: String?) = all[id]?.takeIf { it.recipient == member }
        return when {
            method == "GET" && call == "member/invites.json" ->
                ok(JsonArray().also { list -> invites.values.filter { it.recipient == member }.forEach { list.add(invite(it, data)) } })
            method == "GET" && id("member/invites/accept/([^/]+)/status\\.json") != null ->
                acceptStatuses[id("member/invites/accept/([^/]+)/status\\.json")]?.let { ok(it) } ?: notFound
            method == "GET" && id("member/invites/([^/]+)/events/[^/]+\\.json") != null -> {
                val invite = mine(invites, id("member/invites/([^/]+)/events/[^/]+\\.json")) ?: return notFound
                val event = event(invite, data)
                val date = event.getAsJsonObject("mEventDate") ?: JsonObject()
                val venue = event.getAsJsonObject("mVenue") ?: JsonObject()
                ok(JsonObject().apply {
                    add("name", event.get("mName"))
                    addProperty("ticket_count", invite.ticketIds.size)
                    // The details are read with Gson into the events list's date and venue types, under their field names.
                    add("event_date", JsonObject().apply {
                        add("mDisplayDateTime", date.get("displayDateTime"))
                        add("mDateTimeUtc", date.get("dateTimeUtc"))
                        add("mTimeZone", date.get("timeZone"))
                    })
                    add("venue", JsonObject().apply {
                        add("venueName", venue.get("name"))
                        add("address", JsonObject().apply { add("mCity", venue.getAsJsonObject("address")?.get("city")) })
                    })
                    add("tickets", JsonArray().also { array -> tickets(invite, data).forEach(array::add) })
                })
            }
            method == "PATCH" && id("member/invites/([^/]+)\\.json") != null -> {
                val invite = mine(invites, id("member/invites/([^/]+)\\.json")) ?: return notFound
                move(invite, data)
                invites.values.remove(invite)
                val key = "PK-" + invite.record.get("id").asString
                acceptStatuses[key] = JsonObject().apply {
                    addProperty("acceptTransferStatus", "COMPLETED")
                    addProperty("pollingKey", key)
                    addProperty("source", "HOST")
                    addProperty("inviteId", invite.record.get("id").asString)
                    add("ticketIds", JsonArray().also { ids -> invite.ticketIds.forEach(ids::add) })
                }
                // The polling rate goes in a header, in seconds.
                ok(JsonObject().apply { addProperty("polling_key", key) }, mapOf("x-tmx-host-transfer-polling-rate-seconds" to "1"))
            }
            method == "GET" && call == "v2/assigns/pending.json" ->
                ok(JsonArray().also { list ->
                    assigns.values.filter { it.recipient == member }.forEach { assign ->
                        list.add(JsonObject().apply {
                            add("event", eventSummary(assign, data))
                            add("assign_id", assign.record.get("id"))
                            addProperty("status", "pending")
                            addProperty("ticketCount", assign.ticketIds.size)
                            addProperty("ticketSource", "HOST")
                        })
                    }
                })
            method == "GET" && id("v1/member/assigns/([^/]+)/events/[^/]+\\.json") != null -> {
                val assign = mine(assigns, id("v1/member/assigns/([^/]+)/events/[^/]+\\.json")) ?: return notFound
                val dependents = assign.record.getAsJsonArray("dependent_ids")?.map { it.asString }.orEmpty()
                ok(eventSummary(assign, data).apply {
                    add("tickets", JsonArray().also { array ->
                        tickets(assign, data).forEach { ticket ->
                            array.add(ticket.deepCopy().apply { addProperty("dependent", ticket.get("ticket_id").asString in dependents) })
                        }
                    })
                })
            }
            method == "PATCH" && id("v1/assign/([^/]+)\\.json") != null -> {
                val assign = mine(assigns, id("v1/assign/([^/]+)\\.json")) ?: return null
                move(assign, data)
                assigns.values.remove(assign)
                ok(JsonObject())
            }
            else -> null
        }
    }

    private fun event(pending: Pending, data: (String) -> Pair<MutableList<JsonObject>, MutableList<JsonObject>>): JsonObject =
        data(pending.sender).first.first { it.get("mHostEventId")?.asString == pending.eventId }

    private fun tickets(pending: Pending, data: (String) -> Pair<MutableList<JsonObject>, MutableList<JsonObject>>) =
        data(pending.sender).second.filter { it.get("ticket_id").asString in pending.ticketIds }

    /** An invite of the member's list. */
    private fun invite(invite: Pending, data: (String) -> Pair<MutableList<JsonObject>, MutableList<JsonObject>>) = JsonObject().apply {
        add("id", invite.record.get("id"))
        add("note", invite.record.get("note"))
        add("sender", profiles[invite.sender] ?: JsonObject())
        addProperty("status", "pending")
        addProperty("source", "HOST")
        add("orderId", invite.record.get("order_id"))
        add("event", eventSummary(invite, data))
    }

    /** The event of a pending transfer, as the invites' and assigns' lists and the assign's details give it. */
    private fun eventSummary(pending: Pending, data: (String) -> Pair<MutableList<JsonObject>, MutableList<JsonObject>>): JsonObject {
        val event = event(pending, data)
        val date = event.getAsJsonObject("mEventDate") ?: JsonObject()
        return JsonObject().apply {
            addProperty("event_id", pending.eventId)
            addProperty("host_event_id", pending.eventId)
            add("unique_id", event.get("mGlobalEventId"))
            add("name", event.get("mName"))
            addProperty("ticket_count", pending.ticketIds.size)
            addProperty("event_type_name", "")
            add("event_date", JsonObject().apply {
                listOf("multi_day", "has_date_override", "has_time_override", "endApproximate").forEach { addProperty(it, false) }
                addProperty("duration", 0)
                add("timezone", date.get("timeZone"))
                add("datetime", date.get("dateTime"))
                add("datetime_utc", date.get("dateTimeUtc"))
                add("display_datetime", date.get("displayDateTime"))
            })
            add("venue", event.get("mVenue"))
        }
    }

    /** Moves the transfer's tickets from the sender to the recipient, with the event; recounts both sides' tickets. */
    private fun move(pending: Pending, data: (String) -> Pair<MutableList<JsonObject>, MutableList<JsonObject>>) {
        val (senderEvents, senderTickets) = data(pending.sender)
        val (events, tickets) = data(pending.recipient)
        val moved = tickets(pending, data)
        senderTickets.removeAll(moved)
        moved.forEach { it.remove("transfer_status"); it.remove("recipient") }
        tickets += moved
        if (events.none { it.get("mHostEventId")?.asString == pending.eventId }) events += event(pending, data).deepCopy()
        for ((list, owned) in listOf(senderEvents to senderTickets, events to tickets)) {
            list.filter { it.get("mHostEventId")?.asString == pending.eventId }
                .forEach { event -> event.addProperty("mTicketCount", owned.count { it.get("event_id")?.asString == pending.eventId }) }
        }
        senderEvents.removeIf { it.get("mHostEventId")?.asString == pending.eventId && it.get("mTicketCount").asInt == 0 }
    }

    private companion object {
        /**
         * Stand-in for the device's HTTP stack: the SDK sends an invite's accept as a PATCH through
         * Volley's HurlStack, on HttpURLConnection. Android's HttpURLConnection sends PATCH; the
         * JVM's, which the SDK runs on here, refuses it. This puts PATCH in the JVM's list of
         * methods in place of TRACE, which no SDK call uses.
         */
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        fun allowPatch() {
            val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
            val field = HttpURLConnection::class.java.getDeclaredField("methods")
            val methods = unsafe.getObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field)) as Array<String>
            methods.indexOf("TRACE").takeIf { it >= 0 }?.let { methods[it] = "PATCH" }
        }
    }
}
