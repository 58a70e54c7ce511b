package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

/**
 * info is always required, while status may be null.
 */
data class TicketUIItem(
    val title: String,
    val isScanned: Boolean,
    val info: TicketUIItemInfo,
    val status: TicketStatusUIItemInfo?
)
