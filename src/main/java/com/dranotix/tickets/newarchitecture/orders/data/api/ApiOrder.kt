/*
 * Holds one order as read from the API, with its tickets and source type; the event link, purchase
 * date and receipt link may be null.
 */
package com.dranotix.tickets.newarchitecture.orders.data.api

import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.Ticket
import java.time.LocalDateTime

data class ApiOrder(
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
    val isVoidedOrder : Boolean
)
