package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

import android.content.Context
import com.dranotix.tickets.assign.mapToTmxEventDate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.util.DateUtil
import com.google.gson.annotations.SerializedName as c_2

/**
 * Represents the details of an event for a pending transfer
 */
data class ApiPendingAssignDetails(
    @c_2("event_id")
    val eventId: String,

    @c_2("host_event_id")
    val hostEventId: String,

    @c_2("unique_id")
    val uniqueId: String,

    @c_2("archtics_event_code")
    val archticsEventCode: String,

    val name: String,

    val description: String,

    @c_2("ticket_count")
    val ticketCount: Int,

    @c_2("event_type_name")
    val eventTypeName: String,

    @c_2("event_date")
    val eventDate: EventDate,

    @c_2("event_image")
    val eventImage: EventImage?,

    @c_2("event_url")
    val eventUrl: String,

    @c_2("event_color")
    val eventColor: String,

    val venue: Venue,

    @c_2("host_order_ids")
    val hostOrderIds: List<String>,

    @c_2("host_orders")
    val hostOrders: List<String>,

    @c_2("host_event")
    val hostEvent: Boolean,

    @c_2("past_event")
    val pastEvent: Boolean,

    @c_2("is_large")
    val isLarge: Boolean,

    @c_2("series_master")
    val seriesMaster: Boolean,

    @c_2("series_child")
    val seriesChild: Boolean,

    @c_2("orders_api")
    val ordersApi: Boolean,

    @c_2("child_event_ids")
    val childEventIds: List<String>,

    @c_2("ret_enabled")
    val retEnabled: Boolean,

    @c_2("f2f_exchange_enabled")
    val f2fExchangeEnabled: Boolean,

    @c_2("streaming_event")
    val streamingEvent: Boolean,

    @c_2("secure_entry")
    val secureEntry: Boolean,

    val tickets: List<Ticket>,

    @c_2("event_images")
    val eventImages: List<Any>,

    @c_2("related_event_ids")
    val relatedEventIds: List<String>,

    @c_2("sportxr_event")
    val sportxrEvent: Boolean,

    @c_2("microflex_event")
    val microflexEvent: Boolean,

    @c_2("third_party_resale")
    val thirdPartyResale: Boolean,

    @c_2("encoded_host_order_ids")
    val encodedHostOrderIds: List<String>,

    @c_2("change_status")
    val changeStatus: String
) {

    // Every text field is nullable, so any part of the date may be absent. The flags default to
    // false and duration to 0 only when a caller leaves them out.
    data class EventDate(
        val timezone: String?,

        val datetime: String?,

        val date: String?,

        val time: String?,

        @c_2("datetime_utc")
        val datetimeUtc: String?,

        @c_2("datetime_offset")
        val datetimeOffset: String?,

        @c_2("multi_day")
        val multiDay: Boolean = false,

        @c_2("has_date_override")
        val hasDateOverride: Boolean = false,

        @c_2("has_time_override")
        val hasTimeOverride: Boolean = false,

        val duration: Long = 0,

        val endApproximate: Boolean = false
    )

    // Type of the single eventImage field, which may be null when an event has no image.
    data class EventImage(
        val height: Int,
        val width: Int,
        val url: String
    )

    // The address is nullable but the geolocation is not, so location code must not depend on an
    // address being present.
    data class Venue(
        val address: Address?,
        val geolocation: Geolocation,
        val name: String,
        @c_2("venue_id")
        val venueId: String
    )

    data class Address(
        @c_2("line_1")
        val line1: String,
        @c_2("line_2")
        val line2: String,
        val city: String,
        val region: String,
        val country: String,
    )

    // Coordinates are kept as strings, so any numeric use has to parse them first.
    data class Geolocation(
        val longitude: String,
        val latitude: String,
    )

    // The last field is the only one in a ticket with a default, false when omitted. Each label
    // field pairs with its own override.
    data class Ticket(
        @c_2("event_id")
        val eventId: String,

        @c_2("ticket_id")
        val ticketId: String,

        @c_2("is_host_ticket")
        val isHostTicket: Boolean,

        @c_2("section_label_override")
        val sectionLabelOverride: LabelOverride,

        @c_2("section_label")
        val sectionLabel: String,

        @c_2("row_label_override")
        val rowLabelOverride: LabelOverride,

        @c_2("row_label")
        val rowLabel: String,

        @c_2("seat_label_override")
        val seatLabelOverride: LabelOverride,

        @c_2("seat_label")
        val seatLabel: String,

        @c_2("seat_qty")
        val seatQty: Int,

        @c_2("entry_gate")
        val entryGate: String,

        @c_2("entry_gate_label_override")
        val entryGateLabelOverride: LabelOverride,

        val delivery: Delivery,

        @c_2("third_party_resale")
        val thirdPartyResale: Boolean,

        @c_2("orders_api")
        val ordersApi: Boolean,

        @c_2("general_admission")
        val generalAdmission: Boolean,

        @c_2("streaming_ticking")
        val streamingTicking: Boolean,

        @c_2("mfa_on_view_barcode_enabled")
        val mfaOnViewBarcodeEnabled: Boolean,

        val dependent: Boolean,

        @c_2("assign_use_alternate_dependent_messaging")
        val alternateDependentMessaging: Boolean = false
    )

    // Holds the value, locale and suppression flag that go with one of a ticket's section, row,
    // seat or entry gate labels.
    data class LabelOverride(
        val suppressed: Boolean,
        val locale: String,
        val value: String
    )

    // Carries the barcode and its display form as two separate strings.
    data class Delivery(
        val barcode: String,
        @c_2("display_barcode")
        val displayBarcode: String
    )
}

internal fun ApiPendingAssignDetails.toDomain(assignId: String, source: EventSource, context: Context): PendingTransferDetails.Assign {
    val eventId = this.eventId
    val title = name
    val eventDate = DateUtil.getFormattedDate(context, this.eventDate.mapToTmxEventDate())
    // Builds "<date> • <venue> - <city>, <region>". With an empty city it becomes "<date> •
    // <venue> - <region>", and with neither it stops after the venue.
    val time = buildString {
        append(eventDate)
        append(" • ")
        append(venue.name)
        if (!venue.address?.city.isNullOrEmpty()) {
            append(" - ")
            append(venue.address.city)
            if (venue.address.region.isNotEmpty()) {
                append(", ")
                append(venue.address.region)
            }
        } else if (!venue.address?.region.isNullOrEmpty()) {
            append(" - ")
            append(venue.address.region)
        }
    }
    val thumbnail = eventImage?.url
    // Non-dependent tickets are listed before dependent ones
    val tickets = tickets.map {
        PendingTransferDetails.Assign.Ticket(
            "Sec " + it.sectionLabel + ", Row " + it.rowLabel + ", Seat " + it.seatLabel,
            isDependant = it.dependent
        )
    }.sortedByDescending { !it.isDependant }
    // True if any ticket sets the flag; an empty ticket list gives false.
    val alternateDependentMessaging = this.tickets.any { it.alternateDependentMessaging }
    return PendingTransferDetails.Assign(assignId, eventId, title, thumbnail, time, tickets, source, alternateDependentMessaging)
}
