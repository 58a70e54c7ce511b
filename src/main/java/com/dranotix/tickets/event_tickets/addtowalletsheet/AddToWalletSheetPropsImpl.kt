/*
 * Holds the sheet inputs set through initialize and exposes them as read-only properties; until
 * initialize runs, the ticket list is null and both flags are false.
 */
package com.dranotix.tickets.event_tickets.addtowalletsheet

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

class AddToWalletSheetPropsImpl : AddToWalletSheetProps {

    /**
     * Null marks a holder that was never initialized, as distinct from an empty ticket list.
     */
    private var _availableTickets: List<EventTicket>? = null
    private var _disableAddToWalletAssignMessaging = false
    private var _isAssignEnabled = false

    /**
     * Each call overwrites all three values, and addToWalletAssignMessaging is stored as the
     * disable flag without inversion.
     */
    override fun initialize(availableTickets: List<EventTicket>, addToWalletAssignMessaging: Boolean, isAssignEnabled: Boolean) {
        _availableTickets = availableTickets
        _disableAddToWalletAssignMessaging = addToWalletAssignMessaging
        _isAssignEnabled = isAssignEnabled
    }

    override val availableTickets: List<EventTicket>?
        get() = _availableTickets

    override val disableAddToWalletAssignMessaging: Boolean
        get() = _disableAddToWalletAssignMessaging

    override val isAssignEnabled: Boolean
        get() = _isAssignEnabled
}
