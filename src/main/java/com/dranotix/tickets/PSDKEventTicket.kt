package com.dranotix.tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/** A ticket as the SDK hands it to the host app. */
typealias PSDKEventTicket = TmxEventTicketsResponseBody.EventTicket

/** An event's tickets, as TicketsOrderDelegate.didUpdateTickets reports them. */
data class EventOrders(val eventId: String?, val tickets: List<PSDKEventTicket>)
