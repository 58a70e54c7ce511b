/*
 * Holds event attributes copied from the domain eventInfo in Event.toEventUIItem, which fills it
 * by position, so field order matters. venueSuppressionStatus is the one field computed there, and
 * artistId, lat and long are the only nullable fields.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus

data class Info(val tapEventId: String,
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
                val venueSuppressionStatus: TmxSuppressedVenueStatus,
                val artistId: String?,
                val lat: Float?,
                val long: Float?)
