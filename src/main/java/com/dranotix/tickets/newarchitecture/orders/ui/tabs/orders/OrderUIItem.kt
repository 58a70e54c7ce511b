/*
 * Immutable display data for one order: identifiers, purchase date, seat location, tickets,
 * optional receipt, invoice and order links, two display flags and the set of supported actions.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders

import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem
import java.time.LocalDateTime

/**
 * As a data class it compares by every field, tickets and action set included.
 */
data class OrderUIItem(
    val id: String,
    val encodedOrderId: String?,
    val displayOrderId: String?,
    val purchaseDate: LocalDateTime?,
    val seatLocation: String,
    val tickets: List<TicketUIItem>,
    val receiptUrl: String?,
    val invoiceUrl: String?,
    val orderUrl: String?,
    val showOrderId: Boolean,
    val hideOrderInfo: Boolean,
    val supportedActions: Set<OrderAction>
)
