/*
 * Maps all voided orders of a response, through voidMapper and the event info, into a single
 * ticket placed ahead of the others, creating the list when it is null; null or empty voided
 * orders leave the response unchanged.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

class HostVoidedOrderAdder(
    val eventInfo: TmxEventListModel.EventInfo,
    private val voidMapper: VoidTicketMapper
) :
    VoidedOrderAdder {

    override fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody) {
        eventTickets.voidedOrders?.takeIf { it.isNotEmpty() }?.let {
            // Voided orders go at the first position of the ticket list
            val tickets = eventTickets.tickets
            if (tickets != null) {
                tickets.add(0, voidMapper.map(it, eventInfo))
            } else {
                eventTickets.tickets = mutableListOf(voidMapper.map(it, eventInfo))
            }
        }
    }
}
