/*
 * Holds a flat, source-independent description of an event for add-ons. The mappers in
 * AddOnsEventInfoKt fill it from either event model, and source defaults to HOST.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource

data class AddOnsEventInfo(
    val id: String,
    val tapEventId: String?,
    val name: String?,
    val date: String?,
    val ticketCount: Int,
    val isThirdPartyResale: Boolean,
    val venueId: String?,
    val venueName: String?,
    val venuePostalCode: String?,
    val country: String?,
    val artistId: String?,
    val artistName: String?,
    val source: EventSource = EventSource.HOST
)
