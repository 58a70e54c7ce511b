package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiPendingInvite(
    val id: String,
    val note: String?,
    val sender: SenderResponse,
    val status: String,
    val source: EventSource,
    val orderId: String?,
    val event: Event,
) {
    /**
     * Non-null properties without defaults (eventId, name, ticketCount, eventTypeName) must be
     * present in the payload, or decoding fails.
     */
    @Serializable
    data class Event(
        @SerialName("event_id")
        val eventId: String,
        @SerialName("host_event_id")
        val hostEventId: String?,
        @SerialName("unique_id")
        val uniqueId: String?,
        val name: String,
        @SerialName("event_status")
        val eventStatus: String?,
        @SerialName("ticket_count")
        val ticketCount: Int,
        @SerialName("event_type_name")
        val eventTypeName: String,
        @SerialName("event_date")
        val eventDate: EventDate?,
        @SerialName("event_image")
        val eventImage: EventImage?,
        val venue: Venue?,
    )

    @Serializable
    data class Venue(
        val address: Address?,
        val name: String,
    )

    @Serializable
    data class Address(
        val city: String?
    )

    @Serializable
    data class EventImage(
        val height: Int,
        val width: Int,
        val url: String
    )

    @Serializable
    data class EventDate(
        @SerialName("multi_day")
        val multiDay: Boolean,
        @SerialName("has_date_override")
        val hasDateOverride: Boolean,
        @SerialName("has_time_override")
        val hasTimeOverride: Boolean,
        val duration: Long,
        val timezone: String?,
        val datetime: String?,
        val date: String?,
        val time: String?,
        @SerialName("datetime_utc")
        val datetimeUtc: String?,
        @SerialName("datetime_offset")
        val datetimeOffset: String?,
        val endApproximate: Boolean,
    ) {
        // Passes every field by position into PendingTransfer.EventDate, so this order must match
        // that constructor's parameter order. Swapping two Booleans or two Strings would still
        // compile but would mislabel the values.
        fun toDomain() = PendingTransfer.EventDate(
            multiDay,
            hasDateOverride,
            hasTimeOverride,
            duration,
            timezone,
            datetime,
            date,
            time,
            datetimeUtc,
            datetimeOffset,
            endApproximate,
        )
    }

    @Serializable
    data class SenderResponse(
        val email: String?,
        val firstName: String?,
        val lastName: String?
    )

    /**
     * Keeps only the image url and the venue name and city. Status, ticketCount and the other
     * event fields are dropped. A missing optional level yields null rather than an error: a venue
     * without an address gives eventPlace set and eventCity null.
     */
    fun toDomain() = PendingTransfer.Invite(
        senderName = sender.firstName,
        senderLastName = sender.lastName,
        senderEmail = sender.email,
        note = note,
        inviteId = id,
        eventId = event.eventId,
        orderId = orderId,
        source = source,
        eventName = event.name,
        eventImage = event.eventImage?.url,
        eventPlace = event.venue?.name,
        eventDate = event.eventDate?.toDomain(),
        eventCity = event.venue?.address?.city
    )
}
