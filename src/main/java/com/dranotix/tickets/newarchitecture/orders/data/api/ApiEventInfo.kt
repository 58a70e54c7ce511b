/*
 * Describes an event's source, identity, venue, location, artist and feature flags as one
 * immutable value with generated equality and copy.
 */
package com.dranotix.tickets.newarchitecture.orders.data.api

import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType

/**
 * Only artistId, lat and long may be null, and eventDate is kept as text, not a parsed date.
 */
data class ApiEventInfo(
    val sourceType: EventSourceType,
    val tapEventId: String,
    val eventName: String,
    val eventDate: String,
    val numberOfTickets: Int,
    val isResale: Boolean,
    val venueId: String,
    val venueName: String,
    val venuePostalCode: String,
    val eventCityWithRegion: String,
    val eventZipCode: String,
    val country: String,
    val primaryArtistId: String,
    val primaryArtistName: String,
    val isAttendeeBannerEnabled: Boolean,
    val artistId: String?,
    val lat: Float?,
    val long: Float?,
    val disableAddOns: Boolean
)
