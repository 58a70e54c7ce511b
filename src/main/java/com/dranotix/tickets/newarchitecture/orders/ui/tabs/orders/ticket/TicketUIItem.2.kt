package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

/**
 * Returns true if at least one ticket is Sold or SoldFor, and false for an empty list.
 */
internal fun List<TicketUIItem>.hasAnySoldTicket(): Boolean = any {
    it.status is TicketStatusUIItemInfo.Sold ||
            it.status is TicketStatusUIItemInfo.SoldFor
}
