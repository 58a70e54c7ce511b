package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody

/**
 * Turns the member's Archtics resale postings into posted tickets, identified by their posting
 * id, so that postings the tickets response leaves out still show in the event's tickets.
 */
class TicketPostingMapper {

    fun map(postings: List<TmxPostingDetailsResponseBody.TmxPostingItem>): List<EventTicket> =
        postings.map { posting ->
            EventTicket(
                mTicketId = posting.postingId,
                mSeatPostingId = posting.postingId,
                mPosting = posting,
                postingStatusString = "POSTED",
                mPurchaseDate = posting.addDatetime,
                source = EventSource.ARCHTICS
            )
        }
}
