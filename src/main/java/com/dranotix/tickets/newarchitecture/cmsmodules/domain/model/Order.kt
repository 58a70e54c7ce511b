/*
 * Links an event and venue to order details, a nullable event source and a ticket count.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import com.dranotix.tickets.eventlist.EventSource

data class Order(
    val eventId: String,
    val venueId: String,
    val orderInfo: OrderInfo,
    val source: EventSource?,
    val ticketQuantity: Int
)
