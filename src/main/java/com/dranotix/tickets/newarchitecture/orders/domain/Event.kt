/*
 * Domain model of one event, bundling its display fields, orders and attached event data.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.time.LocalDateTime

/**
 * startingDate and eventDate are nullable, so either may be absent, and orders may be empty.
 */
data class Event(
    val id: String,
    val imageUrl: String,
    val venue: String,
    val displayName: String,
    val startingDate: LocalDateTime?,
    val eventDate: TmxEventListResponseBody.EventDate?,
    val orders: List<Order>,
    val eventInfo: EventInfo,
    val legacyEventData: LegacyEventData,
)
