/*
 * Holds the venue, artist, location and source details that describe one event in the orders
 * domain; the action and extras use cases read its source type and disableAddOns flag.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

/**
 * Only artistId, lat and long may be null; every other field must be supplied when an instance is
 * built.
 */
data class EventInfo(
    val sourceType: EventSourceType,
    val tapEventId: String,
    val eventName: String,
    val eventDate: String,
    val numberOfTickets: Int,
    val isResale: Boolean,
    // venue info
    val venueId: String,
    val venueName: String,
    val venuePostalCode: String,
    val eventCityWithRegion: String,
    val eventZipCode: String,
    val country: String,
    // artist info
    val primaryArtistId: String,
    val primaryArtistName: String,
    val isAttendeeBannerEnabled: Boolean,
    val artistId: String?,
    // geocode coordinates
    val lat: Float?,
    val long: Float?,
    val disableAddOns: Boolean
)
