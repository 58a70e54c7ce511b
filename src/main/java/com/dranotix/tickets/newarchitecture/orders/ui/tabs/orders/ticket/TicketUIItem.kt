/*
 * Holds one ticket's display data, and hasAnySoldTicket reports whether any ticket's status is
 * Sold or SoldFor; an empty list gives false.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

data class TicketUIItem(
    val title: String,
    val isScanned: Boolean,
    val info: TicketUIItemInfo,
    val status: TicketStatusUIItemInfo?
)

internal fun List<TicketUIItem>.hasAnySoldTicket(): Boolean = any {
    it.status is TicketStatusUIItemInfo.Sold ||
            it.status is TicketStatusUIItemInfo.SoldFor
}
