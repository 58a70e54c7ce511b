/*
 * Bundles the legacy data for one event: its list entry, its full ticket list, a separate
 * transferable-ticket list and its event details.
 */
package com.dranotix.tickets.newarchitecture.orders.data.api

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails

data class ApiLegacyEventData(
    val eventInfo: TmxEventListModel.EventInfo,
    val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    val eventDetails: EventDetails
)
