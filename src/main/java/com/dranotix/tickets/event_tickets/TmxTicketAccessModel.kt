/*
 * Holds the tickets behind the ticket access pager. It keeps every ticket in sorted order and
 * derives the pager's list from it. That list holds available tickets, plus completed Super Bowl
 * tickets, or only the latter when filterForSuperbowlOnly is set. The initialisers run top to
 * bottom, so _tickets must exist before _availableTickets, and both before ticketPosition, whose
 * conversion reads both lists. Event name, date and venue always come from the first pager ticket.
 * swapTickets rebuilds both lists in place and leaves ticketPosition for the caller to update.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

internal class TmxTicketAccessModel(
    val tabTitles: List<String>,
    tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    // ticketPosition refers to the ticket displayed on screen in the ticket access pager whose
    // index is derived from the source of truth list of ALL tickets, must never be used to
    // reference the pager list
    ticketPosition: Int,
    private val filterForSuperbowlOnly: Boolean,
) {
    /**
     * Kept mutable so swapTickets can refill it, while the read-only tickets view keeps the same
     * reference.
     */
    private val _tickets = tickets.sort().toMutableList()
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>
        get() = _tickets

    private val _availableTickets = filterAvailableOrCompletedSuperbowl(this.tickets).toMutableList()
    val availableTickets: List<TmxEventTicketsResponseBody.EventTicket>
        get() = _availableTickets

    /**
     * Unlike the constructor argument, this property holds an index into availableTickets. For
     * example, with all tickets [A, B, C] and pager [A, C], an incoming 2 finds C and becomes 1,
     * while an incoming 1 finds B, which isn't in the pager, and becomes -1.
     */
    var ticketPosition: Int = convertAllToAvailableTicketsPosition(ticketPosition)
        private set

    var vipColor: Int = 0
        private set

    /**
     * Returns false for a null ticket or a null delivery. Both symbology values are matched
     * case-insensitively.
     */
    fun isSafetix(availableTicket: TmxEventTicketsResponseBody.EventTicket?): Boolean {
        val ticket = availableTicket?.delivery ?: return false
        return ticket.segmentType.equals("ROTATING_SYMBOLOGY", ignoreCase = true) || ticket.segmentType.equals(
                "NFC_ROTATING_SYMBOLOGY",
                ignoreCase = true,
            )
    }

    private fun convertAllToAvailableTicketsPosition(allTicketsPosition: Int): Int {
        // A position beyond the pager size clamps to the last pager index, which is -1 when the
        // pager is empty. Otherwise the ticket at that index in the full list is looked up, and
        // the result is -1 if it is missing.
        return if (allTicketsPosition > _availableTickets.size) {
            _availableTickets.size - 1
        } else {
            _availableTickets.indexOf(_tickets.getOrNull(allTicketsPosition))
        }
    }

    private fun isDelayed(ticket: TmxEventTicketsResponseBody.EventTicket): Boolean {
        // The status must be exactly "DELAYED", and the match is case-sensitive.
        return ticket.mDelivery?.mThirdPartyStatus == "DELAYED"
    }

    private fun filterAvailableOrCompletedSuperbowl(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    ): List<TmxEventTicketsResponseBody.EventTicket> {
        val filteredTickets = mutableListOf<TmxEventTicketsResponseBody.EventTicket>()
        for (ticket in tickets) {
            // With the filter on, only completed Super Bowl tickets pass. With it off, available
            // tickets pass, and completed Super Bowl tickets pass even when unavailable.
            if ((!filterForSuperbowlOnly && isAvailable(ticket)) || isCompletedSuperbowlTicket(
                    ticket,
                )
            ) {
                filteredTickets.add(ticket)
            }
        }
        return filteredTickets
    }

    private fun isAvailable(ticket: TmxEventTicketsResponseBody.EventTicket): Boolean {
        val isTransferPendingOrComplete =
            ticket.transferStatus === TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING || ticket.transferStatus === TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE

        val ticketPosted = (ticket.postingStatus
                === TmxEventTicketsResponseBody.EventTicket.PostingStatus.POSTED
                || ticket.postingStatus === TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_POSTED || ticket.postingStatus === TmxEventTicketsResponseBody.EventTicket.PostingStatus.SOLD)
        // A ticket counts as possibly delayed when its barcode is present but empty, or when the
        // delivery date is still ahead and the third-party status is delayed.
        val couldBeDelayed =
            (ticket.barcode != null && ticket.barcode!!.isEmpty()) || (ticket.durationToDeliveryDate > 0 && isDelayed(
                ticket,
            ))
        // Tickets that are transferred or posted are always excluded first. A possibly delayed
        // ticket with no barcode and a known segment type is kept. Any other ticket is excluded
        // only when it is possibly delayed and its delivery service type is an empty string. A
        // null service type keeps the ticket.
        return if (isTransferPendingOrComplete || ticketPosted) {
            false
        } else if (couldBeDelayed && ticket.barcode == null && ticket.mDelivery?.segmentType != null) {
            true
        } else !couldBeDelayed || ticket.mDeliveryServiceType?.isEmpty() != true
    }

    private fun isCompletedSuperbowlTicket(ticket: TmxEventTicketsResponseBody.EventTicket): Boolean {
        return ticket.isSuperbowl && ticket.mOrderStatus.equals("COMPLETED", ignoreCase = true)
    }

    fun getEventDate(): TmxEventListResponseBody.EventDate? {
        val ticket = _availableTickets.firstOrNull()
        return ticket?.mEventDate
    }

    fun getEventName(): String? {
        val ticket = _availableTickets.firstOrNull()
        return ticket?.mEventName
    }

    fun getEventVenue(): String? {
        val ticket = _availableTickets.firstOrNull()
        return ticket?.mVenue
    }

    fun swapTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        _tickets.clear()
        _tickets.addAll(tickets.sort())
        _availableTickets.clear()
        _availableTickets.addAll(filterAvailableOrCompletedSuperbowl(_tickets))
    }

    /**
     * Stores the value unchanged, so the caller must pass a pager index, not an index into the
     * full list.
     */
    fun updateTicketPosition(currentItem: Int) {
        ticketPosition = currentItem
    }
}
