package com.dranotix.tickets.ticketssdk

import com.dranotix.tickets.PSDKEventTicket
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/** The member's events, as TicketsSDKSingleton.getEvents returns them. */
typealias TicketsEventListResponseBody = List<TmxEventListResponseBody.TmEvent>

/** An order's tickets, as TicketsSDKSingleton.getOrderTickets returns them. */
typealias TMEventClient = List<PSDKEventTicket>
