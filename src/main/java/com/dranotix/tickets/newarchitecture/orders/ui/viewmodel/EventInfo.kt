/*
 * Holds the per-event display fields that Event.toEventUIItem fills: orderAmount is the ticket
 * total over all orders, and dateTime is nullable, as formatted from the event date.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType

data class EventInfo(val id: String,
                     val imageUrl: String,
                     val dateTime: String?,
                     val name: String,
                     val venue: String,
                     val orderAmount: Int,
                     val sourceType: EventSourceType,
                     val info: Info,
                     val extrasEnabled: Boolean,
                     val hideViewTickets: Boolean
)
