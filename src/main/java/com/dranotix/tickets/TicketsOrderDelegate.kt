package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/**
 * Callbacks for event and ticket list updates.
 */
interface TicketsOrderDelegate {
    /**
     * Receive callback when event list is updated
     */
    fun didUpdateEvents(eventOrdersArray: List<TmxEventListResponseBody.TmEvent>) {}

    /**
     * Receive callback when ticket list is updated
     */
    fun didUpdateTickets(eventOrders: EventOrders) {}
}
