package com.dranotix.tickets.event_tickets.addtowalletsheet

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * What the add-to-wallet sheet needs to know about the event's tickets: which can go to the
 * wallet, and whether the sheet offers a choice between all of them and the member's own.
 */
interface AddToWalletSheetProps {
    fun initialize(availableTickets: List<EventTicket>, addToWalletAssignMessaging: Boolean, isAssignEnabled: Boolean)
    val availableTickets: List<EventTicket>?
    val disableAddToWalletAssignMessaging: Boolean
    val isAssignEnabled: Boolean
}
