package com.dranotix.tickets.event_tickets

/**
 * Puts a stand-in ticket for the response's voided orders in front of its tickets.
 */
interface VoidedOrderAdder {
    fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody)
}
