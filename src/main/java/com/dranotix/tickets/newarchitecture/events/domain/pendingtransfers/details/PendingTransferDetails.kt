/*
 * Models a pending ticket transfer as a sealed hierarchy with two cases, an invite and an
 * assignment. Both expose ticketCount, so callers can read it without matching on the case.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

sealed class PendingTransferDetails(open val ticketCount: Int) {
    /**
     * ticketCount is passed in directly, so it need not match the size of tickets, which may also
     * be null.
     */
    data class Invite(
        val inviteId: String,
        val eventId: String,
        val orderId: String?,
        val source: EventSource,
        val eventName: String?,
        val eventImageUrl: String?,
        val streamingEvent: Boolean?,
        override val ticketCount: Int,
        val transferCount: Int?,
        val transferCompleteCount: Int?,
        val transferSentCount: Int?,
        val resaleCount: Int?,
        val resaleSoldCount: Int?,
        val eventVenueName: String?,
        val eventCity: String?,
        val tickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        val date: TmxEventListResponseBody.EventDate?,
        val senderEmail: String?,
        val senderName: String?,
        val senderLastName: String?,
        val note: String?
    ) : PendingTransferDetails(ticketCount)

    /**
     * ticketCount is derived from tickets.size: three tickets give 3, and an empty list gives 0.
     */
    data class Assign(
        val assignId: String,
        val eventId: String,
        val eventTitle: String,
        val eventImageUrl: String?,
        val eventDescription: String,
        val tickets: List<Ticket>,
        val source: EventSource,
        val shouldUseAlternateDependentMessage: Boolean,
    ) : PendingTransferDetails(tickets.size) {
        /**
         * Each ticket pairs a display title with a flag marking it as dependant.
         */
        data class Ticket(val title: String, val isDependant: Boolean)
    }
}
