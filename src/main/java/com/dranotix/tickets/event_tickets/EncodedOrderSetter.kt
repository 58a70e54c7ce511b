package com.dranotix.tickets.event_tickets

/**
 * Copies the encoded order ids of a tickets response onto the event's host orders.
 */
interface EncodedOrderSetter {
    fun setEncodedOrderIdToHostOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody)
}
