/*
 * Gson-mapped model of a pending ticket assignment from the API, with conversion into the local
 * DbPendingAssign record. ApiPendingAssign.toLocal flattens the nested Event, Venue, Address and
 * EventImage into flat constructor arguments. It delegates the date block to EventDate.toLocal,
 * which copies it field for field into DbPendingAssign.EventDate. Only a subset of Event's parsed
 * fields reaches the local record.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

import com.dranotix.tickets.eventlist.EventSource
import com.google.gson.annotations.SerializedName

data class ApiPendingAssign(
    val event: Event,
    @SerializedName("assign_id")
    val assignId: String,
    val status: String,
    val ticketCount: Int,
    val ticketSource: EventSource
) {
    /**
     * Arguments are positional, so their order must follow DbPendingAssign's constructor
     * parameters; several adjacent ones are Strings and would swap silently. A missing image or a
     * null image url both become "", and a null eventDate.time becomes "". The top-level
     * ticketCount is used, not event.ticketCount. The full date block is passed as a nested record
     * alongside the flattened time. status is not carried over.
     */
    fun toLocal() = DbPendingAssign(
        event.eventId,
        assignId,
        ticketCount,
        event.name,
        event.eventImage?.url ?: "",
        event.eventDate.time ?: "",
        event.venue.name,
        event.venue.address.city,
        ticketSource,
        event.eventDate.toLocal()
    )

    /**
     * eventImage is the only nullable property here, and toLocal guards it with a safe call.
     */
    data class Event(
        @SerializedName("event_id")
        val eventId: String,
        @SerializedName("host_event_id")
        val hostEventId: String,
        @SerializedName("unique_id")
        val uniqueId: String,
        @SerializedName("archtics_event_code")
        val archticsEventCode: String,
        val name: String,
        val description: String,
        @SerializedName("ticket_count")
        val ticketCount: Int,
        @SerializedName("event_type_name")
        val eventTypeName: String,
        @SerializedName("event_date")
        val eventDate: EventDate,
        @SerializedName("event_image")
        val eventImage: EventImage?,
        @SerializedName("event_color")
        val eventColor: String,
        val venue: Venue,
        @SerializedName("host_event")
        val hostEvent: Boolean,
        @SerializedName("past_event")
        val pastEvent: Boolean,
        @SerializedName("is_large")
        val isLarge: Boolean,
        @SerializedName("series_master")
        val seriesMaster: Boolean,
        @SerializedName("series_child")
        val seriesChild: Boolean,
        @SerializedName("orders_api")
        val ordersApi: Boolean,
        @SerializedName("ret_enabled")
        val retEnabled: Boolean,
        @SerializedName("f2f_exchange_enabled")
        val f2fExchangeEnabled: Boolean,
        @SerializedName("streaming_event")
        val streamingEvent: Boolean,
        @SerializedName("secure_entry")
        val secureEntry: Boolean,
        @SerializedName("related_event_ids")
        val relatedEventIds: List<String>,
        @SerializedName("sportxr_event")
        val sportxrEvent: Boolean,
        @SerializedName("microflex_event")
        val microflexEvent: Boolean,
        @SerializedName("event_source")
        val eventSource: String,
        @SerializedName("third_party_resale")
        val thirdPartyResale: Boolean,
        @SerializedName("assign_enabled")
        val assignEnabled: Boolean
    ) {

        // Of the address parts, only city is copied into the local record.
        data class Address(
            @SerializedName("line_1")
            val line1: String,
            @SerializedName("line_2")
            val line2: String,
            val city: String,
            val region: String,
            val country: String
        )

        // Most text fields are nullable, so toLocal passes them through as they are. The override
        // flags sit beside their optional override texts.
        data class EventDate(
            @SerializedName("multi_day")
            val multiDay: Boolean,
            @SerializedName("has_date_override")
            val hasDateOverride: Boolean,
            @SerializedName("date_override_text")
            val dateOverrideText: String?,
            @SerializedName("has_time_override")
            val hasTimeOverride: Boolean,
            @SerializedName("time_override_text")
            val timeOverrideText: String?,
            val duration: Int,
            val timezone: String?,
            @SerializedName("datetime")
            val dateTime: String?,
            val date: String?,
            val time: String?,
            @SerializedName("datetime_utc")
            val datetimeUtc: String?,
            @SerializedName("datetime_offset")
            val datetimeOffset: String?,
            val endApproximate: Boolean,
            @SerializedName("display_datetime")
            val displayDatetime: String?
        ) {
            /**
             * Named arguments keep the many same-typed String? values from being misassigned.
             * Nulls are kept rather than replaced, unlike the outer toLocal, which turns a null
             * time into "".
             */
            fun toLocal() = DbPendingAssign.EventDate(
                multiDay = multiDay,
                hasDateOverride = hasDateOverride,
                dateOverrideText = dateOverrideText,
                hasTimeOverride = hasTimeOverride,
                timeOverrideText = timeOverrideText,
                duration = duration,
                timezone = timezone,
                dateTime = dateTime,
                date = date,
                time = time,
                datetimeUtc = datetimeUtc,
                datetimeOffset = datetimeOffset,
                endApproximate = endApproximate,
                displayDatetime = displayDatetime
            )

        }

        // Only url is read during conversion; height and width are parsed but not copied.
        data class EventImage(
            val height: Int,
            val width: Int,
            val url: String?
        )

        // Coordinates are kept as strings exactly as received and are not copied by toLocal.
        data class Geolocation(
            val longitude: String,
            val latitude: String
        )

        // Only name and address.city from the venue reach DbPendingAssign.
        data class Venue(
            val address: Address,
            val geolocation: Geolocation,
            val name: String,
            @SerializedName("venue_id")
            val venueId: String
        )


    }

}
