/*
 * Maps both the event-list EventInfo and the orders view-model EventInfo into AddOnsEventInfo, so
 * add-ons code handles a single event shape. Both mappers fall back to EventSource.HOST when no
 * source is available.
 */
@file:JvmName("AddOnsEventInfoKt")

package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.toEventSource

/**
 * A null event id becomes an empty string because id is non-null. The date is the inner mDate
 * string, and it is null when mEventDate is absent.
 */
internal fun TmxEventListModel.EventInfo.toAddOnsEventInfo(): AddOnsEventInfo {
    return AddOnsEventInfo(
        id = mEventId ?: "",
        tapEventId = tapEventId,
        name = mEventName,
        date = mEventDate?.mDate,
        ticketCount = mTicketCount,
        isThirdPartyResale = mThirdPartyResale,
        venueId = mEventVenueId,
        venueName = mEventVenue,
        venuePostalCode = mEventVenuePostalCode,
        country = mCountry,
        artistId = mArtistId,
        artistName = mArtistName,
        source = mSource ?: EventSource.HOST
    )
}

/**
 * id is already non-null here. artistName takes the primary artist, and a sourceType for which
 * toEventSource returns null yields HOST.
 */
internal fun EventInfo.toAddOnsEventInfo(): AddOnsEventInfo {
    return AddOnsEventInfo(
        id = id,
        tapEventId = info.tapEventId,
        name = info.eventName,
        date = info.eventDate,
        ticketCount = info.numberOfTickets,
        isThirdPartyResale = info.isResale,
        venueId = info.venueId,
        venueName = info.venueName,
        venuePostalCode = info.venuePostalCode,
        country = info.country,
        artistId = info.artistId,
        artistName = info.primaryArtistName,
        source = sourceType.toEventSource() ?: EventSource.HOST
    )
}
