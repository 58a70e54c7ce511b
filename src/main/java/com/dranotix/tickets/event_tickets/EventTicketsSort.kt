package com.dranotix.tickets.event_tickets

/**
 * The order tickets are shown in: by section, then row, then seat number.
 */
internal fun List<TmxEventTicketsResponseBody.EventTicket>.sort(): List<TmxEventTicketsResponseBody.EventTicket> =
    sortedWith(compareBy({ it.mSectionLabel.orEmpty() }, { it.mRowLabel.orEmpty() }, { it.getTicketSeatNumber() }))
