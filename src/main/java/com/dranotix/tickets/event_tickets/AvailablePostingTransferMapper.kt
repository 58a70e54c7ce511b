/*
 * Splits tickets into those available for posting and those available for transfer. A ticket that
 * qualifies for both appears in both lists. A null input gives two empty lists.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

class AvailablePostingTransferMapper {

    fun getAvailablePostingTransferTickets(tickets: List<EventTicket>?): TicketsFetcher.PostingTransferTickets {
        return TicketsFetcher.PostingTransferTickets(
            tickets?.filter { ticket -> ticket.postingStatus == EventTicket.PostingStatus.AVAILABLE } ?: listOf(),
            tickets?.filter { ticket -> ticket.transferStatus == EventTicket.TransferStatus.AVAILABLE } ?: listOf()
        )
    }
}
