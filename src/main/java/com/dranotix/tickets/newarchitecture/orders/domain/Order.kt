/*
 * Holds one order's identifiers, source, purchase time, seat location and tickets; the transfer
 * and upgrade eligibility checks scan tickets, so an empty list gives both a false flag.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import java.time.LocalDateTime

data class Order(
    val id: String,
    val eventId: String?,
    val sourceType: EventSourceType,
    val purchaseDate: LocalDateTime?,
    val seatLocation: String,
    val tickets: List<Ticket>,
    val receiptUrl: String?,
    val encodedOrderId: String?,
    val displayOrderId: String?,
    val hostEventId: String?,
    val isGlobal: Boolean,
    val isVoidedOrder: Boolean
)
