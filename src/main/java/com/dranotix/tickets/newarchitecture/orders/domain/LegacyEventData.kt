/*
 * Bundles an event's list-level info, its ticket list, a second list of tickets kept as
 * transferable, and its event details into one value with read-only properties.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails

data class LegacyEventData(
    val eventInfo: TmxEventListModel.EventInfo,
    val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    val eventDetails: EventDetails,
)
