/*
 * Maps the event details in the ticket response to the domain EventDetails, passing its two flags
 * by position in constructor order.
 */
@file:JvmName("EventDetailsKt")

package com.dranotix.tickets.newarchitecture.eventdetails

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

fun TmxEventTicketsResponseBody.EventDetailsResponse.toDomain(): EventDetails {
    return EventDetails(assignUseAlternateDependentMessaging, assignToDependentEnabled)
}
