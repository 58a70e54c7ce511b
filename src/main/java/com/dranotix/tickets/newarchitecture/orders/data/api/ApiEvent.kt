/*
 * Holds one event's display fields, two optional forms of its date, its list of orders, and nested
 * info and legacy records as one immutable value.
 */
package com.dranotix.tickets.newarchitecture.orders.data.api

import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.time.LocalDateTime

data class ApiEvent(
    val id: String,
    val imageUrl: String,
    val venue: String,
    val displayName: String,
    val startingDate: LocalDateTime?,
    val eventDate: TmxEventListResponseBody.EventDate?,
    val orders: List<ApiOrder>,
    val eventInfo: ApiEventInfo,
    val legacyEventData: ApiLegacyEventData
)
