package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo

/**
 * Fills in, on each fetched ticket, what the tickets response leaves to the event: its name,
 * date, venue, image, artist, source and branding, the date line shown on the ticket, and the
 * combined wallet token of the response. Values the response already carries are kept.
 */
class EventTicketMapper {

    fun map(tickets: List<EventTicket>, eventInfo: EventInfo, eventDateTimeDescription: String, combinedJwt: String?) {
        tickets.forEach { ticket ->
            ticket.mEventId = ticket.mEventId ?: eventInfo.mEventId
            ticket.mEventName = ticket.mEventName ?: eventInfo.mEventName
            ticket.source = ticket.source ?: eventInfo.mSource
            ticket.mEventDate = eventInfo.mEventDate
            ticket.mEventDateTimeDescription = eventDateTimeDescription
            ticket.mEventImageLink = eventInfo.mEventImageLink
            ticket.mEventDescription = eventInfo.mEventDescription
            ticket.mVenue = eventInfo.mEventVenue
            ticket.mVenueDetails = eventInfo.mEventVenueDetails
            ticket.streetCityRegionPostalCode = eventInfo.streetCityRegionPostalCode
            ticket.mArtistId = eventInfo.mArtistId
            ticket.mArtistName = eventInfo.mArtistName
            ticket.mIsPastEvent = eventInfo.mIsPastEvent
            ticket.mIsF2FExchangeEnabled = eventInfo.mF2FExchangeEnabled
            ticket.mStreamingEvent = eventInfo.mStreamingEvent
            ticket.mPromoterBranding = eventInfo.mPromoterBranding
            ticket.memberIdFilter = ticket.memberIdFilter ?: eventInfo.memberIdFilter
            ticket.refEventId = eventInfo.mHostEventId
            ticket.isGlobal = ticket.isGlobal || eventInfo.isGlobal
            ticket.isPresenceEnabledTicket = ticket.hasSecureToken()
            ticket.mCombinedJwt = combinedJwt
        }
    }
}
