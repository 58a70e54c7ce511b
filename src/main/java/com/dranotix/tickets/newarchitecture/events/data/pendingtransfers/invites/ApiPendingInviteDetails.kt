/*
 * Holds one pending invite's event details as the API returns them, and converts them into the
 * domain `PendingTransferDetails.Invite`. The payload has no invite, event, order, source, sender
 * or note fields, so the caller of `mapToDomain` supplies those. The nested image and venue
 * objects are reduced to the image URL, venue name and city. Tickets and the event date pass
 * through unchanged.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails

import com.google.gson.annotations.SerializedName

data class ApiPendingInviteDetails(
    val name: String?,
    @SerializedName("event_image") val eventImage: TmxEventListResponseBody.EventImage?,
    @SerializedName("venue") val venue: TmxEventListResponseBody.Venue?,
    val streamingEvent: Boolean?,
    @SerializedName("ticket_count") val ticketCount: Int,
    val transferCount: Int?,
    val transferCompleteCount: Int?,
    val transferSentCount: Int?,
    val resaleCount: Int?,
    val resaleSoldCount: Int?,
    @SerializedName("event_date") val eventDate: TmxEventListResponseBody.EventDate?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>?,
) {
    /**
     * Arguments are passed by position, so their order must match the `Invite` constructor's
     * parameters exactly. A null venue or address gives a null name or city rather than an error.
     */
    fun mapToDomain(inviteId: String,
                    eventId: String,
                    orderId: String?,
                    source: EventSource,
                    senderEmail: String?,
                    senderName: String?,
                    senderLastName: String?,
                    note: String?): PendingTransferDetails.Invite = PendingTransferDetails.Invite(
        inviteId,
        eventId,
        orderId,
        source,
        name,
        eventImage?.eventImageUrl,
        streamingEvent,
        ticketCount,
        transferCount,
        transferCompleteCount,
        transferSentCount,
        resaleCount,
        resaleSoldCount,
        venue?.venueName,
        venue?.address?.mCity,
        tickets,
        eventDate,
        senderEmail,
        senderName,
        senderLastName,
        note
    )
}
