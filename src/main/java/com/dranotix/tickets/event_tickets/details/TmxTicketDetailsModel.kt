/*
 * Wraps one event ticket with a column count and chooses which event ID stands for it.
 */
package com.dranotix.tickets.event_tickets.details

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource

class TmxTicketDetailsModel(
    val ticketData: TmxEventTicketsResponseBody.EventTicket,
    val columnCount: Int) {

    /**
     * Tickets whose source is HOST report discoEventId; every other source reports eventId, and
     * either may be null.
     */
    val ticketEventID: String?
        get() = if (ticketData.source == EventSource.HOST)
            ticketData.discoEventId
        else
            ticketData.eventId
}
